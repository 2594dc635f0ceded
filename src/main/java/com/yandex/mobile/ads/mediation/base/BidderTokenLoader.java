/*
 * Fetches an AppLovin bid token on a new background thread and reports either the token or a
 * failure message to the listener. The identifiers come from server extras through
 * RequestParameters, and the SDK is set up through AppLovinSdkInitializer before the token is
 * read.
 */
package com.yandex.mobile.ads.mediation.base;

import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import java.util.Map;

public final class BidderTokenLoader {

    @NonNull
    private final AppLovinSdkInitializer initializer;

    public BidderTokenLoader(@NonNull AppLovinSdkInitializer initializer) {
        this.initializer = initializer;
    }

    @MainThread
    public final void loadBidderToken(@NonNull Context context,
                                      @NonNull Map<String, String> parameters,
                                      @NonNull MediatedBidderTokenLoadListener loadListener) {
        // Each call starts its own thread, so listener callbacks arrive on that thread rather than
        // on the main thread that made the call.
        new Thread(() -> requestBidderToken(parameters, context, loadListener)).start();
    }

    private void requestBidderToken(Map<String, String> parameters, Context context, MediatedBidderTokenLoadListener loadListener) {
        try {
            final AppLovinIdentifiers adIdentifiers = new RequestParameters(parameters).getZoneIdentifiers();
            if (adIdentifiers != null) {
                final String bidderToken = AppLovinSdkInitializer.initializeSdk(context, adIdentifiers.getSdkKey()).getAdService().getBidToken();
                loadListener.onBidderTokenLoaded(bidderToken);
            } else {
                loadListener.onBidderTokenFailedToLoad("Invalid token request parameters.");
            }
        } catch (Exception exception) {
            loadListener.onBidderTokenFailedToLoad(exception.toString());
        }
    }
}
