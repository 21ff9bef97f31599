/*
 * Robolectric tests of interstitials. ShowInterstitial starts an AdActivity of the interstitial
 * view type, which the tests open and tap along child-index paths in its content view. They check
 * the message order, the kind of link each campaign opens, the logging after an event token is
 * set, and the every-Nth-call rule per page. They also cover showing on resume when enabled,
 * HideInterstitial, and the fail entry left when no campaign serves interstitials.
 */
package com.obnovex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.mivator.footbattle.free.adboost.AdActivity;
import com.mivator.footbattle.free.adboost.model.Campaign;
import com.mivator.footbattle.free.ads.common.AdType;
import com.mivator.footbattle.free.nads.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    /**
     * Walks from the content view through the given child indexes and clicks the view it reaches;
     * a wrong path throws ClassCastException or NullPointerException.
     */
    static void tap(Activity a, int... path) {
        View v = a.findViewById(android.R.id.content);
        for (int i : path) v = ((ViewGroup) v).getChildAt(i);
        v.performClick();
    }

    @Test
    public void showTapClose() {
        Bridge b = new Bridge();
        assertTrue(b.activity.HasInterstitial("home"));
        b.activity.ShowInterstitial("home");
        Intent shown = Bridge.nextStarted();
        assertEquals(AdActivity.INTERSTITAL, shown.getIntExtra(AdActivity.VIEW_TYPE, 0));
        ActivityController<AdActivity> ad = Bridge.open(shown);
        // Path 0,0 is the ad's creative; tapping it must start another activity.
        tap(ad.get(), 0, 0);
        assertNotNull(Bridge.nextStarted());
        tap(ad.get(), 0, 1); // Close
        assertTrue(ad.get().isFinishing());
        // Tears the activity down before the messages are read, so the list ends with AdClosed.
        ad.pause().stop().destroy();
        // Every message carries the suffix (interstitial#fineadboost#fineadboost); removing it
        // leaves the order show, click, close.
        assertEquals("[SDKManager.AdShow, SDKManager.AdClicked, SDKManager.AdClosed]",
                Bridge.unityMessages().toString().replace("(interstitial#fineadboost#fineadboost)", ""));
    }

    @Test
    public void linkByKindAndAdjustAfterToken() {
        Bridge b = new Bridge();
        b.activity.ShowInterstitial("home");
        b.activity.ShowInterstitial("home"); // the next campaign: c1 web link, c2 store link
        TreeSet<String> links = new TreeSet<>();
        // Both intents are queued before either is opened. Their order doesn't matter, because the
        // results go into a sorted set.
        for (Intent shown : Arrays.asList(Bridge.nextStarted(), Bridge.nextStarted())) {
            tap(Bridge.open(shown).get(), 0, 0, 2); // Install
            Intent l = Bridge.nextStarted();
            // Each entry is view type, URL extra and data. The web link opens through an
            // AdActivity of view type 5 that carries it in the URL extra; the store link is a
            // plain intent with the market URI as data.
            links.add(l.getIntExtra(AdActivity.VIEW_TYPE, 0) + " " + l.getStringExtra(AdActivity.URL) + " " + l.getData());
            // The token is set only after the first tap, and the test expects one log entry under
            // the Adjust tag in the end.
            b.activity.SetAdjustEventTokenID("tok");
        }
        assertEquals("[0 null market://details?id=com.example.cardrift,"
                + " 5 https://play.example.com/zombierush null]", links.toString());
        assertEquals(1, ShadowLog.getLogsForTag("Adjust").size());
    }

    @Test
    public void everyNumthCallOfAPage() {
        Bridge b = new Bridge();
        String shows = "";
        // Each of six rounds calls a page shown every third call, then a page shown every second
        // call.
        for (int i = 0; i < 6; i++) {
            b.activity.ShowInterstitial("level", 3);
            shows += Bridge.nextStarted() == null ? 0 : 1;
            b.activity.ShowInterstitial("menu", 2);
            shows += Bridge.nextStarted() == null ? 0 : 1;
        }
        // Each character pair is one round, level then menu. Level shows on its calls 3 and 6, and
        // menu on 2, 4 and 6, giving 00 01 10 01 00 11.
        assertEquals("000110010011", shows);
    }

    @Test
    public void homeOnResumeWhenSetThenHide() {
        Bridge b = new Bridge();
        b.activity.SetHomeShowInterstitial(true);
        // A pause and resume while the flag is set starts an interstitial; once the flag is
        // cleared, the same cycle starts none.
        b.controller.pause().resume();
        Intent home = Bridge.nextStarted();
        assertNotNull(home);
        b.activity.SetHomeShowInterstitial(false);
        b.controller.pause().resume();
        assertNull(Bridge.nextStarted());
        // The ad from the first resume is opened only now, and HideInterstitial must finish it.
        ActivityController<AdActivity> ad = Bridge.open(home);
        b.activity.HideInterstitial();
        assertTrue(ad.get().isFinishing());
    }

    @Test
    public void noCampaignFails() {
        Bridge b = new Bridge();
        SharedPreferences p = b.activity.getSharedPreferences("fineboost", 0);
        // Drops interstitial from a campaign's type list by editing the stored JSON text; this
        // needs that exact substring to be present. initFromJson and ResetAD then reload the
        // campaigns and ads.
        p.edit().putString("last_app_cfg", p.getString("last_app_cfg", "").replace("[\"interstitial\", ", "[")).commit();
        Campaign.initFromJson();
        b.activity.ResetAD();
        assertFalse(b.activity.HasInterstitial("home"));
        // The failed load leaves exactly one entry under the interstitial type hash.
        assertEquals(1, AdManager.getInstance().failMap.get(AdType.TYPE_INTERSTITIAL_HASH).size());
    }
}
