package com.yandex.mobile.ads.mediation.base;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

/**
 * No-op placement-state, ready and error callbacks, so subclasses need only implement click, start
 * and finish.
 */
public abstract class UnityAdsListenerAdapter implements IUnityAdsExtendedListener {

    @Override
    public void onUnityAdsPlacementStateChanged(String s,
                                                UnityAds.PlacementState placementState,
                                                UnityAds.PlacementState placementState1) {
    }

    @Override
    public void onUnityAdsReady(String s) {
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
    }
}
