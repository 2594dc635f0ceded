/*
 * Callback for the result of an ad load: success, or failure carrying an AdRequestError.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.common.AdRequestError;

public interface MediationLoadListener {

    void onAdLoaded();

    void onAdFailedToLoad(@NonNull AdRequestError error);
}
