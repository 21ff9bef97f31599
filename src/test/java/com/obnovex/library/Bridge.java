package com.obnovex.library;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mivator.footbattle.free.adboost.AdActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays Unity's part for the tests and the host example: launches RedRainUnityActivity, runs the
 * main looper, reads what reached Unity and opens the activities that the SDK starts.
 */
public class Bridge {

    public final ActivityController<RedRainUnityActivity> controller;
    public final RedRainUnityActivity activity;

    public Bridge() {
        controller = Robolectric.buildActivity(RedRainUnityActivity.class).setup();
        activity = controller.get();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each UnitySendMessage so far, as "SDKManager.Method(param)".
     */
    public static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            messages.add(item.msg);
        }
        return messages;
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Opens an AdActivity that the SDK started.
     */
    public static ActivityController<AdActivity> open(Intent intent) {
        ActivityController<AdActivity> ad = Robolectric.buildActivity(AdActivity.class, intent).setup();
        idle();
        return ad;
    }
}
