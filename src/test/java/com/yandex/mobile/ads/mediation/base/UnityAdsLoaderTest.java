/*
 * Drives the loader from getInstance through initialize, with placement states set on UnityAds and
 * results recorded as strings. Each test starts from UnityAds.reset, loads by game id, placement
 * id and consent, then idles the main looper so the SDK can answer. After each test the looper is
 * run sixty seconds ahead, so any load still pending reaches its timeout and does not spill into
 * the next test.
 */
package com.yandex.mobile.ads.mediation.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAds.PlacementState;
import com.unity3d.ads.metadata.MetaData;
import com.yandex.mobile.ads.common.AdRequestError;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsLoaderTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private final UnityAdsLoader loader = UnityAdsLoader.getInstance(new UnityErrors());

    @Before
    public void startWithANewUnityAdsSdk() {
        UnityAds.reset();
    }

    @After
    public void letTheLoaderTimeOut() {
        // Sixty seconds is where sdkErrorFailsAllPendingLoadsAndTimeoutFailsTheRest sees a waiting
        // load fail, so idling this long settles loads left waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
    }

    @Test
    public void readyPlacementLoadsAfterConsentIsCommitted() {
        UnityAds.setPlacementState("ready", PlacementState.READY);

        final RecordingListener listener = load("1", "ready", true);
        idle();

        assertEquals("[loaded]", listener.results.toString());
        // Consent true ends up in the MetaData shared preferences as the string true, under
        // gdpr.consent.
        assertEquals("true", activity.getSharedPreferences(MetaData.PREFERENCES_NAME,
                Context.MODE_PRIVATE).getString("gdpr.consent", null));
    }

    @Test
    public void failedStatesFailTheirLoadsAndCancelledListenersHearNothing() {
        UnityAds.setPlacementState("no-fill", PlacementState.NO_FILL);
        UnityAds.setPlacementState("disabled", PlacementState.DISABLED);
        UnityAds.setPlacementState("cancelled", PlacementState.READY);

        final RecordingListener noFill = load("1", "no-fill", null);
        final RecordingListener disabled = load("1", "disabled", null);
        final RecordingListener cancelled = load("1", "cancelled", null);
        // Cancelling with the same placement and listener before idling means that listener gets
        // neither callback, even though its placement is READY.
        loader.cancelLoad("cancelled", cancelled);
        idle();

        assertEquals("[4 Placement with placement id no-fill is not ready]", noFill.results.toString());
        // NO_FILL fails with code 4 and a not-ready message; DISABLED fails with code 2 and a
        // disabled message.
        assertEquals("[2 Placement with placement id disabled is disabled]", disabled.results.toString());
        assertTrue(cancelled.results.isEmpty());
    }

    @Test
    public void initializedSdkAnswersAtOnce() {
        UnityAds.setPlacementState("ready", PlacementState.READY);
        load("1", "ready", null);
        idle();

        // Once the first load has initialized the SDK, later loads answer without any idle: a
        // READY placement with loaded, an unknown one with not ready.
        final RecordingListener ready = load("1", "ready", null);
        final RecordingListener notReady = load("1", "unknown", null);

        assertEquals("[loaded]", ready.results.toString());
        assertEquals("[4 Placement with placement id unknown is not ready]", notReady.results.toString());
    }

    @Test
    public void sdkErrorFailsAllPendingLoadsAndTimeoutFailsTheRest() {
        final RecordingListener first = load("", "first", null);
        final RecordingListener second = load("", "second", null);
        idle();
        // An empty game id makes initialization fail, and both loads already waiting get code 2
        // with that message.
        assertEquals("[2 Game id is empty]", first.results.toString());
        assertEquals("[2 Game id is empty]", second.results.toString());

        final RecordingListener waiting = load("", "waiting", null);
        // The third empty-id load gets no SDK error and fails only when the main looper reaches
        // sixty seconds; 59 seconds is not enough.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(waiting.results.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[4 Placement with placement id waiting is not ready]", waiting.results.toString());
    }

    private RecordingListener load(String gameId, String placementId, Boolean consent) {
        final RecordingListener listener = new RecordingListener();
        loader.initialize(activity, gameId, placementId, new MediationConfig(
                Collections.singletonMap("user_consent", consent), Collections.emptyMap()), listener);
        return listener;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stores each callback as loaded or as the code followed by the description, so assertions
     * compare the whole history, including any extra calls.
     */
    private static final class RecordingListener implements MediationLoadListener {

        final List<String> results = new ArrayList<>();

        @Override
        public void onAdLoaded() {
            results.add("loaded");
        }

        @Override
        public void onAdFailedToLoad(AdRequestError error) {
            results.add(error.getCode() + " " + error.getDescription());
        }
    }
}
