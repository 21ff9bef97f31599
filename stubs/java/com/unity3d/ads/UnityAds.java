/*
 * Unlike Unity Ads, this stub ignores the activity given to show and plays nothing on screen. A
 * shown placement is always reported as completed, never skipped.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Unity Ads network: initialise, load a placement, show it. Every answer is
 * posted to the main looper; a shown video starts and completes at once.
 */
public class UnityAds {

    public interface IUnityAdsInitializationListener {
        void onInitializationComplete();

        void onInitializationFailed(String message);
    }

    public interface IUnityAdsLoadListener {
        void onUnityAdsAdLoaded(String placementId);

        void onUnityAdsFailedToLoad(String placementId, String message);
    }

    public interface IUnityAdsShowListener {
        void onUnityAdsShowStart(String placementId);

        void onUnityAdsShowComplete(String placementId, boolean completed);

        void onUnityAdsShowFailure(String placementId, String message);
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> loaded = new HashSet<>();
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context, final String gameId, final IUnityAdsInitializationListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only a non-empty game id initialises; any call to initialize sets the flag
                // again.
                initialized = !TextUtils.isEmpty(gameId);
                if (initialized) {
                    listener.onInitializationComplete();
                } else {
                    listener.onInitializationFailed("empty game id");
                }
            }
        });
    }

    public static void load(final String placementId, final IUnityAdsLoadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Loading fails until initialisation has run on the looper, so a load posted after
                // initialize still succeeds.
                if (initialized && !TextUtils.isEmpty(placementId)) {
                    loaded.add(placementId);
                    listener.onUnityAdsAdLoaded(placementId);
                } else {
                    listener.onUnityAdsFailedToLoad(placementId, "not initialized or no placement");
                }
            }
        });
    }

    public static void show(Activity activity, final String placementId, final IUnityAdsShowListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Showing removes the placement from the loaded set, so each show needs its own
                // load before it.
                if (!loaded.remove(placementId)) {
                    listener.onUnityAdsShowFailure(placementId, "not loaded");
                    return;
                }
                listener.onUnityAdsShowStart(placementId);
                listener.onUnityAdsShowComplete(placementId, true);
            }
        });
    }
}
