/*
 * Static entry point the game calls for lifecycle, config and ads. onCreate records the
 * application, the current activity and the screen density, sets the banner width from the screen
 * width in dp, then has BaseAgent update its info. When that finishes, the callback loads the
 * cached config into AdConfigService, the Campaign list and Push, and only then reports onEnd.
 * Most other methods forward to AdManager, IconManager or the adboost singletons. Static flags
 * shared by these methods are set by the setters and read back in onResume, onLoadAds, showPush
 * and checkVersion.
 */
package com.mivator.footbattle.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.core.plugin.InfoUpdateCallback;
import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.mivator.footbattle.free.adboost.ExitAd;
import com.mivator.footbattle.free.adboost.IconAdView;
import com.mivator.footbattle.free.adboost.IconManager;
import com.mivator.footbattle.free.adboost.MoreAd;
import com.mivator.footbattle.free.adboost.OfferAd;
import com.mivator.footbattle.free.adboost.PushAd;
import com.mivator.footbattle.free.adboost.adapter.InterstitialAdapter;
import com.mivator.footbattle.free.adboost.model.Campaign;
import com.mivator.footbattle.free.adboost.model.DataAdapter;
import com.mivator.footbattle.free.adboost.model.NativeAdData;
import com.mivator.footbattle.free.adboost.model.Push;
import com.mivator.footbattle.free.ads.common.AdSize;
import com.mivator.footbattle.free.nads.AdManager;
import com.mivator.footbattle.free.nads.service.AdConfigService;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * SDK 接口: the game's one entry to the config, the ad networks and the self-promotion ads.
 */
public class SDKAgent {

    /**
     * Read only by showPush, so it is on by default.
     */
    private static boolean pushEnable = true;
    /**
     * When true, onLoadAds loads ads without replacing BaseAgent.currentActivity.
     */
    private static boolean noActivity = false;
    /**
     * Together with paused, decides whether onResume shows the "home" interstitial.
     */
    private static boolean homeShowInterstitial = false;
    /**
     * Off by default, so the check that loadConfig runs does nothing until
     * setVersionCheckEnable(true) is called.
     */
    private static boolean versionCheckEnable = false;
    /**
     * Set by onPause and cleared at the end of onResume, so onResume can tell a return from the
     * background from the first resume after onCreate.
     */
    private static boolean paused = false;
    /**
     * ShowInterstitial(page, num) calls so far, by page.
     */
    private static final HashMap<String, Integer> interstitialCounts = new HashMap<>();

    //生命周期
    public static void onCreate(Activity activity, final InitCallback callback) {
        // Set first because later calls use AppStart.mApp, such as getTime and
        // AdAdapter.startActivity.
        AppStart.mApp = activity.getApplication();
        BaseAgent.currentActivity = activity;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        AdSize.density = metrics.density;
        // Width in dp, truncated by the cast: a screen 1080 px wide at density 3.0 passes 360 to
        // AdSize.ofWidth.
        AdSize.adSize = AdSize.ofWidth((int) (metrics.widthPixels / metrics.density));
        IconManager.getInstance().onCreate(activity);
        // onStart runs synchronously, while onEnd waits for the info update.
        callback.onStart();
        BaseAgent.updateInfo(new InfoUpdateCallback() {
            @Override
            public void onCall() {
                // The config is loaded before onEnd, so the game sees the ad config in place when
                // it is told that start-up has ended.
                loadConfig();
                callback.onEnd();
            }
        });
    }

    /**
     * Reads the cached config: the ad networks, the campaigns and the push.
     */
    private static void loadConfig() {
        try {
            String lastCfg = AppStart.cache.getString("last_app_cfg");
            // A missing or empty cache parses as "{}". If the JSON is malformed, the exception
            // skips AdConfigService, Campaign and Push, but checkVersion still runs because it
            // sits after the try.
            JSONObject config = new JSONObject(TextUtils.isEmpty(lastCfg) ? "{}" : lastCfg);
            AdConfigService.getInstance().init(config);
            // Campaign re-reads the same "last_app_cfg" cache entry itself rather than taking this
            // parsed object.
            Campaign.initFromJson();
            JSONObject cfg = config.optJSONObject("cfg");
            // When there is no "cfg" object, loadPush gets an empty string.
            Push.getInstance().loadPush(cfg == null ? "" : cfg.optString("push"));
        } catch (Exception e) {
            DLog.e(e);
        }
        checkVersion();
    }

