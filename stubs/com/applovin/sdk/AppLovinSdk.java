/*
 * Stand-in for the AppLovin SDK 10.3.3 (an ad network SDK that the registries here do not serve).
 * It keeps one instance per SDK key and computes bid tokens locally; there is no ad server.
 */
package com.applovin.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class AppLovinSdk {

    public static final String VERSION = "10.3.3";

    private static final Map<String, AppLovinSdk> instancesByKey = new HashMap<>();

    private static AppLovinSdk keylessInstance;

    private final String sdkKey;

    private final AppLovinAdService adService = new AppLovinAdService(this);

    private volatile boolean initialized;

    private volatile String pluginVersion;

    private volatile String mediationProvider;

    private AppLovinSdk(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    /**
     * Only the key picks the instance; the settings and context are ignored, unlike the real SDK,
     * which uses them.
     */
    public static synchronized AppLovinSdk getInstance(String sdkKey,
                                                       AppLovinSdkSettings settings,
                                                       Context context) {
        AppLovinSdk sdk = instancesByKey.get(sdkKey);
        if (sdk == null) {
            sdk = new AppLovinSdk(sdkKey);
            instancesByKey.put(sdkKey, sdk);
        }
        return sdk;
    }

    public static synchronized AppLovinSdk getInstance(AppLovinSdkSettings settings,
                                                       Context context) {
        if (keylessInstance == null) {
            // The keyless instance gets a null key, unlike the real SDK, which reads its key from
            // the app manifest.
            keylessInstance = new AppLovinSdk(null);
        }
        return keylessInstance;
    }

    /**
     * Initialization completes at once with no network work, unlike the real SDK, which
     * initializes asynchronously.
     */
    public void initializeSdk() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setPluginVersion(String pluginVersion) {
        this.pluginVersion = pluginVersion;
    }

    public String getPluginVersion() {
        return pluginVersion;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public String getMediationProvider() {
        return mediationProvider;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
