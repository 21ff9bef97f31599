/*
 * Bridges a Unity game to an ad SDK reached through SDKAgent, and reports ad impressions to
 * Adjust. Unity calls the public methods on this activity. Each one forwards to SDKAgent and logs
 * through Tools. Results go back to Unity either as return values or as UnitySendMessage calls to
 * the SDKManager object. onCreate registers the ad listener, starts SDKAgent and loads ads once
 * its init callback ends, and the lifecycle overrides pass resume, pause and destroy on to
 * SDKAgent. Ad shown events also go to Adjust, but only after Unity has supplied an event token.
 */
package com.obnovex.library;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.obnovex.library.Tools.Tools;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.mivator.footbattle.free.AdListener;
import com.mivator.footbattle.free.ExitListener;
import com.mivator.footbattle.free.IconClickListener;
import com.mivator.footbattle.free.InitCallback;
import com.mivator.footbattle.free.SDKAgent;
import com.mivator.footbattle.free.YFTimeCallBack;
import com.mivator.footbattle.free.adboost.model.NativeAdData;
import com.mivator.footbattle.free.ads.model.AdBase;

import java.util.List;

/**
 * 接口
 * 初始化SDK                                                            //InitSDK
 * 设置年龄                                                             //SetAge(int age)
 * 设置ZONE ID                                                         //SetUnityZoneId(String zone_id)
 * 设置PUSH                                                           //SetPushEnable(boolean enable)
 * 设置FACEBOOK 参数                                                   //SetFacebookTestId(String test_id)
 * 设置ADMOB 参数                                                      //SetAdmobMaxRating(String max_rating)
 * 设置广告接口回调                                                     //SetADListener
 * 加载广告                                                            //LoadAds()
 * 设置延迟加载视频时间                                                  //SetDelayLoadVideoTime(int time)
 * 获取服务器时间                                                       //GetTime()
 * 设置加载广告调用的Activity是否为Null                                   //SetNoActivity(boolean is_not_activity)
 * 重置广告状态                                                         //ResetAD()
 *                                                                     //SetVersionCheckEnable(boolean versionCheckEnable)
 * 查找广告、任务墙                                                      //HasVideoOrTask(String page)
 * 获取原生数据                                                         //GetNativeAdData
 *                                                                     //GetSelfNativeAdData(String self_entry, int native_ad_self)
 *                                                                     //GetCheckCtrl()
 *                                                                     //GetCheckCtrl(String key)
 *                                                                     //SetHomeShowInterstitial(boolean homeShowInterstitial)
 *                                                                     //HasInterstitial (String page)
 *                                                                     //ShowInterstitial(String page)
 *                                                                     //ShowInterstitial(String page, int num)
 *                                                                     //HideInterstitial()
 *                                                                     //HasVideo(String page)
 *                                                                     //ShowVideoAD(String page)
 *                                                                     //HasNative(String page)
 *                                                                     //ShowNative(int width, int height, int x, int y, String page)
 *                                                                     //HideNative()
 *                                                                     //HasBanner(String page)
 *                                                                     //ShowBanner()
 *                                                                     //ShowBanner(int dir)
 *                                                                     //ShowBanner(int gravity, float y)
 *                                                                     //HideBanner()
 *                                                                     //ShowExit()
 *                                                                     //HasIcon()
 *                                                                     //ShowIcon(int width, int height, int x, int y)
 *                                                                     //HideIcon()
 *                                                                     //IconClick()
 *                                                                     //HasOffer()
 *                                                                     //HasOffer(int taskType)
 *                                                                     //ShowOffer()
 *                                                                     //ShowOffer(int taskType)
 *                                                                     //HasMore()
 *                                                                     //ShowMore()
 *                                                                     //ShowPush()
 */
public class RedRainUnityActivity extends UnityPlayerActivity {

    /**
     * True once Unity has called InitSDK. From then on SetAge, SetUnityZoneId, SetPushEnable,
     * SetFacebookTestId and SetAdmobMaxRating return at once.
     */
    private boolean isInitSDK = false;
    /**
     * Adjust event token for ad impressions. While it stays empty, SetAdjustEvent returns before
     * building any event, so no impression is tracked.
     */
    private String tokenID = "";

