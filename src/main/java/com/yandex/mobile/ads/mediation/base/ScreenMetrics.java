/*
 * Reports the screen's width and height in dp by dividing the pixel counts by the display density
 * and rounding to the nearest integer.
 */
package com.yandex.mobile.ads.mediation.base;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ScreenMetrics {

    public static int getScreenWidthDp(@NonNull Context context) {
        return pixelsToDp(context, context.getResources().getDisplayMetrics().widthPixels);
    }

    public static int getScreenHeightDp(@NonNull Context context) {
        return pixelsToDp(context, context.getResources().getDisplayMetrics().heightPixels);
    }

    private static int pixelsToDp(@NonNull Context context, int value) {
        final float metricsDensity = context.getResources().getDisplayMetrics().density;
        // E.g. 1080 px at density 2.75 gives 392.7, which rounds to 393.
        return Math.round(value / metricsDensity);
    }
}
