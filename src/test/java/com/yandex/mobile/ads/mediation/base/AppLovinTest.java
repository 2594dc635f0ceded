/*
 * Exercises the AppLovin side under Robolectric: starting the SDK by key, loading the bidder
 * token, and writing consent and age restriction into AppLovinPrivacySettings. Privacy state stays
 * in the application context between calls, so each privacy test depends on the order of its own
 * applyPrivacy calls. loadToken turns the listener callbacks into one CompletableFuture value and
 * prefixes failures with failed:, so a single string covers both outcomes.
 */
package com.yandex.mobile.ads.mediation.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLovinTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void initializeSdkStartsTheKeyedOrKeylessInstance() {
        // A non-empty key yields the same instance getInstance returns for that key, already
        // initialized and tagged with the plugin version and mediation provider asserted below.
        final AppLovinSdk keyed = AppLovinSdkInitializer.initializeSdk(context, "key");
        assertSame(AppLovinSdk.getInstance("key", new AppLovinSdkSettings(), context), keyed);
        assertTrue(keyed.isInitialized());
        assertEquals("10.3.3.0", keyed.getPluginVersion());
        assertEquals("yandex", keyed.getMediationProvider());

        final AppLovinSdk keyless = AppLovinSdk.getInstance(new AppLovinSdkSettings(), context);
        // A null key and an empty key both fall back to the keyless instance.
        assertSame(keyless, AppLovinSdkInitializer.initializeSdk(context, null));
        assertSame(keyless, AppLovinSdkInitializer.initializeSdk(context, ""));
    }

    @Test
    public void bidderTokenIsTheSdkTokenLoadedOnAnotherThread() throws Exception {
        final Map<String, String> serverExtras = new HashMap<>();
        serverExtras.put("sdk_key", "token-key");
        serverExtras.put("zone_id", "zone");

        final String token = loadToken(serverExtras);

        assertNotNull(token);
        // The token must come from the SDK instance for the sdk_key in the extras; a different key
        // gives a different token, so the key really is used.
        assertEquals(AppLovinSdkInitializer.initializeSdk(context, "token-key")
                .getAdService().getBidToken(), token);
        assertNotEquals(AppLovinSdkInitializer.initializeSdk(context, "other-key")
                .getAdService().getBidToken(), token);
    }

    @Test
    public void bidderTokenFailsWithoutZone() throws Exception {
        // With sdk_key but no zone the loader fails with this reason, which reaches the test with
        // loadToken's failed: prefix.
        assertEquals("failed: Invalid token request parameters.",
                loadToken(Collections.singletonMap("sdk_key", "key")));
    }

    @Test
    public void privacyConsentAndAgeUnder16AreApplied() {
        final Map<String, Object> extras = new HashMap<>();
        extras.put("user_consent", true);
        extras.put("age", "15");
        applyPrivacy(extras);
        assertTrue(AppLovinPrivacySettings.hasUserConsent(context));
        assertTrue(AppLovinPrivacySettings.isAgeRestrictedUser(context));

        // Consent from the previous call stays set because this map has no user_consent; age 16 is
        // not restricted, so the cut-off lies below 16.
        applyPrivacy(Collections.singletonMap("age", "16"));
        assertTrue(AppLovinPrivacySettings.hasUserConsent(context));
        assertFalse(AppLovinPrivacySettings.isAgeRestrictedUser(context));
    }

    @Test
    public void numericAgeAndAbsentConsentChangeNothing() {
        // Consent is set directly first, to show that a map without user_consent leaves it alone
        // and that an Integer age, unlike the String 15 above, does not restrict the user.
        AppLovinPrivacySettings.setHasUserConsent(true, context);
        applyPrivacy(Collections.singletonMap("age", 15));
        assertTrue(AppLovinPrivacySettings.hasUserConsent(context));
        assertFalse(AppLovinPrivacySettings.isAgeRestrictedUser(context));
    }

    private void applyPrivacy(Map<String, Object> extras) {
        PrivacyConsentApplier.applyPrivacySettings(context,
                new RequestParameters(extras, Collections.emptyMap()));
    }

    private String loadToken(Map<String, String> serverExtras) throws Exception {
        final Thread testThread = Thread.currentThread();
        final CompletableFuture<String> result = new CompletableFuture<>();
        new BidderTokenLoader(new AppLovinSdkInitializer()).loadBidderToken(context, serverExtras,
                new MediatedBidderTokenLoadListener() {
                    @Override
                    public void onBidderTokenLoaded(String bidderToken) {
                        complete(bidderToken);
                    }

                    @Override
                    public void onBidderTokenFailedToLoad(String failureReason) {
                        complete("failed: " + failureReason);
                    }

                    private void complete(String value) {
                        // An answer on the calling thread fails the future first; the complete
                        // call that follows then has no effect, because a future completes only
                        // once.
                        if (Thread.currentThread() == testThread) {
                            result.completeExceptionally(new AssertionError("answered on the caller's thread"));
                        }
                        result.complete(value);
                    }
                });
        // Waits at most ten seconds; a timeout surfaces as an exception that fails the test.
        return result.get(10, TimeUnit.SECONDS);
    }
}