    public static void onResume(Activity activity) {
        BaseAgent.currentActivity = activity;
        // coming back to the foreground
        if (paused && homeShowInterstitial && hasInterstitial("home")) {
            showInterstitial("home");
        }
        paused = false;
    }

    public static void onPause(Activity activity) {
        paused = true;
    }

    public static void onDestroy(Activity activity) {
        IconManager.getInstance().onDestroy(activity);
    }

    //初始化前设置
    public static void setAge(int age) {
        AdConfigService.getInstance().age = age;
    }

    public static void setUnityZoneId(String zoneId) {
        AdConfigService.getInstance().unityZoneId = zoneId;
    }

    public static void setPushEnable(boolean enable) {
        pushEnable = enable;
    }

    public static void setFacebookTestId(String testId) {
        AdConfigService.getInstance().facebookTestId = testId;
    }

    public static void setAdmobMaxRating(String maxRating) {
        AdConfigService.getInstance().admobMaxRating = maxRating;
    }

    public static void isChildFacebook(boolean isChild) {
        AdConfigService.getInstance().childFacebook = isChild;
    }

    //广告
    public static void setAdListener(AdListener listener) {
        AdManager.getInstance().adListener = listener;
    }

    public static void onLoadAds(Activity activity) {
        // The ads still load when noActivity is set; only the recorded activity stays unchanged.
        if (!noActivity) {
            BaseAgent.currentActivity = activity;
        }
        AdManager.getInstance().loadAds();
    }

    public static void setNoActivity(boolean isNoActivity) {
        noActivity = isNoActivity;
    }

    public static void setDelayLoadVideoTime(int seconds) {
        AdManager.getInstance().delayLoadVideoTime = seconds;
    }

    public static void resetAd() {
        AdManager.getInstance().resetAd();
    }

    public static void setDebug(boolean debug) {
        DLog.setDebug(debug);
    }

    //插屏
    public static void setHomeShowInterstitial(boolean show) {
        homeShowInterstitial = show;
    }

    public static boolean hasInterstitial(String page) {
        return AdManager.getInstance().hasInterstitial(page);
    }

    public static void showInterstitial(String page) {
        AdManager.getInstance().showInterstitial(page);
    }

    /**
     * Shows on every num-th call for the page.
     */
    public static void showInterstitial(String page, int num) {
        // The count grows by one per call and is never reset. With num 3, calls 3, 6, 9 and so on
        // show the ad. With num 0 or less the call only counts and never shows.
        Integer count = interstitialCounts.get(page);
        count = count == null ? 1 : count + 1;
        interstitialCounts.put(page, count);
        if (num > 0 && count % num == 0) {
            showInterstitial(page);
        }
    }

    public static void hideInterstitial(Activity activity) {
        InterstitialAdapter.hide();
    }

    //视频
    public static boolean hasVideo(String page) {
        return AdManager.getInstance().hasVideo(page);
    }

    public static void showVideo(String page) {
        AdManager.getInstance().showVideo(page);
    }

    /**
     * @return 1 when a video is ready, else 2 when an offer is there, else 0
     */
    public static int hasVideoOrTask(String page) {
        // hasOffer() asks about task type 0.
        if (hasVideo(page)) {
            return 1;
        }
        return hasOffer() ? 2 : 0;
    }

    //横幅
    public static boolean hasBanner(String page) {
        return AdManager.getInstance().hasBanner(page);
    }

