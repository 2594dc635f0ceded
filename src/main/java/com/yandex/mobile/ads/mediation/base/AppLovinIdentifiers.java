/*
 * Holds the AppLovin SDK key, which may be null, and a zone id that is never null. Instances are
 * created only inside this package.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AppLovinIdentifiers {

    @Nullable
    private final String sdkKey;

    @NonNull
    private final String zoneId;

    AppLovinIdentifiers(@Nullable String sdkKey, @NonNull String zoneId) {
        this.sdkKey = sdkKey;
        this.zoneId = zoneId;
    }

    @Nullable
    public final String getSdkKey() {
        return sdkKey;
    }

    @NonNull
    public final String getZoneId() {
        return zoneId;
    }
}
