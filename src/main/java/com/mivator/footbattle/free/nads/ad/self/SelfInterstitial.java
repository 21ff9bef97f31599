/*
 * Adapts the house InterstitialAd to InterstitialAdAdapter as its own lazy singleton. The first
 * loadAd wires a listener that mirrors the ad's lifecycle into the inherited ready and loading
 * flags and relays show, close, error, load and click events to adsListener. Both isReady
 * overloads start that first load when nothing is wired yet, then report the flag as it stands.
 * show records the page on adData before displaying.
 */
package com.mivator.footbattle.free.nads.ad.self;

import com.fineboost.utils.DLog;
import com.mivator.footbattle.free.adboost.InterstitialAd;
import com.mivator.footbattle.free.adboost.listener.AdListener;
import com.mivator.footbattle.free.nads.ad.InterstitialAdAdapter;
import com.mivator.footbattle.free.nads.model.AdsData;

public class SelfInterstitial extends InterstitialAdAdapter {


    private static SelfInterstitial instance;

    public static SelfInterstitial getInstance() {
        if (instance == null) {
            instance = new SelfInterstitial();
        }
        return instance;
    }

    private InterstitialAd interstitialAd;

    private SelfInterstitial() {
        adData = new AdsData(getName(), "interstitial");
        adData.adId = getName();
    }

    public void loadAd() {
        // Setup and the onAdInit event happen only on the first call; later calls skip straight to
        // a new load on the same object.
        if (interstitialAd == null) {
            adsListener.onAdInit(adData);
            interstitialAd = InterstitialAd.getInstance();
            interstitialAd.setAdListener(createAdListener());
        }
        if (DLog.isDebug())
            DLog.d("SelfInterstitial - loadAd()");

        // The start-load event is sent before the load begins, so any load callback reaches
        // adsListener after it.
        adsListener.onAdStartLoad(adData);
        interstitialAd.loadAd();
    }


    private AdListener createAdListener() {
        return new AdListener() {
            @Override
            public void onAdShow() {
                // Showing consumes the ad: both flags drop, and isReady reports false until
                // another onAdLoaded.
                ready = false;
                loading = false;
                adsListener.onAdShow(adData);
            }

            @Override
            public void onAdClosed() {
                ready = false;
                loading = false;
                adsListener.onAdClosed(adData);
            }

            @Override
            public void onAdError(String errorCode) {
                ready = false;
                loading = false;
                adsListener.onAdError(adData, errorCode, null);
            }

            @Override
            public void onAdLoaded() {
                ready = true;
                loading = false;
                adsListener.onAdLoadSucceeded(adData);
            }

            @Override
            public void onAdClicked() {
                adsListener.onAdClicked(adData);
            }
        };
    }


    public void show(String page) {
        try {
            if (interstitialAd != null) {
                // The page is stored before showing so events raised during display carry it; a
                // load is requested right before show, nothing happens if no ad was ever set up,
                // and any exception is only logged.
                adData.page = page;
                interstitialAd.loadAd();
                interstitialAd.show(page);
            }
        } catch (Exception e) {
            DLog.e(e);
        }
    }

    public boolean isReady() {
        if (interstitialAd == null) {
            loadAd();
        }
        return ready;
    }

    @Override
    public boolean isReady(String page) {
        // The page argument is ignored; this behaves exactly like isReady().
        if (interstitialAd == null) {
            loadAd();
        }
        return ready;
    }

    @Override
    public String getName() {
        return "fineadboost";
    }
}
