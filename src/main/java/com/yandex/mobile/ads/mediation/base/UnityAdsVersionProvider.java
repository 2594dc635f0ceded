/*
 * Reports the Unity Ads SDK version; any Throwable from the lookup yields the literal string
 * "null" instead of a null reference.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

import com.unity3d.ads.UnityAds;

public final class UnityAdsVersionProvider {

    @NonNull
    public static String getUnityAdsVersion() {
        try {
            return UnityAds.getVersion();
        } catch (Throwable e) {
            return "null";
        }
    }
}
