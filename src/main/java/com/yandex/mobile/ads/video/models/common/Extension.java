/*
 * Holds an immutable name and value pair for a video ad, set once in the constructor and read back
 * through the two getters.
 */
package com.yandex.mobile.ads.video.models.common;

import androidx.annotation.NonNull;

/**
 * A named value attached to a video ad.
 */
public final class Extension {

    @NonNull
    private final String name;

    @NonNull
    private final String value;

    public Extension(@NonNull String name, @NonNull String value) {
        this.name = name;
        this.value = value;
    }

    @NonNull
    public final String getName() {
        return name;
    }

    @NonNull
    public final String getValue() {
        return value;
    }
}
