/*
 * Keeps one adapter per configured network, keyed "name/type". A single internal listener takes
 * every adapter event, records load failures and forwards the event to the app's listener. loadAds
 * walks the config from AdConfigService and starts each adapter that is idle, delaying video loads
 * when asked. The has and show methods pick the first ready adapter of a type in the config's list
 * order. Banner and native views are added to the caller's activity and tracked so the next show
 * or hide can remove them. A shown banner or native and any closed ad each start the next load.
 */
package com.mivator.footbattle.free.nads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivator.footbattle.free.ads.AdListener;
import com.mivator.footbattle.free.ads.common.AdType;
import com.mivator.footbattle.free.ads.model.AdBase;
import com.mivator.footbattle.free.nads.ad.AdAdapter;
import com.mivator.footbattle.free.nads.ad.BannerAdAdapter;
import com.mivator.footbattle.free.nads.ad.InterstitialAdAdapter;
import com.mivator.footbattle.free.nads.ad.NativeAdAdapter;
import com.mivator.footbattle.free.nads.ad.VideoAdAdapter;
import com.mivator.footbattle.free.nads.ad.self.SelfBanner;
import com.mivator.footbattle.free.nads.ad.self.SelfInterstitial;
import com.mivator.footbattle.free.nads.ad.self.SelfNative;
import com.mivator.footbattle.free.nads.ad.smaato.SmaatoBiddingBanner;
import com.mivator.footbattle.free.nads.ad.unity.UnityVideo;
import com.mivator.footbattle.free.nads.listener.AdsListener;
import com.mivator.footbattle.free.nads.model.AdsData;
import com.mivator.footbattle.free.nads.service.AdConfigService;
import com.smaato.sdk.core.SmaatoSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 广告聚合: one adapter per configured network ("name/type"), asked by priority.
 */
public class AdManager {

    /**
     * The networks whose last load failed, by the hash of their type.
     */
    public SparseArray<CopyOnWriteArrayList<AdBase>> failMap = new SparseArray<>();
    /**
     * The app's listener: every adapter event reaches it.
     */
    public AdListener adListener;
    /**
     * Seconds by which video loads follow the others.
     */
    public int delayLoadVideoTime;

    /**
     * Adapters keyed by "name/type", filled lazily by getAdapter.
     */
    private final HashMap<String, AdAdapter> adapters = new HashMap<>();
    /**
     * A main-thread handler, so delayed video loads run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The banner last placed by showBanner, kept so hideBanner can detach it.
     */
    private View bannerView;
    /**
     * The container the native ad was last bound into; hideNative empties it.
     */
    private ViewGroup nativeLayout;
    /**
     * The frame created by the activity overload of showNative. It is null when the caller
     * supplied its own group.
     */
    private FrameLayout nativeFrame;

    private AdManager() {
    }

