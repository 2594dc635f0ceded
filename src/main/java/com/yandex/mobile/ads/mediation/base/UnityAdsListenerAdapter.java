/*
 * Gives empty bodies for the placement-state, ready and error callbacks of the Unity Ads extended
 * listener. Subclasses then need to implement only the click, start and finish callbacks.
 */
package com.yandex.mobile.ads.mediation.base;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

public abstract class UnityAdsListenerAdapter implements IUnityAdsExtendedListener {

    @Override
    public void onUnityAdsPlacementStateChanged(String placementId,
                                                UnityAds.PlacementState oldState,
                                                UnityAds.PlacementState newState) {
    }

    @Override
    public void onUnityAdsReady(String placementId) {
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String errorMessage) {
    }
}
