/*
 * Obtains an AppLovin SDK instance, starts its initialization, and tags it with this adapter's
 * plugin version and mediation provider name before returning it.
 */
package com.yandex.mobile.ads.mediation.base;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

public final class AppLovinSdkInitializer {

    @NonNull
    public static AppLovinSdk initializeSdk(@NonNull Context context,
                                            @Nullable String sdkKey) {
        final AppLovinSdkSettings settings = new AppLovinSdkSettings();

        // A null or empty key selects the getInstance overload that takes no key. Each call also
        // runs initializeSdk again.
        final boolean hasSdkKey = !TextUtils.isEmpty(sdkKey);
        final AppLovinSdk sdk = hasSdkKey
                ? AppLovinSdk.getInstance(sdkKey, settings, context)
                : AppLovinSdk.getInstance(settings, context);

        sdk.initializeSdk();
        sdk.setPluginVersion("10.3.3.0");
        sdk.setMediationProvider("yandex");

        return sdk;
    }
}
