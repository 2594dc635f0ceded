/*
 * Carries three optional strings an adapter reports about itself: its adapter version, network
 * name and network SDK version. They are filled through the nested Builder's chained setters and
 * copied into an immutable instance by build(), which calls the private constructor. A setter that
 * is never called leaves its field null.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * What an adapter reports about itself; fields left unset by the Builder are null.
 */
public final class MediatedAdapterInfo {

    @Nullable
    private final String adapterVersion;

    @Nullable
    private final String networkName;

    @Nullable
    private final String networkSdkVersion;

    /**
     * Copies the Builder's values at this moment, so later setter calls on the same Builder do not
     * change an instance already built.
     */
    private MediatedAdapterInfo(@NonNull Builder builder) {
        this.adapterVersion = builder.adapterVersion;
        this.networkName = builder.networkName;
        this.networkSdkVersion = builder.networkSdkVersion;
    }

    @Nullable
    public final String getAdapterVersion() {
        return adapterVersion;
    }

    @Nullable
    public final String getNetworkName() {
        return networkName;
    }

    @Nullable
    public final String getNetworkSdkVersion() {
        return networkSdkVersion;
    }

    public static final class Builder {

        @Nullable
        private String adapterVersion;

        @Nullable
        private String networkName;

        @Nullable
        private String networkSdkVersion;

        /**
         * Each setter returns the same Builder so calls can chain; passing null is allowed and
         * clears an earlier value.
         */
        @NonNull
        public Builder setAdapterVersion(@Nullable String adapterVersion) {
            this.adapterVersion = adapterVersion;
            return this;
        }

        @NonNull
        public Builder setNetworkName(@Nullable String networkName) {
            this.networkName = networkName;
            return this;
        }

        @NonNull
        public Builder setNetworkSdkVersion(@Nullable String networkSdkVersion) {
            this.networkSdkVersion = networkSdkVersion;
            return this;
        }

        @NonNull
        public MediatedAdapterInfo build() {
            return new MediatedAdapterInfo(this);
        }
    }
}
