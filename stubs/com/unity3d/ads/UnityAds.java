/*
 * Stand-in for the Unity Ads SDK 3.7.5 (an ad network SDK that the registries here do not serve).
 * There is no ad server: a placement's state is what setPlacementState says, as the server would.
 * Initialization and shows answer later on the main looper, as the SDK does.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class UnityAds {

    public enum PlacementState {
        READY,
        WAITING,
        NO_FILL,
        DISABLED,
        NOT_AVAILABLE
    }

    public enum FinishState {
        COMPLETED
    }

    public enum UnityAdsError {
        INVALID_ARGUMENT
    }

    private static final Set<IUnityAdsExtendedListener> listeners = new CopyOnWriteArraySet<>();

    private static final Map<String, PlacementState> placementStates = new ConcurrentHashMap<>();

    private static volatile boolean initialized;

    public static void setPlacementState(String placementId, PlacementState state) {
        placementStates.put(placementId, state);
    }

    /**
     * Forgets the initialization, placement states and listeners, as a new app process would.
     */
    public static void reset() {
        initialized = false;
        placementStates.clear();
        listeners.clear();
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * An empty game id fails with INVALID_ARGUMENT; otherwise the SDK becomes initialized and
     * each listener hears the state of every placement that has one.
     */
    public static void initialize(Activity activity, String gameId) {
        post(() -> {
            if (TextUtils.isEmpty(gameId)) {
                for (IUnityAdsExtendedListener listener : listeners) {
                    listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "Game id is empty");
                }
                return;
            }
            initialized = true;
            for (Map.Entry<String, PlacementState> placement : placementStates.entrySet()) {
                for (IUnityAdsExtendedListener listener : listeners) {
                    if (placement.getValue() == PlacementState.READY) {
                        listener.onUnityAdsReady(placement.getKey());
                    } else {
                        listener.onUnityAdsPlacementStateChanged(placement.getKey(),
                                PlacementState.WAITING, placement.getValue());
                    }
                }
            }
        });
    }

    public static boolean isReady(String placementId) {
        return initialized && placementStates.get(placementId) == PlacementState.READY;
    }

    public static void show(Activity activity, String placementId) {
        // The real SDK shows an ad only for a ready placement; this stub shows none and reports
        // COMPLETED for any placement, even before initialization.
        post(() -> {
            for (IUnityAdsExtendedListener listener : listeners) {
                listener.onUnityAdsStart(placementId);
            }
            for (IUnityAdsExtendedListener listener : listeners) {
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }

    public static void addListener(IUnityAdsExtendedListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsExtendedListener listener) {
        listeners.remove(listener);
    }

    public static String getVersion() {
        return "3.7.5";
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
