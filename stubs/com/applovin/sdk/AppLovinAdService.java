/*
 * Stand-in for the AppLovin SDK's ad service: it computes a bid token from its SDK instance.
 */
package com.applovin.sdk;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class AppLovinAdService {

    private final AppLovinSdk sdk;

    AppLovinAdService(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    /**
     * Null until the SDK is initialized; then the SDK key, plugin version and mediation provider,
     * Base64-encoded.
     */
    public String getBidToken() {
        if (!sdk.isInitialized()) {
            return null;
        }
        final String source = sdk.getSdkKey() + "|" + sdk.getPluginVersion() + "|"
                + sdk.getMediationProvider();
        return Base64.encodeToString(source.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
