/*
 * Builds AdRequestError values for the Unity adapter. Invalid parameters and free-text errors use
 * code 2, and a placement that is not ready uses code 4 with the placement id in its message.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.common.AdRequestError;

public final class UnityErrors {

    @NonNull
    public static AdRequestError invalidParametersError() {
        return new AdRequestError(2, "Invalid ad request parameters");
    }

    @NonNull
    public static AdRequestError errorWithMessage(@Nullable String message) {
        return new AdRequestError(2, message);
    }

    @NonNull
    static AdRequestError placementNotReadyError(@NonNull String placementId) {
        // E.g. the id "video" gives "Placement with placement id video is not ready".
        return new AdRequestError(4,
                String.format("Placement with placement id %s is not ready", placementId));
    }
}
