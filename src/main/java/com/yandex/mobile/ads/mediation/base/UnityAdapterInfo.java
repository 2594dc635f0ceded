/*
 * Describes the Unity Ads adapter with a fixed adapter version, the network name "unityads" and
 * the SDK version read from UnityAdsVersionProvider.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

public final class UnityAdapterInfo {

    @NonNull
    private final UnityAdsVersionProvider versionProvider = new UnityAdsVersionProvider();

    @NonNull
    public static MediatedAdapterInfo adapterInfo() {
        return new MediatedAdapterInfo.Builder()
                .setAdapterVersion("3.7.5.0")
                .setNetworkName("unityads")
                .setNetworkSdkVersion(UnityAdsVersionProvider.getUnityAdsVersion())
                .build();
    }
}
