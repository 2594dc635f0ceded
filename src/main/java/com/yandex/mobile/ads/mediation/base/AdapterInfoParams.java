/*
 * Turns the adapter info a MediatedAdapter reports into a string map holding the adapter version,
 * network name and network SDK version. A null value is stored as the text "null".
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public final class AdapterInfoParams {

    @NonNull
    public static Map<String, String> toParams(@NonNull MediatedAdapter mediatedAdapter) {
        final Map<String, String> params = new HashMap<>();
        // Any exception from getAdapterInfo or its getters is swallowed. The map may then hold
        // only the keys put before the failure, or none.
        try {
            MediatedAdapterInfo adapterInfo = mediatedAdapter.getAdapterInfo();
            putNullable(params, "mediation_adapter_version", adapterInfo.getAdapterVersion());
            putNullable(params, "mediation_network_name", adapterInfo.getNetworkName());
            putNullable(params, "mediation_network_sdk_version", adapterInfo.getNetworkSdkVersion());
        } catch (Exception ignored) {
        }

        return params;
    }

    private static void putNullable(@NonNull Map<String, String> params,
                                    @NonNull String key,
                                    @Nullable String value) {
        params.put(key, value == null ? "null" : value);
    }
}
