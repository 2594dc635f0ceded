/*
 * Shows one Unity Ads placement and forwards the SDK callbacks for that placement to a wrapped
 * listener. show adds this controller as an SDK listener only when the placement is ready, and
 * onUnityAdsFinish removes it again. Click, start and finish callbacks for other placements are
 * dropped. Errors are forwarded whatever their placement, and ready and state-change callbacks are
 * ignored.
 */
package com.yandex.mobile.ads.mediation.base;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

public final class UnityAdsShowController implements IUnityAdsExtendedListener {

    @NonNull
    private final String placementId;

    @NonNull
    private final IUnityAdsExtendedListener listener;

    public UnityAdsShowController(@NonNull String placementId,
                                  @NonNull IUnityAdsExtendedListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public final void show(@NonNull Activity activity) {
        // When the placement is not ready, nothing is shown and no callback reaches the listener.
        if (UnityAds.isReady(placementId)) {
            UnityAds.addListener(this);
            UnityAds.show(activity, placementId);
        }
    }

    @Override
    public final void onUnityAdsClick(@Nullable String placementId) {
        if (placementId == null || !placementId.equals(this.placementId)) {
            return;
        }
        listener.onUnityAdsClick(placementId);
    }

    @Override
    public final void onUnityAdsStart(@Nullable String placementId) {
        if (placementId == null || !placementId.equals(this.placementId)) {
            return;
        }
        listener.onUnityAdsStart(placementId);
    }

    @Override
    public final void onUnityAdsFinish(@Nullable String placementId,
                                       @Nullable UnityAds.FinishState finishState) {
        if (placementId == null || !placementId.equals(this.placementId)) {
            return;
        }
        // Forwarding comes before removal, so the wrapped listener still sees the finish event.
        // Removal then stops later callbacks from reaching this controller.
        listener.onUnityAdsFinish(placementId, finishState);
        UnityAds.removeListener(this);
    }

    @Override
    public final void onUnityAdsError(@Nullable UnityAds.UnityAdsError unityAdsError,
                                      @Nullable String errorMessage) {
        listener.onUnityAdsError(unityAdsError, errorMessage);
    }

    @Override
    public final void onUnityAdsPlacementStateChanged(@Nullable String placementId,
                                                      @Nullable UnityAds.PlacementState oldState,
                                                      @Nullable UnityAds.PlacementState newState) {
    }

    @Override
    public final void onUnityAdsReady(@Nullable String placementId) {
    }
}
