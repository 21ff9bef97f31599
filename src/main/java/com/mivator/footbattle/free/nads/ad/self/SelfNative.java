/*
 * Presents the house NativeAdView through NativeAdAdapter as a lazy singleton. Each loadAd builds
 * a fresh view with its own listener, replacing any earlier one. The listener keeps ready and
 * loading in step and forwards errors and clicks. bindView places the current view into the
 * inherited adLayout for a page and shows it, while isReady reports only the flag.
 */
package com.mivator.footbattle.free.nads.ad.self;

import com.fineboost.core.plugin.AppStart;
import com.mivator.footbattle.free.adboost.NativeAdView;
import com.mivator.footbattle.free.adboost.listener.AdListener;
import com.mivator.footbattle.free.adboost.model.DataAdapter;
import com.mivator.footbattle.free.nads.ad.NativeAdAdapter;
import com.mivator.footbattle.free.nads.model.AdsData;

/**
 * FineAdBoost Native
 */
public class SelfNative extends NativeAdAdapter {
    private static SelfNative instance;
    private NativeAdView nativeAdView;

    public static SelfNative getInstance() {
        if (instance == null) {
            instance = new SelfNative();
        }
        return instance;
    }

    private SelfNative() {
        adData = new AdsData(getName(), "native");
        adData.adId = getName();
    }

    @Override
    public void loadAd() {
        // No reuse here: onAdInit fires on every call and the previous nativeAdView is replaced by
        // a new one.
        adsListener.onAdInit(adData);
        nativeAdView = new NativeAdView(AppStart.mApp);
        nativeAdView.setAdListener(createAdListener());
        loading = true;
        nativeAdView.loadAd();
        adsListener.onAdStartLoad(adData);
    }

    private AdListener createAdListener() {
        return new AdListener() {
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
            }

            @Override
            public void onAdClicked() {
                adsListener.onAdClicked(adData);
            }


            @Override
            public void onAdShow() {
                // After the base handling, a shown ad counts as consumed, so both flags are
                // cleared.
                super.onAdShow();
                ready = false;
                loading = false;
            }
        };
    }

    @Override
    public void bindView(String page) {
        adData.page = page;
        // All three must hold: a layout to fill, a built view, and DataAdapter reporting a house
        // native ad for this page; otherwise only adData.page changes. The layout is emptied so
        // this view is its only child, and onAdShow is reported before the view is added.
        if (adLayout != null && nativeAdView != null && DataAdapter.hasSelfAd("native", page)) {
            adLayout.removeAllViews();
            adsListener.onAdShow(adData);
            adLayout.addView(nativeAdView);
            nativeAdView.showAd();
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public String getName() {
        return "fineadboost";
    }
}
