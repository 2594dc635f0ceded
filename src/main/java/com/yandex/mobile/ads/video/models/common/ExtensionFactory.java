/*
 * Static factory that builds an Extension from a name and a value, passing both straight to its
 * constructor.
 */
package com.yandex.mobile.ads.video.models.common;

import androidx.annotation.NonNull;

public final class ExtensionFactory {

    @NonNull
    public static Extension createExtension(@NonNull String name, @NonNull String value) {
        return new Extension(name, value);
    }
}