    public static void showBanner(Activity activity) {
        // Defaults to bottom centre at y offset 0.
        showBanner(activity, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static void showBanner(Activity activity, int gravity) {
        showBanner(activity, gravity, 0);
    }

    public static void showBanner(Activity activity, int gravity, float y) {
        AdManager.getInstance().showBanner(activity, gravity, y);
    }

    public static void hideBanner(Activity activity) {
        AdManager.getInstance().hideBanner();
    }

    //原生
    public static boolean hasNative(String page) {
        return AdManager.getInstance().hasNative(page);
    }

    public static void showNative(Activity activity, int width, int height, int x, int y, String page) {
        AdManager.getInstance().showNative(activity, width, height, x, y, page);
    }

    public static void showNative(ViewGroup group, int iconRsId, String page) {
        AdManager.getInstance().showNative(group, page);
    }

    public static void hideNative(Activity activity) {
        AdManager.getInstance().hideNative();
    }

    public static NativeAdData getNativeAdData() {
        return getNativeAdData(null);
    }

    public static NativeAdData getNativeAdData(String page) {
        List<NativeAdData> datas = getSelfNativeAdData(page, 1);
        // Null when there is no native campaign.
        return datas.isEmpty() ? null : datas.get(0);
    }

    /**
     * Up to max native campaigns of the page entry.
     */
    public static List<NativeAdData> getSelfNativeAdData(String entry, int max) {
        List<NativeAdData> datas = new ArrayList<>();
        for (Campaign campaign : DataAdapter.getCampaigns("native", entry)) {
            // Stops once max items are taken. A max of 0 or less returns an empty list.
            if (datas.size() >= max) {
                break;
            }
            datas.add(new NativeAdData(campaign));
        }
        return datas;
    }

    //图标
    public static boolean hasIcon() {
        return IconManager.getInstance().hasIcon();
    }

    public static void showIcon(Activity activity, int width, int height, int x, int y, IconClickListener listener) {
        IconManager.getInstance().showIcon(activity, width, height, x, y, listener);
    }

    public static void hideIcon(Activity activity) {
        IconManager.getInstance().hideIcon();
    }

    public static void iconClick() {
        IconAdView.adClick();
    }

    //任务墙、更多
    public static boolean hasOffer() {
        return hasOffer(0);
    }

    public static boolean hasOffer(int taskType) {
        return OfferAd.getInstance().hasOffer(taskType);
    }

    public static void showOffer() {
        OfferAd.getInstance().show(0);
    }

    public static void showOffer(int taskType) {
        OfferAd.getInstance().showTask(taskType);
    }

    public static boolean hasMore() {
        return MoreAd.getInstance().hasMore();
    }

    public static void showMore() {
        MoreAd.getInstance().show();
    }

    //退出
    public static void showExit(Activity activity, ExitListener listener) {
        // The listener is set before show so that the dialog's answers reach it.
        ExitAd.getInstance().setAdListener(listener);
        ExitAd.getInstance().show();
    }

    public static void exit(Activity activity) {
        activity.finish();
    }

    //推送
    public static void showPush(Context context) {
        // When push is disabled, the call does nothing.
        if (pushEnable) {
            PushAd.getInstance().showPush(context);
        }
    }

    //服务器
    public static void getTime(YFTimeCallBack callBack) {
        // The callback runs synchronously. It gets the server time as a string when the network is
        // up, and onFail(-1, ...) otherwise.
        if (DeviceUtils.isNetworkAvailable(AppStart.mApp)) {
            callBack.onSuccess(String.valueOf(BaseAgent.getServerTime()));
        } else {
            callBack.onFail(-1, "network unavailable");
        }
    }

    public static String getCheckCtrl() {
        // The whole checkCtrl JSON as text. The keyed form returns "" for an absent key.
        return AdConfigService.getInstance().checkCtrl.toString();
    }

    public static String getCheckCtrl(String key) {
        return AdConfigService.getInstance().checkCtrl.optString(key, "");
    }

    public static void setVersionCheckEnable(boolean enable) {
        // The check runs right away, so enabling it after the config has loaded still shows the
        // prompt.
        versionCheckEnable = enable;
        checkVersion();
    }

    /**
     * Offers the config's update link when it names a version above the app's.
     */
    private static void checkVersion() {
        // Shows the dialog only when the check is enabled, an activity is known, the config's
        // versionCode is above the app's and updateUrl is not empty. For example, a config code of
        // 12 against an app code of 10 prompts, while 10 against 10 does not.
        final Activity activity = BaseAgent.currentActivity;
        if (!versionCheckEnable || activity == null) {
            return;
        }
        final AdConfigService config = AdConfigService.getInstance();
        try {
            // If the package lookup throws, the error is logged and no dialog is shown.
            int appVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            if (config.versionCode <= appVersion || TextUtils.isEmpty(config.updateUrl)) {
                return;
            }
        } catch (Exception e) {
            DLog.e(e);
            return;
        }
        // "Later" only dismisses the dialog; nothing is stored, so a later check prompts again.
        new AlertDialog.Builder(activity)
                .setMessage("A new version is available.")
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens updateUrl with ACTION_VIEW from the activity, as it stood when the
                        // check ran.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.updateUrl)));
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
