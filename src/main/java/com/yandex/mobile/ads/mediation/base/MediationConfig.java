/*
 * Reads a consent flag from the extras map and game and placement ids from the ids map, both
 * stored as given.
 */
package com.yandex.mobile.ads.mediation.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public final class MediationConfig {

    @NonNull private final Map<String, Object> mediationExtras;
    @NonNull private final Map<String, String> mediationIds;

    public MediationConfig(@NonNull Map<String, Object> mediationExtras,
                           @NonNull Map<String, String> mediationIds) {
        this.mediationExtras = mediationExtras;
        this.mediationIds = mediationIds;
    }

    @Nullable
    public Boolean getUserConsent() {
        // Absent keys and non-Boolean values, such as the string "true", give null.
        Object consent = mediationExtras.get("user_consent");
        if (consent instanceof Boolean) {
            return (Boolean) consent;
        }
        return null;
    }

    @NonNull
    public AdIdentifiers getAdIdentifiers() {
        String gameId = mediationIds.get("game_id");
        String placementId = mediationIds.get("placement_id");
        // If either id is missing, a composite that splits into two or more parts replaces both.
        if (gameId == null || placementId == null) {
            // Fall back to a "gameId/placementId" composite identifier
            String compositeId = mediationIds.get("composite_id");
            if (compositeId != null) {
                // E.g. "abc/xyz" gives "abc" and "xyz"; later parts are ignored, and without "/"
                // the ids may stay null.
                String[] split = compositeId.split("/");
                if (split.length >= 2) {
                    gameId = split[0];
                    placementId = split[1];
                }
            }
        }
        return new AdIdentifiers(gameId, placementId);
    }
}
