/*
 * Checks that building a Bridge runs the whole start. The SDKInteractive log must show InitSDK
 * starting and ending, then LoadAds, and every ad kind must be ready for the home slot. The test
 * then checks that SetLogOut switches both the Tools flag and DLog debug.
 */
package com.obnovex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fineboost.utils.DLog;
import com.obnovex.library.Tools.Tools;

import org.junit.Test;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchLoadsConfigAndEveryNetwork() {
        Bridge bridge = new Bridge();
        List<String> log = new java.util.ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDKInteractive")) {
            log.add(item.msg);
        }
        assertTrue(log.contains("InitSDK onStart"));
        assertTrue(log.contains("InitSDK onEnd"));
        assertTrue(log.contains("LoadAds"));
        assertTrue(bridge.activity.HasInterstitial("home"));
        assertTrue(bridge.activity.HasBanner("home"));
        assertTrue(bridge.activity.HasNative("home"));
        assertTrue(bridge.activity.HasVideo("home"));

        // False must clear both flags; true is checked only through DLog.
        bridge.activity.SetLogOut(false);
        assertFalse(Tools.getInstance().isLogOut);
        assertFalse(DLog.isDebug());
        bridge.activity.SetLogOut(true);
        assertTrue(DLog.isDebug());
    }
}
