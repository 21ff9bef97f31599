/*
 * Loads a Smaato banner through unified bidding and exposes it as a BannerAdAdapter. load sizes a
 * new BannerView and requests a prebid. prebidListener then loads the bid into the view and walks
 * the configured banner entries, skipping failed and in-flight ones, to collect entries that
 * outscore the bid or outrank this adapter. eventListener maps view outcomes onto the inherited
 * ready and loading flags and the local loadable flag. getBannerView hands out the view, blocks
 * further loadAd calls and schedules a fresh load after 45 s, which onDestroy cancels.
 */
package com.mivator.footbattle.free.nads.ad.smaato;

import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.utils.DLog;
import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.ub.UBBannerSize;
import com.smaato.sdk.ub.UBBid;
import com.smaato.sdk.ub.UBBidRequestError;
import com.smaato.sdk.ub.UnifiedBidding;
import com.mivator.footbattle.free.ads.common.AdSize;
import com.mivator.footbattle.free.ads.common.AdType;
import com.mivator.footbattle.free.ads.model.AdBase;
import com.mivator.footbattle.free.nads.AdManager;
import com.mivator.footbattle.free.nads.ad.BannerAdAdapter;
import com.mivator.footbattle.free.nads.model.AdsData;
import com.mivator.footbattle.free.nads.service.AdCacheManager;
import com.mivator.footbattle.free.nads.service.AdConfigService;
import com.mivator.footbattle.free.nads.util.SparseArrayUtils;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmaatoBiddingBanner extends BannerAdAdapter {

    BannerView bannerView;
    String bidId;
    /**
     * Gates loadAd: getBannerView clears it while a banner is out, and a bid error, load failure
     * or TTL expiry sets it again; the timed reload calls load directly and is not gated.
     */
    boolean loadable = true;
    /**
     * Holds the 45 s reload posted by getBannerView, so onDestroy can cancel it.
     */
    private Handler reloadHandler;
    private UnifiedBidding.PrebidListener prebidListener = new UnifiedBidding.PrebidListener() {
        @Override
        public void onPrebidResult(UBBid ubBid, UBBidRequestError ubBidRequestError) {
            // When both ubBid and the error are null, nothing is changed or reported.
            if (ubBid != null) {
                double bidPrice = ubBid.bidPrice;
                if (DLog.isDebug())
                    DLog.d("SmaatoBiddingBanner_ubBid: " + bidPrice);

                // The view loads the bid under bidId with auto reload disabled, since reloads are
                // driven by the timer in getBannerView.
                bannerView.loadAd(bidId, BannerAdSize.XX_LARGE_320x50);
                bannerView.setAutoReloadInterval(AutoReloadInterval.DISABLED);
                bannerView.setEventListener(eventListener);
                final String type = "banner";

                // chooseAds sorts the configured banner entries into the three sets, which the
                // loop below reads.
                final ArrayList<AdsData> fullAds = AdConfigService.getInstance().allAdDatas.get(AdType.TYPE_BANNER_HASH);

                final ArrayList<AdBase> loadedSet = new ArrayList<>(4);
                final ArrayList<AdBase> loadingSet = new ArrayList<>(4);
                final ArrayList<AdBase> unloadedSet = new ArrayList<>(4);

                int key = AdType.TYPE_BANNER_HASH;

                CopyOnWriteArrayList<AdBase> failList = null;
                SparseArray<CopyOnWriteArrayList<AdBase>> failMap = AdManager.getInstance().failMap;

                // With no banner key in failMap, failList stays null and no entry is skipped for
                // earlier failures.
                if (SparseArrayUtils.containsKey(failMap, key)) {
                    failList = failMap.get(key);
                }
                AdCacheManager.getInstance().chooseAds(type, fullAds, loadingSet, loadedSet, unloadedSet);

                ArrayList<AdsData> bidAds = new ArrayList<>();

                for (AdsData data : fullAds) {
                    // The smaato entry takes the live bid as its score. It therefore never passes
                    // the bidPrice < score test below.
                    if (data.name.equals("smaato")) {
                        data.score = bidPrice;
                    }
                    if (failList != null && failList.contains(data)) {

                        DLog.d("SmaatoBiddingBanner","排除中",data.name, type, null, "排除广告加载失败的平台....  score:" + data.score + "  优先级为：" + data.current_priority);

                        continue;
                    }

                    // 已经在 loding
                    if (loadingSet.contains(data)) {
                        DLog.d("SmaatoBiddingBanner", "排除中", data.name, type, null,"排除正在loding的....  score:" + data.score + "  优先级为：" + data.current_priority);
                        continue;
                    }

                    // Example: with a bid of 1.2, an entry scored 1.5 is added and one scored 0.8
                    // is not.
                    if (bidPrice < data.score) {
                        bidAds.add(data);
                    }

                    AdsData adsData = (AdsData)adData;

                    // Unscored entries are added when they outrank this adapter; for example,
                    // score 0 with priority 5 against this adapter's 3 is added.
                    if (data.score == 0 && data.current_priority > adsData.current_priority) {
                        bidAds.add(data);
                    }

                    if (loadedSet.contains(data)) {
                        DLog.d("SmaatoBiddingBanner", "checkFBidding", data.name, type, null, "缓存成功的广告平台....  score:" + data.score + "  优先级为：" + data.current_priority);
                    }
                }

            } else if (ubBidRequestError != null){
                // loadable is restored so the next loadAd can retry after a failed bid.
                ready = false;
                loading = false;
                loadable = true;
                adsListener.onAdError(adData, ubBidRequestError.error.toString(),null);
            }
        }
    };

    BannerView.EventListener eventListener = new BannerView.EventListener() {

        @Override
        public void onAdLoaded(BannerView bannerView) {
            ready = true;
            loading = false;
            adsListener.onAdLoadSucceeded(adData);
        }

        @Override
        public void onAdFailedToLoad(BannerView bannerView, BannerError bannerError) {
            ready = false;
            loading = false;
            loadable = true;
            adsListener.onAdError(adData, bannerError.toString(),null);
        }

        @Override
        public void onAdImpression(BannerView bannerView) {
            if (DLog.isDebug())
                DLog.d("SmaatoBanner is  onAdImpression...");
        }

        @Override
        public void onAdClicked(BannerView bannerView) {
            adsListener.onAdClicked(adData);
        }

        @Override
        public void onAdTTLExpired(BannerView bannerView) {
            ready = false;
            loading = false;
            loadable = true;
            adsListener.onAdError(adData, "SmaatoBanner is  onAdTTLExpired",null);
        }
    };

    public void loadAd() {
        //初始化
        if (!SmaatoSDK.isInitSmaato)
            SmaatoSDK.init();

        //年龄设置
        AdManager.getInstance().smaatoSetAge();

        if (!loadable)
            return;
        load();
    }

    public void load() {
        // adData.adId is turned into the Smaato ad space id, which both the prebid request and the
        // view load use.
        bidId = SmaatoSDK.getAdSpaceId(adData.adId);

        try {
            bannerView = new BannerView(BaseAgent.currentActivity);
            ViewGroup.LayoutParams layoutParams = null;
            // Example at density 2: style 0 gives 640 x 100 px; otherwise a 728 unit fills the
            // width at 180 px high, and every other size gets 640 x 110 px.
            if (AdConfigService.banner_style == 0) {
                layoutParams = new ViewGroup.LayoutParams((int) (320 * AdSize.density), (int) (50 * AdSize.density));
            } else {
                switch (AdSize.adSize) {
                    case ADSIZE_UNIT_728:
                        layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (90 * AdSize.density));
                        break;
                    default:
                        layoutParams = new ViewGroup.LayoutParams((int) (320 * AdSize.density), (int) (55 * AdSize.density));
                }
            }

            bannerView.setLayoutParams(layoutParams);

            // The bid is always requested at 320x50, whichever layout was chosen above.
            UnifiedBidding.prebidBanner(bidId, UBBannerSize.XX_LARGE_320x50, prebidListener);

            adsListener.onAdStartLoad(adData);
        } catch (Exception e) {
            // Failures while building the view or requesting the bid are only logged; the flags,
            // loadable and adsListener are left untouched.
            DLog.e(e + " SmaatoBiddingBanner loadAd is Exception.");
        }
    }

    @Override
    public View getBannerView() {
        // Handing out the banner consumes it: both flags are cleared and loadable is false, so
        // loadAd does nothing until a failure or the timed load; the returned view is null if load
        // never built one.
        ready = false;
        loading = false;
        loadable = false;
        // Each call replaces reloadHandler with a new Handler bound to the calling thread's
        // looper.
        reloadHandler = new Handler();
        reloadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                load();
            }
        }, 45 * 1000);
        return bannerView;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A pending reload is cancelled. Only the current bannerView is destroyed, if one was built.
        if (reloadHandler != null)
            reloadHandler.removeCallbacksAndMessages(null);
        if (bannerView != null)
            bannerView.destroy();
    }

    @Override
    public String getName() {
        return "smaato";
    }


}
