/*
 * Wraps the server extras, a string map, and the local data extras, an object map, and reads typed
 * request values from them. Each getter returns null instead of throwing when a key is missing or
 * its value has the wrong type or format. The one-argument constructor uses an empty extras map,
 * so the getters that read extras then return null.
 */
package com.yandex.mobile.ads.mediation.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

public final class RequestParameters {

    @NonNull
    private final Map<String, String> params;

    @NonNull
    private final Map<String, Object> extras;

    public RequestParameters(@NonNull Map<String, Object> dataExtras,
                             @NonNull Map<String, String> serverExtras) {
        this.extras = dataExtras;
        this.params = serverExtras;
    }

    public RequestParameters(@NonNull Map<String, String> serverExtras) {
        this.extras = Collections.emptyMap();
        this.params = serverExtras;
    }

    @Nullable
    public final AppLovinIdentifiers getZoneIdentifiers() {
        String sdkKey = params.get("sdk_key");
        String zoneId = params.get("zone_id");

        // An explicit zone_id wins. Otherwise composite_id in the form "key/zone" supplies both
        // values and replaces any sdk_key. E.g. "abc/123" gives key abc and zone 123, and "/123"
        // gives a null key. Both "abc" and "abc/" split into one segment, because String.split
        // drops trailing empty strings, so the zone stays null.
        if (zoneId == null) {
            final String compositeId = params.get("composite_id");
            if (compositeId != null) {
                final String[] segments = compositeId.split("/");
                if (segments.length >= 2) {
                    sdkKey = emptyToNull(segments[0]);
                    zoneId = emptyToNull(segments[1]);
                }
            }
        }

        // Without a zone id the result is null, even when an sdk key exists.
        return zoneId != null ? new AppLovinIdentifiers(sdkKey, zoneId) : null;
    }

    @Nullable
    private static String emptyToNull(@Nullable String string) {
        return TextUtils.isEmpty(string) ? null : string;
    }

    @Nullable
    public final Integer getExtraWidth() {
        Integer extraWidth = null;
        try {
            // A value that is not an Integer throws ClassCastException, which yields null.
            extraWidth = (Integer) extras.get("width");
        } catch (Exception ignored) {
        }
        return extraWidth;
    }

    @Nullable
    public final Integer getExtraHeight() {
        Integer extraHeight = null;
        try {
            extraHeight = (Integer) extras.get("height");
        } catch (Exception ignored) {
        }
        return extraHeight;
    }

    @Nullable
    public final Integer getWidth() {
        Integer width = null;
        try {
            // Integer.valueOf rejects a missing or non-numeric value, so "320" gives 320 but null
            // or "abc" gives null.
            width = Integer.valueOf(params.get("width"));
        } catch (Exception ignored) {
        }
        return width;
    }

    @Nullable
    public final Integer getHeight() {
        Integer height = null;
        try {
            height = Integer.valueOf(params.get("height"));
        } catch (Exception ignored) {
        }
        return height;
    }

    @Nullable
    final Boolean getUserConsent() {
        return extras.get("user_consent") instanceof Boolean
                ? (Boolean) extras.get("user_consent")
                : null;
    }

    @Nullable
    final Integer getAge() {
        // Age is read only from a String value, so an Integer stored under age gives null.
        if (extras.get("age") instanceof String) {
            try {
                return Integer.valueOf((String) extras.get("age"));
            } catch (Exception exception) {
                /* return null in case of error */
            }
        }
        return null;
    }

    @Nullable
    public final String getBidId() {
        try {
            final String biddingData = params.get("bidding_data");
            if (biddingData == null) {
                return null;
            }

            final String bidId = new JSONObject(biddingData).getString("bid_id");
            // A missing key or bad JSON throws and gives null. An empty id also gives null, as
            // does the text "null", which getString returns for a JSON null.
            return TextUtils.isEmpty(bidId) || "null".equals(bidId) ? null : bidId;
        } catch (Exception exception) {
            return null;
        }
    }
}
