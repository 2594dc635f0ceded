/*
 * Process-wide singleton that loads Unity Ads placements for the mediation layer. The first
 * initialize call while the SDK is uninitialized does four things: it registers
 * UnityAdsPlacementRegistry as the SDK listener, records mediation metadata, starts SDK
 * initialization and schedules a 60-second timeout. Later calls during that window only add their
 * listener to the registry, which answers them when placements change state. Once the SDK is
 * initialized, a call is answered at once from UnityAds.isReady. The static lock guards
 * listenerRegistered and the listener registration, and the timeout task undoes that registration.
 */
package com.yandex.mobile.ads.mediation.base;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MediationMetaData;
import com.unity3d.ads.metadata.MetaData;
import com.yandex.mobile.ads.common.AdRequestError;

public final class UnityAdsLoader {

    private static final Object lock = new Object();

    private static volatile UnityAdsLoader instance;

    @NonNull
    private final UnityAdsLock unityLock;

    @NonNull
    private final MediationPlaceholder placeholder;

    @NonNull
    private final Handler handler;

    @NonNull
    private final UnityAdsPlacementRegistry listenerRegistry;

    @NonNull
    private final UnityErrors errorFactory;

    private boolean listenerRegistered;

    /**
     * Double-checked locking over the volatile field means only the errorFactory from the first
     * call is used; later arguments are ignored.
     */
    @NonNull
    public static UnityAdsLoader getInstance(@NonNull UnityErrors errorFactory) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new UnityAdsLoader(errorFactory);
                }
            }
        }
        return instance;
    }

    private UnityAdsLoader(@NonNull UnityErrors errorFactory) {
        this.errorFactory = errorFactory;
        // new Handler() binds to the looper of the thread that first calls getInstance, and the
        // timeout task runs there.
        this.handler = new Handler();
        this.unityLock = new UnityAdsLock();
        this.placeholder = new MediationPlaceholder();
        this.listenerRegistry = new UnityAdsPlacementRegistry(errorFactory);
    }

    public final void initialize(@NonNull Activity activity,
                                 @NonNull String gameId,
                                 @NonNull String placementId,
                                 @NonNull MediationConfig config,
                                 @NonNull MediationLoadListener loadListener) {
        if (!UnityAds.isSupported()) {
            loadListener.onAdFailedToLoad(new AdRequestError(
                    2, "Unity ads is not supported on this device"));
            return;
        }

        final Boolean userConsent = config.getUserConsent();
        if (userConsent != null) {
            final MetaData gdprMetaData = new MetaData(activity);
            gdprMetaData.set("gdpr.consent", userConsent);
            gdprMetaData.commit();
        }

        if (!UnityAds.isInitialized()) {
            // The listener is registered before the lock check, so both the call that starts
            // initialization and any later call during initialization wait on registry callbacks.
            listenerRegistry.register(placementId, loadListener);
            synchronized (lock) {
                if (!listenerRegistered) {
                    listenerRegistered = true;

                    UnityAds.addListener(listenerRegistry);

                    final MediationMetaData mediationMetaData = new MediationMetaData(activity);
                    mediationMetaData.setName("Yandex");
                    mediationMetaData.setVersion("3.7.5.0");
                    mediationMetaData.commit();

                    UnityAds.initialize(activity, gameId);

                    // The timeout fires 60 s later whether or not initialization succeeded. It
                    // fails any listeners still pending and allows a new initialization attempt.
                    handler.postDelayed(new InitTimeoutTask(), 60000L);
                }
            }
            return;
        }

        if (UnityAds.isReady(placementId)) {
            loadListener.onAdLoaded();
        } else {
            loadListener.onAdFailedToLoad(UnityErrors.placementNotReadyError(placementId));
        }
    }

    /**
     * Does nothing when either argument is null.
     */
    public final void cancelLoad(@Nullable String placementId,
                                 @Nullable MediationLoadListener loadListener) {
        if (placementId != null && loadListener != null) {
            listenerRegistry.unregister(placementId, loadListener);
        }
    }

    final class InitTimeoutTask implements Runnable {

        @Override
        public final void run() {
            synchronized (lock) {
                listenerRegistered = false;
                UnityAds.removeListener(listenerRegistry);
                listenerRegistry.failAll();
            }
        }
    }
}
