/*
 * Robolectric tests of the Unity-facing activity's server and settings calls: server time, check
 * controls, the version check dialog, ad reset, settings given before InitSDK and the no-activity
 * switch. Each test builds a fresh Bridge and calls methods on its RedRainUnityActivity. Where
 * answers are posted to the main looper, the test runs Bridge.idle before checking. Results are
 * read from the messages sent to Unity, from Robolectric shadows and from the logs.
 */
package com.obnovex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.fineboost.core.plugin.BaseAgent;
import com.mivator.footbattle.free.SDKAgent;
import com.mivator.footbattle.free.ads.AdListener;
import com.mivator.footbattle.free.ads.model.AdBase;
import com.mivator.footbattle.free.nads.AdManager;
import com.mivator.footbattle.free.nads.service.AdConfigService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    @Test
    public void getTimeSendsServerSecondsOnlyOnline() {
        Bridge bridge = new Bridge();
        bridge.activity.GetTime();
        String sent = Bridge.unityMessages().toString();
        // Every non-digit is stripped, so a message such as "[SDKManager.GetTimeCallBack(12345)]"
        // leaves 12345; the next line then checks the whole message around that number.
        long time = Long.parseLong(sent.replaceAll("\\D", ""));
        assertEquals("[SDKManager.GetTimeCallBack(" + time + ")]", sent);
        // The 5-second delta allows for the clock moving between the call and the check, since
        // BaseAgent.getServerTime is the local clock in seconds.
        assertEquals(System.currentTimeMillis() / 1000, time, 5);
        // With no active network the device looks offline, so the second GetTime must send
        // nothing; idling first lets any posted answer arrive before the count is checked.
        shadowOf(getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        bridge.activity.GetTime();
        Bridge.idle();
        assertEquals(1, Bridge.unityMessages().size());
    }

    @Test
    public void checkCtrlGivesValueOrEmpty() {
        new Bridge();
        // The keys come from the config loaded when the Bridge starts; an unknown key must give an
        // empty string, not null.
        assertEquals("1", SDKAgent.getCheckCtrl("shop"));
        assertEquals("", SDKAgent.getCheckCtrl("none"));
    }

    @Test
    public void versionCheckOffersUpdateOnlyWhenNewer() {
        Bridge bridge = new Bridge();
        bridge.activity.SetVersionCheckEnable(true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Bridge.idle();
        // Accepting the dialog must open the store page of the app's own package.
        Intent intent = Bridge.nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.mivator.footbattle.free", intent.getDataString());
        // With the config's version code at 1, assertSame requires that neither the enabled nor
        // the disabled check opens another dialog.
        AdConfigService.getInstance().versionCode = 1;
        bridge.activity.SetVersionCheckEnable(true);
        bridge.activity.SetVersionCheckEnable(false);
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void resetAdClearsFailuresAndReloadsAll() {
        Bridge bridge = new Bridge();
        AdManager ads = AdManager.getInstance();
        HashSet<String> started = new HashSet<>();
        ads.adListener = new AdListener() {
            public void onAdStartLoad(AdBase ad) {
                started.add(ad.name + ad.type);
            }
        };
        // A planted failure list under key 42 shows that ResetAD clears failures already recorded.
        ads.failMap.put(42, new CopyOnWriteArrayList<>());
        bridge.activity.ResetAD();
        Bridge.idle();
        assertEquals(0, ads.failMap.size());
        // Keys join name and type, so 5 counts distinct ads that started loading, not load calls.
        assertEquals(5, started.size());
    }

    @Test
    public void settersReachTheSdkOnlyBeforeInitSDK() {
        RedRainUnityActivity activity = new Bridge().activity;
        activity.SetAge(12);
        activity.SetPushEnable(false);
        // After InitSDK the setters must no longer reach the SDK: Smaato's last log line must
        // still be age 12, and ShowPush must post no notification.
        activity.InitSDK();
        activity.SetAge(30);
        activity.SetPushEnable(true);
        activity.ShowPush();
        activity.ResetAD();
        assertEquals(0, shadowOf(getApplication().getSystemService(NotificationManager.class)).size());
        List<ShadowLog.LogItem> smaato = ShadowLog.getLogsForTag("Smaato");
        assertEquals("setAge 12", smaato.get(smaato.size() - 1).msg);
        // Push is turned back on through SDKAgent itself, because the activity's setter no longer
        // reaches it after InitSDK.
        SDKAgent.setPushEnable(true);
    }

    @Test
    public void noActivityKeepsCurrentActivity() {
        Bridge other = new Bridge();
        Bridge current = new Bridge();
        other.activity.SetNoActivity(true);
        other.activity.LoadAds();
        // The Bridge built last holds BaseAgent.currentActivity, and LoadAds from the other one
        // must not take it over while SetNoActivity is true.
        assertSame(current.activity, BaseAgent.currentActivity);
        other.activity.SetNoActivity(false);
        other.activity.LoadAds();
        assertSame(other.activity, BaseAgent.currentActivity);
    }
}
