/*
 * Checks how BannerSizeResolver.selectAdSize chooses between server width and height strings and
 * local integer extras, on the 400 by 700 dp screen set by the Config qualifiers. The select
 * helper puts each pair into the two maps of a RequestParameters and returns the chosen
 * AppLovinAdSize or null.
 */
package com.yandex.mobile.ads.mediation.banner.applovin;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.applovin.sdk.AppLovinAdSize;
import com.yandex.mobile.ads.mediation.base.RequestParameters;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h700dp")
public class BannerSizeResolverTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void serverSizeInsideExtrasPicksAStandardSizeMatchingAnyWidth() {
        // 123 by 50 lies inside 400 by 700 and still gives BANNER, even though 123 matches no
        // standard width.
        assertSame(AppLovinAdSize.BANNER, select("123", "50", 400, 700));
    }

    @Test
    public void serverSizeLargerThanExtrasOrNotDecimalFallsBackToExtras() {
        assertSame(AppLovinAdSize.MREC, select("320", "50", 300, 250));
        // A width with a dp suffix is treated like an oversized one: both fall back to the local
        // 300 by 250.
        assertSame(AppLovinAdSize.MREC, select("320dp", "50", 300, 250));
    }

    @Test
    public void sizeWiderThanScreenOrNotStandardGivesNull() {
        // 728 is wider than the 400 dp screen; 300 by 100 fits the screen but is no standard size.
        assertNull(select(null, null, 728, 90));
        assertNull(select(null, null, 300, 100));
    }

    private AppLovinAdSize select(String width, String height, int extraWidth, int extraHeight) {
        final Map<String, String> serverExtras = new HashMap<>();
        serverExtras.put("width", width);
        serverExtras.put("height", height);
        final Map<String, Object> extras = new HashMap<>();
        extras.put("width", extraWidth);
        extras.put("height", extraHeight);
        return BannerSizeResolver.selectAdSize(context, new RequestParameters(extras, serverExtras));
    }
}
