/*
 * Loads and shows Unity Ads rewarded videos, initializing the SDK on the first load when needed.
 * loadAd marks loading and either loads the placement at once or initializes with the game id and
 * then loads. The load listener sets ready and loading and reports the result. A show clears ready
 * and reports show, reward and close, and AdManager reloads on close.
 */
package com.mivator.footbattle.free.nads.ad.unity;

import android.text.TextUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.mivator.footbattle.free.nads.ad.VideoAdAdapter;
import com.mivator.footbattle.free.nads.service.AdConfigService;
import com.unity3d.ads.UnityAds;

/**
 * Unity Ads rewarded video. The config's adId is "gameId/placementId"; SetUnityZoneId's zone id
 * takes the placement's place.
 */
public class UnityVideo extends VideoAdAdapter {

    private final UnityAds.IUnityAdsLoadListener loadListener = new UnityAds.IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            // Success clears loading, so loadAds and AdCacheManager see the adapter as ready.
            ready = true;
            loading = false;
            adsListener.onAdLoadSucceeded(adData);
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, String message) {
            ready = false;
            loading = false;
            adsListener.onAdError(adData, message, null);
        }
    };

    private final UnityAds.IUnityAdsShowListener showListener = new UnityAds.IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowStart(String placementId) {
            // ready is cleared as soon as the show starts, so the same video is not offered again.
            ready = false;
            adsListener.onAdShow(adData);
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, boolean completed) {
            // The reward is reported only for a video watched to the end, and it comes before the
            // close.
            if (completed) {
                adsListener.onRewarded(adData);
            }
            adsListener.onAdClosed(adData);
        }

        @Override
        public void onUnityAdsShowFailure(String placementId, String message) {
            // A failed show reaches AdManager as an error, which adds the network to failMap.
            ready = false;
            adsListener.onAdError(adData, message, null);
        }
    };

    private String getPlacementId() {
        String zoneId = AdConfigService.getInstance().unityZoneId;
        // For example, adId "g/p" with no zone id gives "p". Without a slash, indexOf returns -1
        // and the whole adId is used.
        return TextUtils.isEmpty(zoneId) ? adData.adId.substring(adData.adId.indexOf('/') + 1) : zoneId;
    }

    @Override
    public void loadAd() {
        loading = true;
        adsListener.onAdStartLoad(adData);
        if (UnityAds.isInitialized()) {
            UnityAds.load(getPlacementId(), loadListener);
            return;
        }
        // onAdInit is reported only when initialization is needed.
        adsListener.onAdInit(adData);
        UnityAds.initialize(AppStart.mApp, adData.adId.split("/")[0], new UnityAds.IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                UnityAds.load(getPlacementId(), loadListener);
            }

            @Override
            public void onInitializationFailed(String message) {
                // loading is cleared so a later loadAds can try again.
                loading = false;
                adsListener.onAdError(adData, message, null);
            }
        });
    }

    @Override
    public void show(String page) {
        // The page is stored on adData so the show callbacks report it.
        adData.page = page;
        UnityAds.show(BaseAgent.currentActivity, getPlacementId(), showListener);
    }

    @Override
    public String getName() {
        return "unity";
    }
}
