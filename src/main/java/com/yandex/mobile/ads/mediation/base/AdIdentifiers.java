/*
 * Holds two nullable identifier strings, primary and secondary, which are set once and exposed
 * read-only.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.Nullable;

public final class AdIdentifiers {

    @Nullable
    private final String primary;

    @Nullable
    private final String secondary;

    /**
     * Only code in this package can create instances.
     */
    AdIdentifiers(@Nullable String primary, @Nullable String secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Nullable
    public final String getPrimary() {
        return primary;
    }

    @Nullable
    public final String getSecondary() {
        return secondary;
    }
}
