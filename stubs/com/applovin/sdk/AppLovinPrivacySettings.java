/*
 * Stand-in for the AppLovin SDK's privacy settings, kept in the app's shared preferences.
 */
package com.applovin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes two boolean flags in a private preferences file; a flag that was never set
 * reads as false.
 */
public final class AppLovinPrivacySettings {

    private static final String USER_CONSENT = "has_user_consent";

    private static final String AGE_RESTRICTED = "is_age_restricted_user";

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        preferences(context).edit().putBoolean(USER_CONSENT, hasUserConsent).apply();
    }

    public static boolean hasUserConsent(Context context) {
        return preferences(context).getBoolean(USER_CONSENT, false);
    }

    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
        preferences(context).edit().putBoolean(AGE_RESTRICTED, isAgeRestrictedUser).apply();
    }

    public static boolean isAgeRestrictedUser(Context context) {
        return preferences(context).getBoolean(AGE_RESTRICTED, false);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("applovin_privacy_settings", Context.MODE_PRIVATE);
    }
}
