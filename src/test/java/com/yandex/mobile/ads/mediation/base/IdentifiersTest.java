/*
 * Checks how RequestParameters reads the AppLovin key, zone and bid id from server extras, and how
 * MediationConfig reads the Unity game id, placement id and consent. Explicit id keys win over
 * composite_id, which is split at a slash. The two helpers build a RequestParameters from a single
 * server extra.
 */
package com.yandex.mobile.ads.mediation.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdentifiersTest {

    @Test
    public void requestParametersReadZoneIdentifiersAndBidId() {
        final Map<String, String> serverExtras = new HashMap<>();
        serverExtras.put("sdk_key", "key");
        serverExtras.put("zone_id", "zone");
        serverExtras.put("composite_id", "other/other");
        serverExtras.put("bidding_data", "{\"bid_id\":\"bid\"}");
        final RequestParameters parameters = new RequestParameters(serverExtras);

        // sdk_key and zone_id take precedence over composite_id, whose other/other values never
        // appear.
        assertEquals("key", parameters.getZoneIdentifiers().getSdkKey());
        assertEquals("zone", parameters.getZoneIdentifiers().getZoneId());
        assertEquals("bid", parameters.getBidId());
    }

    @Test
    public void compositeIdGivesKeyAndZone() {
        final AppLovinIdentifiers keyAndZone = zoneIdentifiers("key/zone");
        assertEquals("key", keyAndZone.getSdkKey());
        assertEquals("zone", keyAndZone.getZoneId());

        // An empty part before the slash gives a null key, but an empty zone after it makes the
        // whole result null, so a zone is required and a key is not.
        final AppLovinIdentifiers zoneOnly = zoneIdentifiers("/zone");
        assertNull(zoneOnly.getSdkKey());
        assertEquals("zone", zoneOnly.getZoneId());

        assertNull(zoneIdentifiers("key/"));
    }

    @Test
    public void bidIdIsNullWhenMissingNullOrMalformed() {
        // A missing key, a JSON null and truncated JSON all give null rather than an exception.
        assertNull(bidId("{}"));
        assertNull(bidId("{\"bid_id\":null}"));
        assertNull(bidId("{\"bid_id\":"));
    }

    @Test
    public void mediationConfigReadsUnityIdsAndConsent() {
        final Map<String, String> ids = new HashMap<>();
        ids.put("game_id", "game");
        ids.put("placement_id", "placement");
        final MediationConfig config = new MediationConfig(
                Collections.singletonMap("user_consent", false), ids);

        assertEquals("game", config.getAdIdentifiers().getPrimary());
        assertEquals("placement", config.getAdIdentifiers().getSecondary());
        // A Boolean consent is passed through as it is, false included.
        assertEquals(false, config.getUserConsent());
    }

    @Test
    public void mediationConfigFallsBackToCompositeIdAndIgnoresNonBooleanConsent() {
        final MediationConfig config = new MediationConfig(
                Collections.singletonMap("user_consent", "true"),
                Collections.singletonMap("composite_id", "game/placement"));

        assertEquals("game", config.getAdIdentifiers().getPrimary());
        assertEquals("placement", config.getAdIdentifiers().getSecondary());
        // The String true is not a Boolean, so consent reads as null rather than true.
        assertNull(config.getUserConsent());
    }

    private static AppLovinIdentifiers zoneIdentifiers(String compositeId) {
        return new RequestParameters(Collections.singletonMap("composite_id", compositeId))
                .getZoneIdentifiers();
    }

    private static String bidId(String biddingData) {
        return new RequestParameters(Collections.singletonMap("bidding_data", biddingData))
                .getBidId();
    }
}
