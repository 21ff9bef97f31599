/*
 * Robolectric tests of the banner calls Unity makes on RedRainUnityActivity. Successive ShowBanner
 * calls swap the view in the content frame, detaching the previous one, and place it at the
 * requested gravity and Y offset. Each show reaches Unity as one AdShow message. The tests also
 * cover a Smaato banner destroyed before it ever loads, and a Smaato ad id that sits in the banner
 * fail list until a full id loads.
 */
package com.obnovex.library;

import static android.view.Gravity.BOTTOM;
import static android.view.Gravity.CENTER_HORIZONTAL;
import static android.view.Gravity.LEFT;
import static android.view.Gravity.TOP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivator.footbattle.free.adboost.BannerAdView;
import com.mivator.footbattle.free.ads.common.AdType;
import com.mivator.footbattle.free.nads.AdManager;
import com.mivator.footbattle.free.nads.ad.smaato.SmaatoBiddingBanner;
import com.mivator.footbattle.free.nads.model.AdsData;
import com.smaato.sdk.banner.widget.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    /**
     * The shown banner is the most recently added child of the content frame; getChildAt returns
     * null when the frame is empty.
     */
    static View last(Bridge b) {
        ViewGroup content = b.activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * The cast holds only for views placed directly in a FrameLayout.
     */
    static int gravity(View v) {
        return ((FrameLayout.LayoutParams) v.getLayoutParams()).gravity;
    }

    // a shown smaato banner reloads 45 s later
    static void reload() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
    }

    @Test
    public void showByPriorityThenNextAndHide() {
        Bridge b = new Bridge();
        assertTrue(b.activity.HasBanner("home"));
        b.activity.ShowBanner();
        View smaato = last(b);
        assertTrue(smaato instanceof BannerView);
        // With no gravity argument the banner sits at bottom centre.
        assertEquals(BOTTOM | CENTER_HORIZONTAL, gravity(smaato));
        b.activity.ShowBanner();
        assertTrue(last(b) instanceof BannerAdView);
        // Showing the next banner detaches the previous view.
        assertNull(smaato.getParent());
        reload();
        b.activity.ShowBanner();
        // After the reload window the Smaato slot shows a fresh BannerView, not the first one.
        assertTrue(last(b) instanceof BannerView && last(b) != smaato);
        b.activity.HideBanner();
        // HideBanner removes the banner, so the last child is no longer a BannerView.
        assertFalse(last(b) instanceof BannerView);
        // Each show sends one AdShow whose parameter is type#network#adId; with exactly three
        // entries, HideBanner sends nothing.
        assertEquals(Arrays.asList("SDKManager.AdShow(banner#smaato#1100042525/130626426)",
                "SDKManager.AdShow(banner#fineadboost#fineadboost)",
                "SDKManager.AdShow(banner#smaato#1100042525/130626426)"), Bridge.unityMessages());
        // Lets the reload of the last shown banner run inside the test.
        reload();
    }

    @Test
    public void showAtGravityAndY() {
        Bridge b = new Bridge();
        b.activity.ShowBanner(TOP);
        assertEquals(TOP, gravity(last(b)));
        // The float argument becomes the view's translationY, and the gravity flags are applied as
        // passed.
        b.activity.ShowBanner(TOP | LEFT, 50f);
        assertEquals(TOP | LEFT, gravity(last(b)));
        assertEquals(50f, last(b).getTranslationY(), 0);
        reload();
    }

    @Test
    public void smaatoDestroyedBeforeAnyLoad() {
        // Passes as long as destroying an adapter that never loaded throws nothing.
        new SmaatoBiddingBanner().onDestroy();
    }

    @Test
    public void emptySmaatoAdSpaceFailsUntilLoaded() {
        Bridge b = new Bridge();
        // Takes the adapter that AdManager builds for a Smaato AdsData, so the test can change its
        // ad id directly.
        SmaatoBiddingBanner smaato = (SmaatoBiddingBanner) AdManager.getInstance().getAdapter(new AdsData("smaato", "banner"));
        // An id without the part after the slash, which this test expects to fail.
        smaato.adData.adId = "1100042525";
        smaato.load();
        Bridge.idle();
        // After the failed load, failMap under the banner type hash holds this adapter's data.
        List<?> fails = AdManager.getInstance().failMap.get(AdType.TYPE_BANNER_HASH);
        assertTrue(fails.contains(smaato.adData));
        smaato.adData.adId = "1100042525/130626426";
        // LoadAds retries with the full id; the good load must take the entry out of the same
        // list.
        b.activity.LoadAds();
        Bridge.idle();
        assertFalse(fails.contains(smaato.adData));
    }
}
