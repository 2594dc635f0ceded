/*
 * Passes the request's user consent and age to the AppLovin privacy settings. Each setting is left
 * untouched when its value is absent.
 */
package com.yandex.mobile.ads.mediation.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.applovin.sdk.AppLovinPrivacySettings;

public final class PrivacyConsentApplier {

    public static void applyPrivacySettings(@NonNull Context context,
                                            @NonNull RequestParameters requestParameters) {
        final Boolean userConsent = requestParameters.getUserConsent();
        if (userConsent != null) {
            AppLovinPrivacySettings.setHasUserConsent(userConsent, context);
        }

        final Integer age = requestParameters.getAge();
        if (age != null) {
            // Ages below 16 mark the user as age-restricted: 15 gives true and 16 gives false.
            AppLovinPrivacySettings.setIsAgeRestrictedUser(age < 16, context);
        }
    }
}
