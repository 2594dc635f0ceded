/*
 * Describes this adapter to the mediation layer with a fixed adapter version, the network name
 * "applovin" and the AppLovin SDK's own version.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

import com.applovin.sdk.AppLovinSdk;

public final class AppLovinAdapterInfo {

    @NonNull
    public static MediatedAdapterInfo adapterInfo() {
        return new MediatedAdapterInfo.Builder()
                .setAdapterVersion("10.3.3.0")
                .setNetworkName("applovin")
                .setNetworkSdkVersion(AppLovinSdk.VERSION)
                .build();
    }
}
