/*
 * Pins the error codes and descriptions the error helpers produce. Also pins the params
 * AdapterInfoParams.toParams builds from a MediatedAdapter's reported info, including the cases
 * where that info is null or getAdapterInfo throws.
 */
package com.yandex.mobile.ads.mediation.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.yandex.mobile.ads.common.AdRequestError;

import java.util.Map;

import org.junit.Test;

public class ErrorsAndAdapterInfoTest {

    @Test
    public void errorCodesAreMappedToAdRequestErrors() {
        final AdRequestError noFill = AppLovinErrorMapper.errorForCode(204);
        // AppLovin code 204 maps to code 4 with a fixed description. The generic helpers below use
        // 2 for invalid parameters and 1 for a plain message, while UnityErrors uses 2 for a
        // message.
        assertEquals(4, noFill.getCode());
        assertEquals("No ads are currently eligible for your device and location",
                noFill.getDescription());

        assertEquals(2, AdRequestErrors.invalidParametersError().getCode());
        assertEquals(1, AdRequestErrors.errorWithMessage("message").getCode());
        assertEquals(2, UnityErrors.errorWithMessage("message").getCode());
    }

    @Test
    public void unknownCodesShareOneErrorAndCacheCodesShareAnother() {
        final AdRequestError unknown = AppLovinErrorMapper.errorForCode(500);
        assertEquals("Ad request failed with unknown error", unknown.getDescription());
        // assertSame shows that unmapped codes such as 500 and 12345 return one shared instance
        // rather than a new error per call; -200 to -202 likewise share one instance.
        assertSame(unknown, AppLovinErrorMapper.errorForCode(12345));

        final AdRequestError cacheFailure = AppLovinErrorMapper.errorForCode(-200);
        assertSame(cacheFailure, AppLovinErrorMapper.errorForCode(-201));
        assertSame(cacheFailure, AppLovinErrorMapper.errorForCode(-202));
    }

    @Test
    public void adapterInfoBecomesParams() {
        final Map<String, String> appLovin =
                AdapterInfoParams.toParams(adapterReporting(AppLovinAdapterInfo.adapterInfo()));
        assertEquals("10.3.3.0", appLovin.get("mediation_adapter_version"));
        assertEquals("applovin", appLovin.get("mediation_network_name"));
        assertEquals("10.3.3", appLovin.get("mediation_network_sdk_version"));

        final Map<String, String> unity =
                AdapterInfoParams.toParams(adapterReporting(UnityAdapterInfo.adapterInfo()));
        assertEquals("unityads", unity.get("mediation_network_name"));
        assertEquals("3.7.5", unity.get("mediation_network_sdk_version"));
    }

    @Test
    public void missingInfoBecomesNullTextAndFailingInfoGivesNoParams() {
        // A plain MediatedAdapter gives the literal text null for the network name, not an absent
        // key. An adapter whose getAdapterInfo throws gives an empty map instead of passing the
        // exception on.
        assertEquals("null", AdapterInfoParams.toParams(new MediatedAdapter())
                .get("mediation_network_name"));

        assertTrue(AdapterInfoParams.toParams(new MediatedAdapter() {
            @Override
            protected MediatedAdapterInfo getAdapterInfo() {
                throw new IllegalStateException("no info");
            }
        }).isEmpty());
    }

    /**
     * Wraps the given info in an anonymous adapter whose getAdapterInfo returns it, the form
     * toParams takes.
     */
    private static MediatedAdapter adapterReporting(MediatedAdapterInfo info) {
        return new MediatedAdapter() {
            @Override
            protected MediatedAdapterInfo getAdapterInfo() {
                return info;
            }
        };
    }
}
