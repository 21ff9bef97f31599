/*
 * Wraps a house banner view behind the BannerAdAdapter contract as a lazily created singleton.
 * loadAd builds the view and its listener once, applies the size chosen by
 * AdConfigService.banner_style and starts a load. The listener moves the inherited ready and
 * loading flags and forwards errors and clicks to adsListener. getBannerView consumes readiness,
 * and isReady combines the flag with the view's own state.
 */
package com.mivator.footbattle.free.nads.ad.self;

import android.view.View;

import com.fineboost.core.plugin.AppStart;
import com.mivator.footbattle.free.adboost.AdSize;
import com.mivator.footbattle.free.adboost.BannerAdView;
import com.mivator.footbattle.free.adboost.listener.AdListener;
import com.mivator.footbattle.free.adboost.model.DataAdapter;
import com.mivator.footbattle.free.nads.ad.BannerAdAdapter;
import com.mivator.footbattle.free.nads.model.AdsData;
import com.mivator.footbattle.free.nads.service.AdConfigService;

public class SelfBanner extends BannerAdAdapter {

    private static SelfBanner instance;

    private BannerAdView bannerAdView;

    public static SelfBanner getInstance() {
        if (instance == null) {
            instance = new SelfBanner();
        }
        return instance;
    }

    private SelfBanner() {
        // getName is called from the constructor, so it must return a constant rather than read
        // instance fields; the name doubles as the ad id.
        adData = new AdsData(getName(), "banner");
        adData.adId = getName();
    }


    public void loadAd(){
        // The view, its listener and the onAdInit event happen only on the first call; later calls
        // reuse the view and only reload.
        if (bannerAdView == null) {
            adsListener.onAdInit(adData);
            bannerAdView = new BannerAdView(AppStart.mApp);
            bannerAdView.setAdListener(createAdListener());
        }
        // banner_style 0 selects the fixed BANNER size and any other value selects SMART_BANNER;
        // the size is applied again on every load, so a style change takes effect at the next
        // load.
        if (AdConfigService.banner_style == 0) {
            bannerAdView.setAdSize(AdSize.BANNER);
        } else {
            bannerAdView.setAdSize(AdSize.SMART_BANNER);
        }

        loading = true;
        bannerAdView.loadAd();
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
        };
    }

    @Override
    public View getBannerView() {
        // Readiness is cleared before showing so the same fill is not reported twice; the view is
        // returned only when DataAdapter reports a house banner, otherwise null even though showAd
        // already ran.
        ready = false;
        if (bannerAdView!=null){
            bannerAdView.showAd();
        }
        return DataAdapter.hasSelfAd("banner",null)?bannerAdView:null;
    }

    @Override
    public boolean isReady() {
        // Ready only when all three hold: the flag set by onAdLoaded, an existing view, and the
        // view's own readiness.
        return ready && bannerAdView!=null && bannerAdView.isReady();
    }

    @Override
    public String getName() {
        return "fineadboost";
    }
}
