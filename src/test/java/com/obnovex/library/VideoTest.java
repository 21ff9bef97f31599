/*
 * Tests the rewarded video path. The first test shows a video and checks the Unity messages sent
 * and that a new video is loaded afterwards. The second test checks a delayed video load and the
 * three answers of HasVideoOrTask.
 */
package com.obnovex.library;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fineboost.core.plugin.AppStart;
import com.mivator.footbattle.free.adboost.model.Campaign;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * Suffix carried by every Unity message about the rewarded video, compared as a literal.
     */
    private static final String AD = "(video#unity#3456789/rewardedVideo)";

    @Test
    public void showVideoRewardsThenLoadsAgain() {
        RedRainUnityActivity unity = new Bridge().activity;
        assertTrue(unity.HasVideo("home"));
        unity.ShowVideoAD("home");
        Bridge.idle();
        // The Unity Ads stub completes a shown video at once, so one idle delivers show, reward
        // and close in that order.
        assertEquals(asList("SDKManager.AdShow" + AD, "SDKManager.Rewarded" + AD, "SDKManager.AdClosed" + AD),
                Bridge.unityMessages());
        assertTrue(unity.HasVideo("home"));
    }

    @Test
    public void delayedVideoLoadAndVideoOrTask() {
        RedRainUnityActivity unity = new Bridge().activity;
        // The answer is 1 while a video is ready.
        assertEquals(1, unity.HasVideoOrTask("home"));
        unity.SetDelayLoadVideoTime(5);
        unity.ResetAD();
        Bridge.idle();
        assertTrue(unity.HasInterstitial("home"));
        assertFalse(unity.HasVideo("home"));
        // The answer is 2 with no video but the campaign config present.
        assertEquals(2, unity.HasVideoOrTask("home"));
        AppStart.cache.putString("last_app_cfg", "{}");
        Campaign.initFromJson();
        // With the stored config emptied and the campaigns read again, the answer must be 0.
        assertEquals(0, unity.HasVideoOrTask("home"));
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertFalse(unity.HasVideo("home"));
        // The first 4900 ms fall short of the 5-second delay; the last 100 ms reach it, and the
        // video is ready again.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(1, unity.HasVideoOrTask("home"));
        unity.SetDelayLoadVideoTime(0);
    }
}
