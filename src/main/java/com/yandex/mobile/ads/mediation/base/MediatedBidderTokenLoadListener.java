package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

/**
 * Handed in by the host to receive the outcome of a bidder token load.
 */
public interface MediatedBidderTokenLoadListener {

    /**
     * Gets the token on success; a failed load calls the other method with a reason instead.
     */
    void onBidderTokenLoaded(@NonNull String bidderToken);

    void onBidderTokenFailedToLoad(@NonNull String failureReason);
}
