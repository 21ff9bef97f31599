/*
 * Robolectric tests of native ads from the fineadboost network. ShowNative either adds a frame of
 * the given size and margins to the content view or fills a given ViewGroup, and only for pages
 * the campaigns serve. Each show and click reaches Unity with the IDS suffix. The last test checks
 * which campaign GetNativeAdData picks for a page and how many items GetSelfNativeAdData returns.
 */
package com.obnovex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivator.footbattle.free.adboost.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NativeTest {

    /**
     * Parameter suffix of every native message, in the form type#network#adId.
     */
    static final String IDS = "(native#fineadboost#fineadboost)";

    @Test
    public void showTapHide() {
        Bridge b = new Bridge();
        assertTrue(b.activity.HasNative("home"));
        ViewGroup content = b.activity.findViewById(android.R.id.content);
        b.activity.ShowNative(300, 200, 10, 20, "home");
        // Index 1, because the content view already holds one child before the ad; that child is
        // the only one left after HideNative.
        ViewGroup frame = (ViewGroup) content.getChildAt(1);
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) frame.getLayoutParams();
        // The four numbers are the frame's width, height, left margin and top margin.
        assertEquals("300x200 10,20", p.width + "x" + p.height + " " + p.leftMargin + "," + p.topMargin);
        Bridge.idle();
        ViewGroup ad = (ViewGroup) frame.getChildAt(0);
        View view = ad.getChildAt(0);
        // After layout, the inner view exactly fills the ad view.
        assertEquals(ad.getWidth() + "x" + ad.getHeight(), view.getWidth() + "x" + view.getHeight());
        ((ViewGroup) frame.getChildAt(0)).getChildAt(0).performClick();
        // The click sends AdClicked, and HideNative removes the frame without sending a message.
        b.activity.HideNative();
        assertEquals(1, content.getChildCount());
        assertEquals(Arrays.asList("SDKManager.AdShow" + IDS, "SDKManager.AdClicked" + IDS), Bridge.unityMessages());
    }

    @Test
    public void showOnlyForServedPageIntoGroupAndAgain() {
        Bridge b = new Bridge();
        // No campaign serves the settings page, so nothing is shown or sent.
        b.activity.ShowNative(300, 200, 0, 0, "settings");
        assertTrue(Bridge.unityMessages().isEmpty());
        FrameLayout group = new FrameLayout(b.activity);
        // Given a ViewGroup, the ad view becomes a child of that group instead of a new frame.
        b.activity.ShowNative(group, 0, "home");
        Object first = group.getChildAt(0);
        assertTrue(first instanceof NativeAdView);
        b.activity.ShowNative(group, 0, "level");
        assertEquals(1, group.getChildCount());
        // Showing into the same group replaces its child with a new view, keeping one child.
        assertNotSame(first, group.getChildAt(0));
        assertEquals(Arrays.asList("SDKManager.AdShow" + IDS, "SDKManager.AdShow" + IDS), Bridge.unityMessages());
    }

    @Test
    public void nativeAdData() {
        Bridge b = new Bridge();
        // With no page, c1 is picked; shop maps to c4, and settings to none.
        assertEquals("c1", b.activity.GetNativeAdData().id);
        assertEquals("c4", b.activity.GetNativeAdData("shop").id);
        assertNull(b.activity.GetNativeAdData("settings"));
        // The count caps the list at two for any page, while shop yields only one even when five
        // are asked for.
        assertEquals(2, b.activity.GetSelfNativeAdData(null, 2).size());
        assertEquals(1, b.activity.GetSelfNativeAdData("shop", 5).size());
    }
}
