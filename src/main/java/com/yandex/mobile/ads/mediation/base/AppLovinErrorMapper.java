/*
 * Maps AppLovin numeric error codes to AdRequestError values through a static lookup table. Codes
 * not in the table get a shared unknown-error value. Every returned error is a shared static
 * instance, not a new object per call.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.common.AdRequestError;

import java.util.HashMap;
import java.util.Map;

public final class AppLovinErrorMapper {

    private static final AdRequestError cacheFailureError = new AdRequestError(0,
            "Attempt to cache a resource to the filesystem failed; the device may be out of space");

    private static final AdRequestError unknownError = new AdRequestError(0,
            "Ad request failed with unknown error");

    /**
     * Filled once at class load by the initializer block of an anonymous HashMap subclass. The
     * three cache codes -200, -201 and -202 all map to the same cacheFailureError instance.
     */
    private static final Map<Integer, AdRequestError> errorsByCode = new HashMap<Integer, AdRequestError>() {
        {
            put(204, new AdRequestError(4, "No ads are currently eligible for your device and location"));
            put(-7, new AdRequestError(2, "The zone provided is invalid; the zone needs to be added to your AppLovin account"));
            put(-300, new AdRequestError(2, "The developer called for a rewarded video before one was available"));
            put(-800, new AdRequestError(3, "AppLovin servers returned an invalid response"));
            put(-1001, new AdRequestError(3, "Network conditions prevented the SDK from receiving an ad"));
            put(-1009, new AdRequestError(3, "Network issue occurred"));
            put(-22, new AdRequestError(1, "SDK is currently disabled"));
            put(-6, new AdRequestError(1, "There has been a failure to render an ad on screen"));
            put(-1, new AdRequestError(1, "Indicates that the system is in unexpected state"));
            put(-201, cacheFailureError);
            put(-202, cacheFailureError);
            put(-200, cacheFailureError);
        }
    };

    @NonNull
    public static AdRequestError errorForCode(int errorCode) {
        // E.g. errorForCode(204) yields the no-eligible-ads error, while errorForCode(5) finds
        // nothing and yields unknownError.
        final AdRequestError requestError = errorsByCode.get(errorCode);
        return requestError != null ? requestError : unknownError;
    }
}
