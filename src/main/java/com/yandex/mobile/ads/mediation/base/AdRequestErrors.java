/*
 * Builds AdRequestError values for generic failures. The two fixed-message errors share code 2,
 * while errorWithMessage uses code 1 with the caller's text.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.common.AdRequestError;

public final class AdRequestErrors {

    @NonNull
    public static AdRequestError invalidParametersError() {
        // Each call returns a new instance.
        return new AdRequestError(2, "Invalid ad request parameters");
    }

    @NonNull
    public static AdRequestError failedToLoadError() {
        return new AdRequestError(2, "Failed to load ad");
    }

    @NonNull
    public static AdRequestError errorWithMessage(String message) {
        return new AdRequestError(1, message);
    }
}
