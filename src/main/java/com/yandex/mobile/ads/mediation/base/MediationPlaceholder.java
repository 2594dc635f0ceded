/*
 * Final class with no fields or methods beyond the implicit default constructor.
 */
package com.yandex.mobile.ads.mediation.base;

public final class MediationPlaceholder {
    // Empty.
}
