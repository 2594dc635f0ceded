/*
 * Picks an AppLovin banner size for a request. It chooses between the width and height from server
 * extras and the width and height from local extras, and drops the chosen pair when it is larger
 * than the screen in dp. It then looks for a standard AppLovin size that matches the pair. Screen
 * size comes from ScreenMetrics and size matching from StandardAdSizes, both through static calls.
 * A null result means no usable size.
 */
package com.yandex.mobile.ads.mediation.banner.applovin;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.sdk.AppLovinAdSize;
import com.yandex.mobile.ads.mediation.base.RequestParameters;
import com.yandex.mobile.ads.mediation.base.ScreenMetrics;

public final class BannerSizeResolver {

    @NonNull
    private final StandardAdSizes standardSizes;

    @NonNull
    private final ScreenMetrics screenMetrics;

    public BannerSizeResolver() {
        standardSizes = new StandardAdSizes();
        screenMetrics = new ScreenMetrics();
    }

    @Nullable
    public static AppLovinAdSize selectAdSize(@NonNull Context context,
                                              @NonNull RequestParameters requestParameters) {
        final Integer width = requestParameters.getWidth();
        final Integer height = requestParameters.getHeight();
        final Integer extraWidth = requestParameters.getExtraWidth();
        final Integer extraHeight = requestParameters.getExtraHeight();
        // The server size is used only when all four values exist and the extras size is at least
        // as large in both dimensions. E.g. server 320x50 with extras 360x640 picks 320x50, while
        // extras 300x640 falls back to 300x640 from the extras.
        final boolean hasFixedSize = width != null && height != null
                && extraWidth != null && extraHeight != null
                && extraWidth >= width && extraHeight >= height;

        return hasFixedSize
                ? sizeForFit(context, width, height)
                : sizeForFit(context, extraWidth, extraHeight);
    }

    @Nullable
    private static AppLovinAdSize sizeForFit(@NonNull Context context,
                                             @Nullable Integer width,
                                             @Nullable Integer height) {
        return fitsScreen(context, width, height) ? StandardAdSizes.findStandardSize(width, height)
                : null;
    }

    private static boolean fitsScreen(@NonNull Context context,
                                      @Nullable Integer width,
                                      @Nullable Integer height) {
        // A missing dimension counts as not fitting, so sizeForFit returns null.
        if (width == null || height == null) {
            return false;
        }

        final int screenWidth = ScreenMetrics.getScreenWidthDp(context);
        final int screenHeight = ScreenMetrics.getScreenHeightDp(context);

        return width <= screenWidth && height <= screenHeight;
    }
}
