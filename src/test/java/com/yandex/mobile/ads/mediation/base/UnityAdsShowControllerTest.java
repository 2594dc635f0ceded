/*
 * Checks that UnityAdsShowController shows its own placement only when it is ready and forwards
 * SDK events to the wrapped UnityAdsListenerAdapter. The controller is built for placement video,
 * and events are logged as strings so their order and filtering can be asserted. Before each test
 * the SDK is reset, both placements are made READY, and it is initialized under game id 1.
 */
package com.yandex.mobile.ads.mediation.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAds.PlacementState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsShowControllerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private final List<String> events = new ArrayList<>();

    private final UnityAdsShowController controller = new UnityAdsShowController("video",
            new UnityAdsListenerAdapter() {
                @Override
                public void onUnityAdsClick(String placementId) {
                    events.add("click " + placementId);
                }

                @Override
                public void onUnityAdsStart(String placementId) {
                    events.add("start " + placementId);
                }

                @Override
                public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                    events.add("finish " + placementId + " " + finishState);
                }

                @Override
                public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
                    events.add("error " + message);
                }
            });

    @Before
    public void initializeTheSdk() {
        UnityAds.reset();
        UnityAds.setPlacementState("video", PlacementState.READY);
        UnityAds.setPlacementState("other", PlacementState.READY);
        UnityAds.initialize(activity, "1");
        idle();
    }

    @Test
    public void showsAReadyPlacementAndForwardsItsEvents() {
        controller.show(activity);
        // A click fed in directly is forwarded at once, before the idle runs the show's start and
        // finish, so click comes first in the list.
        controller.onUnityAdsClick("video");
        idle();

        assertEquals("[click video, start video, finish video COMPLETED]", events.toString());
    }

    @Test
    public void dropsOtherPlacementsButForwardsEveryError() {
        // Start for other is dropped because it is not the controller's placement, while the error
        // is forwarded with no placement check.
        controller.onUnityAdsStart("other");
        controller.onUnityAdsError(UnityAds.UnityAdsError.INVALID_ARGUMENT, "other failed");

        assertEquals("[error other failed]", events.toString());
    }

    @Test
    public void showsNothingWhenNotReadyAndHearsNothingAfterItsFinish() {
        UnityAds.setPlacementState("video", PlacementState.NO_FILL);
        // With NO_FILL, the show call produces no events at all.
        controller.show(activity);
        idle();
        assertTrue(events.isEmpty());

        UnityAds.setPlacementState("video", PlacementState.READY);
        controller.show(activity);
        idle();
        // After the controller's own show has finished, a show started directly on UnityAds for
        // the same placement adds nothing, so the controller stops forwarding once its ad
        // finishes.
        UnityAds.show(activity, "video");
        idle();

        assertEquals("[start video, finish video COMPLETED]", events.toString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
