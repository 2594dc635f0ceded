/*
 * Matches a requested width and height in dp against a fixed list of AppLovin ad sizes and returns
 * the first one whose dimensions match.
 */
package com.yandex.mobile.ads.mediation.banner.applovin;

import androidx.annotation.Nullable;

import com.applovin.sdk.AppLovinAdSize;

import java.util.Arrays;
import java.util.List;

final class StandardAdSizes {
    private static final List<AppLovinAdSize> standardSizes = Arrays.asList(
            AppLovinAdSize.BANNER,
            AppLovinAdSize.MREC,
            AppLovinAdSize.LEADER
    );

    @Nullable
    static AppLovinAdSize findStandardSize(int widthDp, int heightDp) {
        // The list is walked in its declared order, checking height and then width for each size.
        // The first match is returned, and null is returned when none match.
        for (AppLovinAdSize size : standardSizes) {
            if (dimensionMatches(size.getHeight(), heightDp) &&
                dimensionMatches(size.getWidth(), widthDp)) {
                return size;
            }
        }
        return null;
    }

    // a size dimension of -1 matches any requested value
    private static boolean dimensionMatches(int sizeDimension, int requestedDimension) {
        return sizeDimension == -1 || requestedDimension == sizeDimension;
    }
}
