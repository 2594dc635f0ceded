/*
 * Base for adapters: by default it reports empty adapter info and asks for automatic impression
 * tracking, and subclasses can override either.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;

public class MediatedAdapter {

    @NonNull
    protected MediatedAdapterInfo getAdapterInfo() {
        return new MediatedAdapterInfo.Builder().build();
    }

    public boolean shouldTrackImpressionAutomatically() {
        return true;
    }
}
