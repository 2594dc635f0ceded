package com.yandex.mobile.ads.common;

import androidx.annotation.Nullable;

/**
 * An ad request failure: a code and a description that may be null.
 */
public final class AdRequestError {

    private final int code;

    @Nullable
    private final String description;

    /**
     * Nothing checks the code or the description; both are stored exactly as given.
     */
    public AdRequestError(int code, @Nullable String description) {
        this.code = code;
        this.description = description;
    }

    public final int getCode() {
        return code;
    }

    @Nullable
    public final String getDescription() {
        return description;
    }
}