    public static AdManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final AdManager instance = new AdManager();
    }

    /**
     * The one listener given to every adapter. It keeps failMap in step with load results and
     * passes each event on when an app listener is set.
     */
    private final AdsListener adsListener = new AdsListener() {
        @Override
        public void onAdInit(AdBase ad) {
            if (adListener != null) adListener.onAdInit(ad, "init");
        }

        @Override
        public void onAdStartLoad(AdBase ad) {
            if (adListener != null) adListener.onAdStartLoad(ad);
        }

        @Override
        public void onAdLoadSucceeded(AdBase ad) {
            // A success takes the network off its type's fail list. When ad is an AdsData, removal
            // matches by name and type.
            if (failMap.get(ad.type.hashCode()) != null) {
                failMap.get(ad.type.hashCode()).remove(ad);
            }
            if (adListener != null) adListener.onAdLoadSucceeded(ad);
        }

        @Override
        public void onAdError(AdBase ad, String msg, Exception e) {
            // Failures are grouped by the hash of the type string, the same keys AdType holds; for
            // example "video" gives TYPE_VIDEO_HASH.
            int key = ad.type.hashCode();
            if (failMap.get(key) == null) {
                failMap.put(key, new CopyOnWriteArrayList<AdBase>());
            }
            // addIfAbsent keeps each network at most once per type, however often it fails.
            failMap.get(key).addIfAbsent(ad);
            if (adListener != null) adListener.onAdError(ad, msg, e);
        }

        @Override
        public void onAdShow(AdBase ad) {
            if (adListener != null) adListener.onAdShow(ad);
        }

        @Override
        public void onAdClicked(AdBase ad) {
            if (adListener != null) adListener.onAdClicked(ad);
        }

        @Override
        public void onAdClosed(AdBase ad) {
            if (adListener != null) adListener.onAdClosed(ad);
            // a closed interstitial or video loads the next one
            AdAdapter adapter = adapters.get(ad.name + "/" + ad.type);
            // The adapter is looked up under the same name/type key getAdapter stores it under. A
            // network never created through getAdapter is not reloaded.
            if (adapter != null) adapter.loadAd();
        }

        @Override
        public void onRewarded(AdBase ad) {
            if (adListener != null) adListener.onRewarded(ad);
        }
    };

    /**
     * Passes the configured age to Smaato only when it is positive; 0 or less leaves the SDK
     * untouched.
     */
    public void smaatoSetAge() {
        int age = AdConfigService.getInstance().age;
        if (age > 0) {
            SmaatoSdk.setAge(age);
        }
    }

    /**
     * The adapter of a configured network, created on first use; null for a network this SDK
     * does not hold.
     */
    public AdAdapter getAdapter(AdsData data) {
        // For example, name "unity" with type "video" gives "unity/video", which creates a
        // UnityVideo.
        String key = data.name + "/" + data.type;
        AdAdapter adapter = adapters.get(key);
        if (adapter == null) {
            switch (key) {
                case "fineadboost/interstitial":
                    adapter = SelfInterstitial.getInstance();
                    break;
                case "fineadboost/banner":
                    adapter = SelfBanner.getInstance();
                    break;
                case "fineadboost/native":
                    adapter = SelfNative.getInstance();
                    break;
                case "smaato/banner":
                    adapter = new SmaatoBiddingBanner();
                    break;
                case "unity/video":
                    adapter = new UnityVideo();
                    break;
                default:
                    // Unknown keys return null without caching, so the switch runs again on each
                    // lookup.
                    return null;
            }
            // Singleton adapters may already hold adData, so it is set only when missing; new
            // instances always take data.
            if (adapter.adData == null) {
                adapter.adData = data;
            }
            // Every adapter reports to the manager's listener, replacing any listener it had.
            adapter.adsListener = adsListener;
            adapters.put(key, adapter);
        }
        return adapter;
    }

    /**
     * Loads every configured network that is neither loading nor ready.
     */
    public void loadAds() {
        SparseArray<ArrayList<AdsData>> all = AdConfigService.getInstance().allAdDatas;
        for (int i = 0; i < all.size(); i++) {
            for (AdsData data : all.valueAt(i)) {
                final AdAdapter adapter = getAdapter(data);
                // Skipping adapters that are loading or ready keeps repeated calls from starting
                // duplicate loads.
                if (adapter == null || adapter.loading || adapter.isReady()) {
                    continue;
                }
                // loading is set before the wait so that calls in between skip this adapter. The
                // load runs delayLoadVideoTime * 1000 ms later; for example, 5 gives 5000 ms.
                if (adapter instanceof VideoAdAdapter && delayLoadVideoTime > 0) {
                    adapter.loading = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.loadAd();
                        }
                    }, delayLoadVideoTime * 1000L);
                } else {
                    adapter.loadAd();
                }
            }
        }
    }

    /**
     * Forgets all failures and marks every created adapter idle and not ready, so the following
     * loadAds restarts every configured network, including ones that were ready.
     */
    public void resetAd() {
        failMap.clear();
        for (AdAdapter adapter : adapters.values()) {
            adapter.ready = false;
            adapter.loading = false;
        }
        loadAds();
    }

    /**
     * Walks the type's configured networks in list order and returns the first ready one.
     * Interstitials are asked with the page; the others ignore it. It returns null for an
     * unconfigured type or when none is ready.
     */
    private AdAdapter getReadyAdapter(int typeHash, String page) {
        ArrayList<AdsData> datas = AdConfigService.getInstance().allAdDatas.get(typeHash);
        for (int i = 0; datas != null && i < datas.size(); i++) {
            AdAdapter adapter = getAdapter(datas.get(i));
            // instanceof is false for null, so a null adapter falls to the second branch, which
            // also rejects it.
            if (adapter instanceof InterstitialAdAdapter ? ((InterstitialAdAdapter) adapter).isReady(page)
                    : adapter != null && adapter.isReady()) {
                return adapter;
            }
        }
        return null;
    }

    public boolean hasInterstitial(String page) {
        return getReadyAdapter(AdType.TYPE_INTERSTITIAL_HASH, page) != null;
    }

    public void showInterstitial(String page) {
        AdAdapter adapter = getReadyAdapter(AdType.TYPE_INTERSTITIAL_HASH, page);
        if (adapter != null) {
            ((InterstitialAdAdapter) adapter).show(page);
        }
    }

    public boolean hasVideo(String page) {
        return getReadyAdapter(AdType.TYPE_VIDEO_HASH, page) != null;
    }

    public void showVideo(String page) {
        AdAdapter adapter = getReadyAdapter(AdType.TYPE_VIDEO_HASH, page);
        if (adapter != null) {
            ((VideoAdAdapter) adapter).show(page);
        }
    }

    public boolean hasBanner(String page) {
        return getReadyAdapter(AdType.TYPE_BANNER_HASH, page) != null;
    }

    /**
     * Places the ready banner in the activity at gravity, moved down by y, reports its show, and
     * loads the next one.
     */
    public void showBanner(Activity activity, int gravity, float y) {
        // Banners ignore the page, so null is passed.
        AdAdapter adapter = getReadyAdapter(AdType.TYPE_BANNER_HASH, null);
        if (adapter == null || activity == null) {
            return;
        }
        // The previous banner is removed first, so only one is placed at a time.
        hideBanner();
        View view = ((BannerAdAdapter) adapter).getBannerView();
        if (view != null) {
            // A view can have only one parent, so it is detached before addContentView.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Keeps the view's own size when it has layout params, otherwise wraps its content.
            // gravity sets where it sits in the content frame.
            activity.addContentView(view, new FrameLayout.LayoutParams(params == null ? -2 : params.width,
                    params == null ? -2 : params.height, gravity));
            // y is a translation in pixels applied after layout, so positive values move the
            // banner down.
            view.setTranslationY(y);
            bannerView = view;
            // The show is reported here with the adapter's adData, since the manager places the
            // view itself.
            adsListener.onAdShow(adapter.adData);
        }
        // A fresh load starts right after placing, so the next banner is prepared.
        adapter.loadAd();
    }

    public void hideBanner() {
        if (bannerView != null && bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerView = null;
    }

    public boolean hasNative(String page) {
        return getReadyAdapter(AdType.TYPE_NATIVE_HASH, page) != null;
    }

    /**
     * Binds the ready native ad in a width by height frame at x, y over the activity.
     */
    public void showNative(Activity activity, int width, int height, int x, int y, String page) {
        // Returns before creating a frame when nothing is ready, so no empty frame is added.
        if (activity == null || !hasNative(page)) {
            return;
        }
        hideNative();
        nativeFrame = new FrameLayout(activity);
        // width and height are in pixels; x and y become margins from the content's top left.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        // addContentView places the frame over the existing content.
        activity.addContentView(nativeFrame, params);
        showNative(nativeFrame, page);
    }

    public void showNative(ViewGroup group, String page) {
        AdAdapter adapter = getReadyAdapter(AdType.TYPE_NATIVE_HASH, page);
        if (adapter == null || group == null) {
            return;
        }
        // Recorded so hideNative can clear it later.
        nativeLayout = group;
        ((NativeAdAdapter) adapter).adLayout = group;
        ((NativeAdAdapter) adapter).bindView(page);
        // Reloads at once so the next native ad is ready.
        adapter.loadAd();
    }

    public void hideNative() {
        if (nativeLayout != null) {
            // A caller's group is only emptied. A frame made by the activity overload is also
            // detached from its parent.
            nativeLayout.removeAllViews();
        }
        if (nativeFrame != null && nativeFrame.getParent() != null) {
            ((ViewGroup) nativeFrame.getParent()).removeView(nativeFrame);
        }
        nativeLayout = null;
        nativeFrame = null;
    }
}
