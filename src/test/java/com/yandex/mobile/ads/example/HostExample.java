/*
 * Walks the library's entry points in a fixed order under Robolectric. One request gives the
 * banner size and the AppLovin identifiers, then come an asynchronous bidder token, privacy
 * settings, error mapping and adapter info params. After that come Unity Ads identifiers, loading
 * and showing, and finally an extension. The same localExtras map feeds both the AppLovin
 * RequestParameters and the Unity MediationConfig. Each asynchronous step is made to finish before
 * output moves on: the token through a latch, the Unity steps by idling the main looper.
 */
package com.yandex.mobile.ads.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.unity3d.ads.UnityAds;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.mediation.banner.applovin.BannerSizeResolver;
import com.yandex.mobile.ads.mediation.base.AdIdentifiers;
import com.yandex.mobile.ads.mediation.base.AdapterInfoParams;
import com.yandex.mobile.ads.mediation.base.AppLovinAdapterInfo;
import com.yandex.mobile.ads.mediation.base.AppLovinErrorMapper;
import com.yandex.mobile.ads.mediation.base.AppLovinIdentifiers;
import com.yandex.mobile.ads.mediation.base.AppLovinSdkInitializer;
import com.yandex.mobile.ads.mediation.base.BidderTokenLoader;
import com.yandex.mobile.ads.mediation.base.MediatedAdapter;
import com.yandex.mobile.ads.mediation.base.MediatedAdapterInfo;
import com.yandex.mobile.ads.mediation.base.MediatedBidderTokenLoadListener;
import com.yandex.mobile.ads.mediation.base.MediationConfig;
import com.yandex.mobile.ads.mediation.base.MediationLoadListener;
import com.yandex.mobile.ads.mediation.base.RequestParameters;
import com.yandex.mobile.ads.mediation.base.PrivacyConsentApplier;
import com.yandex.mobile.ads.mediation.base.UnityAdapterInfo;
import com.yandex.mobile.ads.mediation.base.UnityAdsListenerAdapter;
import com.yandex.mobile.ads.mediation.base.UnityAdsLoader;
import com.yandex.mobile.ads.mediation.base.UnityAdsShowController;
import com.yandex.mobile.ads.mediation.base.UnityErrors;
import com.yandex.mobile.ads.video.models.common.Extension;
import com.yandex.mobile.ads.video.models.common.ExtensionFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the host's part: calls each job of the library once and prints what comes back.
 * Not a test; run it with: mvn -B -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        // Builds an Activity and runs it through setup, so calls that need a UI context, such as
        // showing an ad, get one.
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // 1, 2: a banner request as the host hands it over.
        final Map<String, String> serverExtras = new HashMap<>();
        // The composite id holds the SDK key and the zone id on either side of a slash; step 2
        // prints the two halves.
        serverExtras.put("composite_id", "example-sdk-key/example-zone");
        // Both server sizes fit inside the local 360 by 640, the case in which
        // BannerSizeResolverTest expects the server size, not the local one, to be matched against
        // standard sizes.
        serverExtras.put("width", "320");
        serverExtras.put("height", "50");
        // bidding_data is JSON, and its bid_id field is what getBidId returns in step 2.
        serverExtras.put("bidding_data", "{\"bid_id\":\"bid-42\"}");
        final Map<String, Object> localExtras = new HashMap<>();
        localExtras.put("width", 360);
        localExtras.put("height", 640);
        // These value types matter: AppLovinTest shows that an Integer age is ignored, and
        // IdentifiersTest shows that a String consent reads as null.
        localExtras.put("user_consent", true);
        localExtras.put("age", "15");
        final RequestParameters request = new RequestParameters(localExtras, serverExtras);

        // A null result means no standard size fits, which the output shows as none.
        final AppLovinAdSize size = BannerSizeResolver.selectAdSize(activity, request);
        System.out.println("1 banner size: " + (size == null ? "none"
                : size.getWidth() + "x" + size.getHeight() + " dp (a width of -1 spans the screen)"));
        final AppLovinIdentifiers ids = request.getZoneIdentifiers();
        System.out.println("2 sdk key: " + ids.getSdkKey() + ", zone: " + ids.getZoneId()
                + ", bid id: " + request.getBidId());

        // 3, 4: the bidder token, answered on another thread.
        final CountDownLatch tokenLoaded = new CountDownLatch(1);
        // The loader answers on another thread, so the latch keeps run from reaching step 5 before
        // the token line prints; both callbacks count down, so a failure also releases it.
        new BidderTokenLoader(new AppLovinSdkInitializer()).loadBidderToken(activity, serverExtras,
                new MediatedBidderTokenLoadListener() {
                    @Override
                    public void onBidderTokenLoaded(String bidderToken) {
                        System.out.println("3, 4 bidder token: " + bidderToken);
                        tokenLoaded.countDown();
                    }

                    @Override
                    public void onBidderTokenFailedToLoad(String failureReason) {
                        System.out.println("3, 4 bidder token failed: " + failureReason);
                        tokenLoaded.countDown();
                    }
                });
        // The await result is ignored: after ten seconds with no answer the run goes on without a
        // token line.
        tokenLoaded.await(10, TimeUnit.SECONDS);

        // 5
        PrivacyConsentApplier.applyPrivacySettings(activity, request);
        // Reads the settings back from AppLovinPrivacySettings to show what applyPrivacySettings
        // wrote: consent true and, with an age of 15, age restricted.
        System.out.println("5 user consent: " + AppLovinPrivacySettings.hasUserConsent(activity)
                + ", age restricted: " + AppLovinPrivacySettings.isAgeRestrictedUser(activity));

        // 6, 7
        final AdRequestError error = AppLovinErrorMapper.errorForCode(204);
        System.out.println("6 AppLovin error 204: " + error.getCode() + " " + error.getDescription());
        // Each anonymous MediatedAdapter overrides only getAdapterInfo, the method whose result
        // toParams turns into name and version params.
        System.out.println("7 AppLovin adapter: " + AdapterInfoParams.toParams(new MediatedAdapter() {
            @Override
            protected MediatedAdapterInfo getAdapterInfo() {
                return AppLovinAdapterInfo.adapterInfo();
            }
        }));
        System.out.println("7 Unity Ads adapter: " + AdapterInfoParams.toParams(new MediatedAdapter() {
            @Override
            protected MediatedAdapterInfo getAdapterInfo() {
                return UnityAdapterInfo.adapterInfo();
            }
        }));

        // 8, 9: the ad server has a ready placement and one without fill.
        final Map<String, String> unityIds = new HashMap<>();
        // With no game_id or placement_id keys, MediationConfig falls back to splitting the
        // composite id into game 1234567 and placement rewarded.
        unityIds.put("composite_id", "1234567/rewarded");
        final MediationConfig config = new MediationConfig(localExtras, unityIds);
        final AdIdentifiers unityIdentifiers = config.getAdIdentifiers();
        System.out.println("8 game id: " + unityIdentifiers.getPrimary() + ", placement id: "
                + unityIdentifiers.getSecondary() + ", consent: " + config.getUserConsent());
        // Placement states are set before initialize, so the loader reports loaded for the READY
        // placement and a failure for the NO_FILL one, as UnityAdsLoaderTest shows.
        UnityAds.setPlacementState("rewarded", UnityAds.PlacementState.READY);
        UnityAds.setPlacementState("interstitial", UnityAds.PlacementState.NO_FILL);
        // Both placements are requested through one loader instance, with the same game id and
        // config.
        final UnityAdsLoader loader = UnityAdsLoader.getInstance(new UnityErrors());
        loader.initialize(activity, unityIdentifiers.getPrimary(), "rewarded", config,
                new PrintingLoadListener("rewarded"));
        loader.initialize(activity, unityIdentifiers.getPrimary(), "interstitial", config,
                new PrintingLoadListener("interstitial"));
        // Runs the queued main-looper work that completes the first loads, so the step 9 lines
        // print before step 10.
        shadowOf(Looper.getMainLooper()).idle();

        // 10
        new UnityAdsShowController("rewarded", new UnityAdsListenerAdapter() {
            @Override
            public void onUnityAdsClick(String placementId) {
                System.out.println("10 clicked " + placementId);
            }

            @Override
            public void onUnityAdsStart(String placementId) {
                System.out.println("10 started " + placementId);
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                System.out.println("10 finished " + placementId + ": " + finishState);
            }
        }).show(activity);
        // Idling again lets the show run to its finish callback; UnityAdsShowControllerTest
        // expects start and then finish COMPLETED for a READY placement.
        shadowOf(Looper.getMainLooper()).idle();

        // 11
        final Extension extension = ExtensionFactory.createExtension("skip_offset", "5");
        System.out.println("11 extension: " + extension.getName() + " = " + extension.getValue());
    }

    /**
     * Prints each load outcome tagged with the placement it was created for, since the callbacks
     * themselves carry no placement id.
     */
    private static final class PrintingLoadListener implements MediationLoadListener {

        private final String placementId;

        PrintingLoadListener(String placementId) {
            this.placementId = placementId;
        }

        @Override
        public void onAdLoaded() {
            System.out.println("9 " + placementId + " loaded");
        }

        @Override
        public void onAdFailedToLoad(AdRequestError error) {
            System.out.println("9 " + placementId + " failed: " + error.getCode() + " "
                    + error.getDescription());
        }
    }
}