    //参数---------------------------------------------------------------------------
    private Activity currentActivity;

    //接口---------------------------------------------------------------------------
    //SDK生命周期接口
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before LoadAds can run, because LoadAds and the show and hide calls pass
        // currentActivity to SDKAgent.
        currentActivity = this;

        Tools.getInstance().LogOut("InitSDK");

        // The ad listener is registered before SDKAgent.onCreate starts. That way it is already in
        // place when onEnd triggers the first ad load.
        SetADListener();

        // SDK start-up happens here on every activity creation, independent of Unity's InitSDK
        // call.
        SDKAgent.onCreate(this, new InitCallback() {
            @Override
            public void onStart() {
                Tools.getInstance().LogOut("InitSDK onStart");
            }

            @Override
            public void onEnd() {
                Tools.getInstance().LogOut("InitSDK onEnd");

                // Ads are loaded only after the SDK reports the end of initialisation, not right
                // after onCreate returns.
                LoadAds();
            }
        });
    }

    /**
     * Resume, pause and destroy are each passed to SDKAgent after the framework's own handling, so
     * the SDK follows the activity lifecycle.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SDKAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKAgent.onDestroy(this);
    }

    /**
     * super.onBackPressed is never called, so Back does not close the activity directly. It opens
     * the SDK's exit prompt instead.
     */
    @Override
    public void onBackPressed() {
        SDKAgent.showExit(this, new ExitListener() {
            @Override
            public void onNo() {
            }

            @Override
            public void onExit() {
                // Only the exit choice ends the app here. Choosing no leaves the game running, and
                // unlike ShowExit, Unity is told nothing in either case.
                SDKAgent.exit(RedRainUnityActivity.this);

                Tools.getInstance().LogOut("onBackPressed onExit");
            }
        });
    }

    //初始化SDK前接口
    public void InitSDK(){
        // Only raises the flag; it does not start the SDK, which onCreate already did. Any Set
        // call that Unity wants applied must come before this one.
        isInitSDK = true;
    }

    public void SetAdjustEventTokenID(String _tokenID){
        // Should not be null, because SetAdjustEvent calls isEmpty on the token before its try
        // block. An empty string turns tracking off.
        tokenID = _tokenID;

        Tools.getInstance().LogOut("SetAdjustEventTokenID _tokenID===>:"+_tokenID);
    }

    public void SetAge(int age){
        // Same guard as the four setters below: once InitSDK has run, the value is ignored and
        // nothing is logged.
        if (isInitSDK)
            return;

        SDKAgent.setAge(age);

        Tools.getInstance().LogOut("SetAge");
    }

    public void SetUnityZoneId(String zone_id){
        if (isInitSDK)
            return;

        SDKAgent.setUnityZoneId(zone_id);

        Tools.getInstance().LogOut("SetUnityZoneId");
    }

    public void SetPushEnable(boolean needPush){
        if (isInitSDK)
            return;

        SDKAgent.setPushEnable(needPush);

        Tools.getInstance().LogOut("SetPushEnable");
    }

    public void SetFacebookTestId(String test_id){
        if (isInitSDK)
            return;

        SDKAgent.setFacebookTestId(test_id);

        Tools.getInstance().LogOut("SetFacebookTestId");
    }

    public void SetAdmobMaxRating(String max_rating){
        if (isInitSDK)
            return;

        SDKAgent.setAdmobMaxRating(max_rating);

        Tools.getInstance().LogOut("SetAdmobMaxRating");
    }

    //正式运行时SDK接口
    //设置广告回调
    public void SetADListener(){
        Tools.getInstance().LogOut("SetADListener");

        // Four callbacks (rewarded, shown, closed, clicked) reach Unity, each with a
        // "type#name#adId" string. Errors, load success and no-fill are left empty, so Unity hears
        // nothing for those.
        SDKAgent.setAdListener(new AdListener(){

            @Override
            public void onAdError(AdBase adBase, String errorMsg, Exception e) {

            }

            @Override
            public void onAdLoadSucceeded(AdBase adBase) {

            }

            @Override
            public void onRewarded(AdBase adBase) {
                super.onRewarded(adBase);

                Tools.getInstance().LogOut("setAdListener onRewarded adBaseID===>:"+adBase.adId);

                // Sent to the Unity method Rewarded. For example, an ad with type "video", name
                // "net" and adId "42" arrives as "video#net#42".
                SendMessageToUnity("Rewarded", GetADBaseValue(adBase));
            }

            @Override
            public void onAdShow(AdBase adBase) {
                super.onAdShow(adBase);

                Tools.getInstance().LogOut("setAdListener onAdShow adBaseID===>:"+adBase.adId);

                // The message to Unity is built before SetAdjustEvent replaces null fields with
                // "". A null name therefore reaches Unity as the text "null", for example
                // "video#null#42".
                SendMessageToUnity("AdShow", GetADBaseValue(adBase));

                // Impression tracking happens only for shown ads, not for clicks, closes or
                // rewards.
                SetAdjustEvent(adBase);
            }

            @Override
            public void onAdClosed(AdBase adBase) {
                super.onAdClosed(adBase);

                Tools.getInstance().LogOut("setAdListener onAdClosed adBaseID===>:"+adBase.adId);

                SendMessageToUnity("AdClosed", GetADBaseValue(adBase));
            }

            @Override
            public void onAdNoFound(AdBase adBase) {

            }

            @Override
            public void onAdClicked(AdBase adBase) {
                super.onAdClicked(adBase);

                Tools.getInstance().LogOut("setAdListener onAdClicked adBaseID===>:"+adBase.adId);

                SendMessageToUnity("AdClicked", GetADBaseValue(adBase));
            }
        });
    }

    //加载广告
    public void LoadAds(){
        // Uses the stored activity. It is called automatically from onEnd, and Unity may also call
        // it again.
        SDKAgent.onLoadAds(currentActivity);

        Tools.getInstance().LogOut("LoadAds");
    }

    //设置延迟加载视频广告时间
    public void SetDelayLoadVideoTime(int time){
        SDKAgent.setDelayLoadVideoTime(time);

        Tools.getInstance().LogOut("SetDelayLoadVideoTime time===>:"+time);
    }

    //获取服务器时间
    public void GetTime(){
        // The server time string is passed unchanged to Unity's GetTimeCallBack. On failure only a
        // log line is written and no message goes to Unity.
        SDKAgent.getTime(new YFTimeCallBack() {
            @Override
            public void onSuccess(String strTime) {
                Tools.getInstance().LogOut("onSuccess msg===>:"+strTime);

                SendMessageToUnity("GetTimeCallBack", strTime);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                Tools.getInstance().LogOut("onFail errorCode===>:"+errorCode+" || msg===>:"+msg);
            }
        });
    }

    public void SetNoActivity(boolean is_not_activity){
        SDKAgent.setNoActivity(is_not_activity);

        Tools.getInstance().LogOut("SetNoActivity noActivity===>:"+is_not_activity);
    }

    //重置广告
    public void ResetAD(){
        SDKAgent.resetAd();

        Tools.getInstance().LogOut("ResetAD");
    }

    //是否开启应用升级功能
    public void SetVersionCheckEnable(boolean versionCheckEnable){
        SDKAgent.setVersionCheckEnable(versionCheckEnable);

        Tools.getInstance().LogOut("setVersionCheckEnable versionEnable===>:"+versionCheckEnable);
    }

    //查找任务墙或者视频广告
    public int HasVideoOrTask(String page){
        // SDKAgent.hasVideoOrTask is queried twice: once for the log text and once for the value
        // returned to the caller.
        Tools.getInstance().LogOut("HasVideoOrTask int===>:"+SDKAgent.hasVideoOrTask(page));

        return SDKAgent.hasVideoOrTask(page);
    }

    //获取自渲染广告数据
    public NativeAdData GetNativeAdData(){
        Tools.getInstance().LogOut("GetNativeAdData");

        // Returns whatever SDKAgent supplies, with no null check. The page overload below does the
        // same for a named page.
        return SDKAgent.getNativeAdData();
    }

    public NativeAdData GetNativeAdData(String page){
        Tools.getInstance().LogOut("GetNativeAdData page===>:"+page);

        return SDKAgent.getNativeAdData(page);
    }

    public List<NativeAdData> GetSelfNativeAdData(String nativeAdSelfEntryName, int nativeAdSelfMax){
        Tools.getInstance().LogOut("GetSelfNativeAdData entry===>:"+nativeAdSelfEntryName+" || size===>:"+nativeAdSelfMax);

        // The entry name and the maximum count are passed straight through, and the list from
        // SDKAgent is returned as is.
        return SDKAgent.getSelfNativeAdData(nativeAdSelfEntryName, nativeAdSelfMax);
    }

    public void GetCheckCtrl(){
        // Unlike GetTime, nothing is returned or sent to Unity here; the call only triggers
        // SDKAgent.getCheckCtrl.
        SDKAgent.getCheckCtrl();

        Tools.getInstance().LogOut("GetCheckCtrl");
    }

    public void GetCheckCtrl(String key){
        SDKAgent.getCheckCtrl(key);

        Tools.getInstance().LogOut("GetCheckCtrl key===>:"+key);
    }

    public void SetHomeShowInterstitial(boolean isHomeShowInterstitial){
        SDKAgent.setHomeShowInterstitial(isHomeShowInterstitial);

        Tools.getInstance().LogOut("SetHomeShowInterstitial  homeShowInterstitial===>:"+isHomeShowInterstitial);
    }

    public boolean HasInterstitial(String page){
        // As in every Has method here, the logged value and the returned value come from separate
        // SDKAgent calls.
        Tools.getInstance().LogOut("hasInterstitial ===>:"+SDKAgent.hasInterstitial(page));

        return SDKAgent.hasInterstitial(page);
    }

    public void ShowInterstitial(String page) {
        SDKAgent.showInterstitial(page);

        Tools.getInstance().LogOut("ShowInterstitial page===>:"+page);
    }

    public void ShowInterstitial(String page, int count){
        // The count is forwarded untouched. The log labels it as type.
        SDKAgent.showInterstitial(page, count);

        Tools.getInstance().LogOut("ShowInterstitial page===>:"+page+" || type===>:"+count);
    }

    public void HideInterstitial(){
        // Hide calls pass the same stored activity that the show calls used.
        SDKAgent.hideInterstitial(currentActivity);

        Tools.getInstance().LogOut("hideInterstitial");
    }

    public boolean HasVideo(String page){
        Tools.getInstance().LogOut("HasVideo page===>:"+page+" || bool===>:"+SDKAgent.hasVideo(page));

        return SDKAgent.hasVideo(page);
    }

    public void ShowVideoAD(String page){
        SDKAgent.showVideo(page);

        Tools.getInstance().LogOut("ShowVideoAD page===>:"+page);
    }

    public boolean HasNative(String page){
        Tools.getInstance().LogOut("HasNative page===>:"+page+" || bool===>:"+SDKAgent.hasNative(page));

        return SDKAgent.hasNative(page);
    }

    public void ShowNative(int width, int height,int x, int y, String page){
        // Width, height and position are passed in the order width, height, x, y, followed by the
        // page name. No checks are applied.
        SDKAgent.showNative(currentActivity, width, height, x, y, page);

        Tools.getInstance().LogOut("ShowNative width===>:"+width+" || height===>:"+height+" || x===>:"+x+" || y===>:"+y+" || page===>:"+page);

    }

    public void ShowNative(ViewGroup group, int iconRsId, String page){
        // Takes an Android ViewGroup and a resource id instead of a rectangle, so SDKAgent draws
        // into an existing view hierarchy.
        SDKAgent.showNative(group, iconRsId, page);

        Tools.getInstance().LogOut("ShowNative viewGroup===>:"+group+" || type===>:"+iconRsId+" || page===>:"+page);
    }

    public void HideNative(){
        SDKAgent.hideNative(currentActivity);

        Tools.getInstance().LogOut("HideNative");
    }

    public boolean HasBanner(String page){
        Tools.getInstance().LogOut("HasBanner page===>:"+page+" || bool===>:"+SDKAgent.hasBanner(page));

        return SDKAgent.hasBanner(page);
    }

    public void ShowBanner(){
        // Three banner overloads: no placement argument, a single direction value, or a gravity
        // plus a float y that the log calls a translation.
        SDKAgent.showBanner(currentActivity);

        Tools.getInstance().LogOut("ShowBanner");
    }

    public void ShowBanner(int dir){
        SDKAgent.showBanner(currentActivity, dir);

        Tools.getInstance().LogOut("ShowBanner gravity===>:"+dir);
    }

    public void ShowBanner(int gravity, float y){
        SDKAgent.showBanner(currentActivity, gravity, y);

        Tools.getInstance().LogOut("ShowBanner gravity===>:"+gravity+" || setTranslationY==>:"+y);
    }

    public void HideBanner(){
        SDKAgent.hideBanner(currentActivity);

        Tools.getInstance().LogOut("HideBanner");
    }

    public void ShowExit(){
        // Unlike onBackPressed, neither choice exits here. Both outcomes are handed to Unity, with
        // an empty parameter, as ShowExitOnNoCallBack or ShowExitOnExitCallBack.
        SDKAgent.showExit(currentActivity, new ExitListener() {
            @Override
            public void onNo() {
                Tools.getInstance().LogOut("onNo");

                SendMessageToUnity("ShowExitOnNoCallBack", "");
            }

            @Override
            public void onExit() {
                Tools.getInstance().LogOut("onExit");

                SendMessageToUnity("ShowExitOnExitCallBack", "");

            }
        });
    }

    public boolean HasIcon(){
        Tools.getInstance().LogOut("HasIcon bool ===>:"+SDKAgent.hasIcon());

        return SDKAgent.hasIcon();
    }

    public void ShowIcon(int width, int height, int x, int y){
        // Passes the shared iconClickListener field, so clicks on the shown icon come back to
        // Unity as IconClickCallBack.
        SDKAgent.showIcon(currentActivity, width, height, x, y, iconClickListener);

        Tools.getInstance().LogOut("ShowIcon width===>:"+width+" || height===>:"+height+" || x===>:"+x+" || y===>:"+y);
    }

    public void HideIcon(){
        SDKAgent.hideIcon(currentActivity);

        Tools.getInstance().LogOut("HideIcon");
    }

    public void IconClick(){
        // Forwards a click made on the Unity side to SDKAgent. Unity receives no callback from
        // this path.
        SDKAgent.iconClick();

        Tools.getInstance().LogOut("IconClick");
    }

    public boolean HasOffer(){
        Tools.getInstance().LogOut("HasOffer bool===>:"+SDKAgent.hasOffer());

        return SDKAgent.hasOffer();
    }

    /**
     * The taskType overload follows the same pattern as HasOffer() above, with the task type
     * passed through unchanged.
     */
    public boolean HasOffer(int taskType){
        Tools.getInstance().LogOut("HasOffer taskType===>:"+taskType+" || bool===>:"+SDKAgent.hasOffer(taskType));

        return SDKAgent.hasOffer(taskType);
    }

    public void ShowOffer(){
        SDKAgent.showOffer();

        Tools.getInstance().LogOut("ShowOffer");
    }

    public void ShowOffer(int taskType){
        SDKAgent.showOffer(taskType);

        Tools.getInstance().LogOut("ShowOffer taskType===>:"+taskType);
    }

    public boolean HasMore(){
        Tools.getInstance().LogOut("HasMore bool===>:"+SDKAgent.hasMore());

        return SDKAgent.hasMore();
    }

    public void ShowMore(){
        SDKAgent.showMore();

        Tools.getInstance().LogOut("ShowMore");
    }

    public void ShowPush(){
        // SDKAgent receives the application context here rather than the activity itself.
        SDKAgent.showPush(currentActivity.getApplicationContext());

        Tools.getInstance().LogOut("ShowPush");
    }

    public void isChildFacebook(boolean isChild){
        // Forwarded without a log line and without the InitSDK guard used by the other setup
        // calls.
        SDKAgent.isChildFacebook(isChild);
    }

    //其他
    public void SetLogOut(boolean enable){
        Tools.getInstance().LogOut("SetLogOut  enable==>:"+enable);

        // One flag drives both this bridge's logging (Tools.isLogOut) and SDKAgent's debug mode,
        // so they are always switched together.
        Tools.getInstance().isLogOut = enable;

        SDKAgent.setDebug(enable);
    }

    //给Unity端发送消息
    public void SendMessageToUnity(String methodName, String param){
        // Unity calls the method named methodName on the GameObject named SDKManager. Renaming
        // that object or its methods on the Unity side breaks every callback in this class.
        UnityPlayer.UnitySendMessage("SDKManager", methodName, param);

        Tools.getInstance().LogOut("SendMessageToUnity methodName===>:"+methodName+" || param===>:"+param);
    }

    //回调函数
    //广告参数回调
    private String GetADBaseValue(AdBase adBase){
        // Joins three fields with '#', in the order type, name, adId, for Unity to split. The page
        // field is not included.
        return adBase.type + "#" + adBase.name + "#" + adBase.adId;
    }

    //Adjust渲染成功事件
    private void SetAdjustEvent(AdBase adBase){
        Tools.getInstance().LogOut("SetAdjustEvent");

        // An empty token means Unity never called SetAdjustEventTokenID, or passed "". In that
        // case the event is skipped entirely.
        if (tokenID.isEmpty()){
            Tools.getInstance().LogOut("SetAdjustEvent tokenID.isEmpty");

            return;
        }

        try {
            // Every field is replaced in place on the shared adBase, so each callback parameter
            // gets a non-null string. The change stays on the object after this call returns.
            if (adBase.type == null)
                adBase.type = "";

            if (adBase.page == null)
                adBase.page = "";

            if (adBase.name == null)
                adBase.name = "";

            if (adBase.adId == null)
                adBase.adId = "";

            AdjustEvent adjustEvent = new AdjustEvent(tokenID);
            adjustEvent.addCallbackParameter("ad_pid", adBase.adId);
            adjustEvent.addCallbackParameter("ad_adtype", adBase.type);
            adjustEvent.addCallbackParameter("ad_adnet", adBase.name);
            adjustEvent.addCallbackParameter("ad_page", adBase.page);
            // ad_event is always "1"; this method runs only from onAdShow.
            adjustEvent.addCallbackParameter("ad_event", "1");

            //当前时间的秒数
            int dateTime = (int) (System.currentTimeMillis()/1000);
            // Seconds since the Unix epoch, truncated. For example, 12,345,678 ms becomes 12345.
            // The int cast holds the value only while it stays at or below 2,147,483,647.
            adjustEvent.addCallbackParameter("ad_date", dateTime+"");
            Adjust.trackEvent(adjustEvent);

            Tools.getInstance().LogOut("SetAdjustEvent complete");
        } catch (Exception e) {
            // Any exception from building or sending the event is logged and swallowed. The ad
            // show callback and the earlier Unity message are unaffected.
            e.printStackTrace();

            Tools.getInstance().LogOut("SetAdjustEvent e==>:"+e);
        }
    }

    /**
     * Created along with the activity and reused for every ShowIcon call. Each click sends
     * IconClickCallBack to Unity with an empty parameter.
     */
    public IconClickListener iconClickListener = new IconClickListener() {
        @Override
        public void onIconClick() {
            Tools.getInstance().LogOut("IconClickListener onIconClick");

            SendMessageToUnity("IconClickCallBack", "");

        }
    };


}
