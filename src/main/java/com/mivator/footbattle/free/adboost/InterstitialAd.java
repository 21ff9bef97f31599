/*
 * Wraps one interstitial adapter in a lazily created singleton and relays its callbacks to a
 * single optional AdListener. The first getInstance call builds the instance. Its constructor
 * registers the relay and starts a load at once, so a listener set later misses any event fired
 * before it was attached. Ads are shown by page name. A close event destroys the adapter before
 * onAdClosed is reported, and exceptions from show or destroy are logged rather than passed on.
 */
package com.mivator.footbattle.free.adboost;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.mivator.footbattle.free.adboost.adapter.AdAdapter;
import com.mivator.footbattle.free.adboost.adapter.AdAdapterListener;
import com.mivator.footbattle.free.adboost.adapter.InterstitialAdapter;
import com.mivator.footbattle.free.adboost.listener.AdListener;

public class InterstitialAd implements Ad {

    /**
     * Loading in the constructor means callers never call loadAd themselves to get the first ad.
     */
    private InterstitialAd() {
        loadAd();
    }

    public static InterstitialAd getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The JVM initializes this holder only on first access, and its class-initialization lock
     * makes the constructor run once even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final InterstitialAd instance = new InterstitialAd();
    }

    /**
     * Read when each callback arrives, so whichever listener is set at that moment is notified;
     * while it is null, events are dropped.
     */
    AdListener adListener;

    /**
     * Static and delegated to the adapter class, so it needs no instance and does not trigger the
     * singleton's first load.
     */
    public static boolean hasInterstitial(String page) {
        return InterstitialAdapter.hasInterstitial(page);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }


    /**
     * Field initializers run before the constructor body, so the adapter already exists when the
     * constructor calls loadAd.
     */
    private final InterstitialAdapter interstitialAdapter = new InterstitialAdapter();


    @Override
    public void loadAd() {

        // The relay is installed before the load call, so callbacks fired during loading can
        // already be forwarded.
        interstitialAdapter.setAdAdapterListener(new AdAdapterListener() {
            @Override
            public void onAdClicked(AdAdapter adAdapter) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdLoaded(AdAdapter adAdapter) {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError(AdAdapter adAdapter, AdError adError) {
                // A null AdError is not forwarded, so the listener gets no error call for it.
                if (adListener != null && adError != null) {
                    adListener.onAdError(adError.getErrorMessage());
                }
            }

            @Override
            public void onAdShow(AdAdapter adAdapter) {
                if (adListener != null) {
                    adListener.onAdShow();
                }
            }

            @Override
            public void onAdClose(AdAdapter adAdapter) {
                // The adapter is destroyed before the listener hears of the close, so code
                // reacting to onAdClosed sees it already torn down.
                destroy();
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        interstitialAdapter.loadInterstitialAd(AppStart.mApp);
    }

    public void show(String page) {
        try {
            if (interstitialAdapter != null) {
                interstitialAdapter.show(page);
            }
        } catch (Exception e) {
            // An exception from the adapter's show is logged and swallowed; the caller gets no
            // sign that the ad did not appear.
            DLog.e("Interstitial show e", e);
        }
    }

    @Override
    public void destroy() {
        try {
            if (interstitialAdapter != null) {
                interstitialAdapter.onDestroy();
            }
        } catch (Exception e) {
            DLog.e("interstitial destory e", e);
        }
    }

    @Override
    public String getPlacementId() {
        return AdType.INTERSTITIAL;
    }


}
