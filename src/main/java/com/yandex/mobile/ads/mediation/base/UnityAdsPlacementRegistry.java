/*
 * Tracks which load listeners are waiting on which Unity Ads placement and answers them from SDK
 * callbacks. A ready placement notifies its listeners of a load, and a placement with no fill, or
 * one that is disabled or unavailable, fails its listeners. A general SDK error fails every
 * pending listener. Each answer removes the listeners it answered, so a registration is notified
 * at most once. UnityAdsLoader registers and cancels listeners and calls failAll on its timeout.
 * All map access goes through one static lock.
 */
package com.yandex.mobile.ads.mediation.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.yandex.mobile.ads.common.AdRequestError;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class UnityAdsPlacementRegistry implements IUnityAdsExtendedListener {

    /**
     * The lock is static, so every registry instance shares it. Java monitors are reentrant, so a
     * callback that runs under the lock can call register without deadlocking.
     */
    private static final Object lock = new Object();

    /**
     * Weak references let a listener be collected while it waits, and cleared references are
     * skipped on notification. WeakReference uses identity equality, so registering the same
     * listener twice stores two entries and it is notified twice.
     */
    @NonNull
    private final Map<String, Set<WeakReference<MediationLoadListener>>> pendingListeners;

    @NonNull
    private final UnityErrors errorFactory;

    UnityAdsPlacementRegistry(@NonNull UnityErrors errorFactory) {
        this.errorFactory = errorFactory;
        this.pendingListeners = new HashMap<>();
    }

    final void register(@NonNull String placementId,
                        @NonNull MediationLoadListener loadListener) {
        synchronized (lock) {
            Set<WeakReference<MediationLoadListener>> listeners = pendingListeners.get(placementId);
            if (listeners == null) {
                // The set for a placement is created on that placement's first registration.
                listeners = Collections.synchronizedSet(new HashSet<>());
                pendingListeners.put(placementId, listeners);
            }
            listeners.add(new WeakReference<>(loadListener));
        }
    }

    final void unregister(@NonNull String placementId,
                          @NonNull MediationLoadListener loadListener) {
        synchronized (lock) {
            final Set<WeakReference<MediationLoadListener>> listeners =
                    pendingListeners.get(placementId);
            if (listeners != null) {
                final Iterator<WeakReference<MediationLoadListener>> iterator = listeners.iterator();
                while (iterator.hasNext()) {
                    final MediationLoadListener listener = iterator.next().get();
                    // Cleared references are pruned along the way, and a set that becomes empty
                    // stays in the map.
                    if (listener == null || listener.equals(loadListener)) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    final void failAll() {
        synchronized (lock) {
            for (Map.Entry<String, Set<WeakReference<MediationLoadListener>>> placementEntry :
                    pendingListeners.entrySet()) {
                final Set<WeakReference<MediationLoadListener>> listeners = placementEntry.getValue();
                if (listeners != null) {
                    final String placementId = placementEntry.getKey();
                    // Every placement is failed with the not-ready error, and the callbacks run
                    // while the lock is held.
                    notifyFailed(listeners, UnityErrors.placementNotReadyError(placementId));
                }
            }
            // Clearing afterwards means later ready or state callbacks find nobody to notify.
            pendingListeners.clear();
        }
    }

    @Override
    public final void onUnityAdsClick(@Nullable String placementId) {
    }

    @Override
    public final void onUnityAdsStart(@Nullable String placementId) {
    }

    @Override
    public final void onUnityAdsFinish(@Nullable String placementId,
                                       @Nullable UnityAds.FinishState finishState) {
    }

    @Override
    public final void onUnityAdsPlacementStateChanged(@Nullable String placementId,
                                                      @Nullable UnityAds.PlacementState oldState,
                                                      @Nullable UnityAds.PlacementState newState) {
        if (newState == null || placementId == null) {
            return;
        }

        // Only these three states fail listeners. Any other state is ignored, since ready
        // placements are answered by onUnityAdsReady.
        switch (newState) {
            case NO_FILL:
                failForPlacement(placementId, UnityErrors.placementNotReadyError(placementId));
                break;
            case DISABLED:
                failForPlacement(placementId, UnityErrors.errorWithMessage(
                        String.format("Placement with placement id %s is disabled", placementId)));
                break;
            case NOT_AVAILABLE:
                failForPlacement(placementId, UnityErrors.errorWithMessage(
                        String.format("Placement with placement id %s is not available", placementId)));
                break;
        }
    }

    @Override
    public final void onUnityAdsReady(@Nullable String placementId) {
        final Set<WeakReference<MediationLoadListener>> listeners;
        synchronized (lock) {
            final Set<WeakReference<MediationLoadListener>> pending =
                    pendingListeners.get(placementId);
            // Listeners are copied and removed under the lock, then notified outside it. A
            // callback that registers again is therefore kept for a later answer.
            listeners = pending != null ? new HashSet<>(pending) : null;
            if (pending != null) {
                pendingListeners.remove(placementId);
            }
        }
        if (listeners != null) {
            for (WeakReference<MediationLoadListener> weakListener : listeners) {
                final MediationLoadListener listener = weakListener.get();
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        }
    }

    @Override
    public final void onUnityAdsError(@Nullable UnityAds.UnityAdsError unityAdsError, @Nullable String errorMessage) {
        synchronized (lock) {
            for (Set<WeakReference<MediationLoadListener>> pending : pendingListeners.values()) {
                if (pending != null) {
                    // A null or empty message becomes "Failed to load ad". The listeners of every
                    // placement get code 2 with the same message.
                    errorMessage = TextUtils.isEmpty(errorMessage) ? "Failed to load ad" : errorMessage;
                    notifyFailed(pending, new AdRequestError(2, errorMessage));
                }
            }
            pendingListeners.clear();
        }
    }

    private void failForPlacement(@NonNull String placementId,
                                  @NonNull AdRequestError requestError) {
        final Set<WeakReference<MediationLoadListener>> listeners;
        synchronized (lock) {
            // Removes under the lock and notifies outside it, as onUnityAdsReady does, but passes
            // on the removed set itself rather than a copy.
            listeners = pendingListeners.get(placementId);
            pendingListeners.remove(placementId);
        }
        if (listeners != null) {
            notifyFailed(listeners, requestError);
        }
    }

    private static void notifyFailed(@NonNull Set<WeakReference<MediationLoadListener>> listeners,
                                     @NonNull AdRequestError requestError) {
        // Iterates over a copy, so the original set can change during callbacks without a
        // concurrent-modification failure.
        for (WeakReference<MediationLoadListener> weakListener : new HashSet<>(listeners)) {
            final MediationLoadListener listener = weakListener.get();
            if (listener != null) {
                listener.onAdFailedToLoad(requestError);
            }
        }
    }
}
