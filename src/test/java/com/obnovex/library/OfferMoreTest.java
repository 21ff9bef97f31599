/*
 * Robolectric tests of the offer wall and the more-games list. ShowOffer and ShowMore start
 * AdActivity with the OFFER, OFFER_DETAIL or MORE view type, and the tests open each one and click
 * through until a market link starts. They also check offers filtered by task type. HasMore is
 * true only when loadAd ran while campaigns existed and campaigns are also present when it is
 * asked.
 */
package com.obnovex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;

import com.fineboost.core.plugin.AppStart;
import com.mivator.footbattle.free.adboost.AdActivity;
import com.mivator.footbattle.free.adboost.MoreAd;
import com.mivator.footbattle.free.adboost.model.Campaign;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OfferMoreTest {

    @Test
    public void offerWallOpensDetailThenLink() {
        RedRainUnityActivity unity = new Bridge().activity;
        assertTrue(unity.HasOffer());
        unity.ShowOffer();
        // The wall shows one row for each of the two offer campaigns.
        ViewGroup list = (ViewGroup) content(open(AdActivity.OFFER)).getChildAt(0);
        assertEquals(2, list.getChildCount());
        list.getChildAt(0).performClick();
        ((Button) content(open(AdActivity.OFFER_DETAIL)).getChildAt(2)).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.farmstory"), Bridge.nextStarted().getData());
    }

    @Test
    public void offersByTaskType() {
        RedRainUnityActivity unity = new Bridge().activity;
        // Task types 1 and 2 each have an offer; type 3 has none.
        assertTrue(unity.HasOffer(1) && unity.HasOffer(2));
        assertFalse(unity.HasOffer(3));
        unity.ShowOffer(2);
        // With a task type, ShowOffer goes straight to the detail view of that campaign, c4 for
        // type 2.
        assertEquals("c4", open(AdActivity.OFFER_DETAIL).get().getIntent().getStringExtra(AdActivity.UNIQUE_ID));
        unity.ShowOffer(3);
        // With no offer for type 3, nothing starts.
        assertNull(Bridge.nextStarted());
        // An empty config clears the campaigns, so HasOffer turns false.
        campaigns("{}");
        assertFalse(unity.HasOffer());
    }

    @Test
    public void moreListOpensLinkAndBackCloses() {
        RedRainUnityActivity unity = new Bridge().activity;
        assertTrue(unity.HasMore());
        unity.ShowMore();
        ActivityController<AdActivity> more = open(AdActivity.MORE);
        ((ViewGroup) content(more).getChildAt(0)).getChildAt(0).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.cardrift"), Bridge.nextStarted().getData());
        // The back key finishes the more list.
        more.get().onBackPressed();
        assertTrue(more.get().isFinishing());
    }

    @Test
    public void hasMoreNeedsBothConditions() {
        RedRainUnityActivity unity = new Bridge().activity;
        String config = AppStart.cache.getString("last_app_cfg");
        campaigns("{}");
        // loadAd runs while there are no campaigns, so restoring them afterwards is not enough.
        MoreAd.getInstance().loadAd();
        campaigns(config);
        assertFalse(unity.HasMore());
        MoreAd.getInstance().loadAd();
        // Loaded with campaigns this time, but none are present when HasMore is asked.
        campaigns("{}");
        assertFalse(unity.HasMore());
        campaigns(config);
        // A load with campaigns, plus campaigns at query time, gives true.
        assertTrue(unity.HasMore());
    }

    /**
     * Takes the next started intent, checks its view type and opens it; throws
     * NullPointerException if nothing started.
     */
    private static ActivityController<AdActivity> open(int viewType) {
        Intent intent = Bridge.nextStarted();
        assertEquals(viewType, intent.getIntExtra(AdActivity.VIEW_TYPE, 0));
        return Bridge.open(intent);
    }

    /**
     * The first child of the AdActivity's content view, which holds the screen's layout.
     */
    private static ViewGroup content(ActivityController<AdActivity> ad) {
        return (ViewGroup) ((ViewGroup) ad.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Replaces the cached config text and parses the campaigns from it again.
     */
    private static void campaigns(String config) {
        AppStart.cache.putString("last_app_cfg", config);
        Campaign.initFromJson();
    }
}
