/*
 * Robolectric tests of the icon ad. ShowIcon puts an IconAdView holding an image of the requested
 * size under the window's decor view. A tap or IconClick opens a campaign link and notifies Unity.
 * HideIcon followed by ShowIcon brings back the same view. A second test swaps the cached campaign
 * config for one without an icon campaign, after which HasIcon is false.
 */
package com.obnovex.library;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fineboost.core.plugin.AppStart;
import com.mivator.footbattle.free.adboost.AdActivity;
import com.mivator.footbattle.free.adboost.IconAdView;
import com.mivator.footbattle.free.adboost.model.Campaign;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IconTest {

    @Test
    public void showTapHideAndShowIconAgain() {
        RedRainUnityActivity unity = new Bridge().activity;
        assertTrue(unity.HasIcon());
        unity.ShowIcon(120, 120, 10, 20);
        IconAdView icon = shownIcon(unity);
        assertTrue(icon.getChildAt(0) instanceof ImageView);
        // The image's size is set only after layout runs on the looper.
        Bridge.idle();
        // The first two ShowIcon arguments give the image's width and height.
        assertEquals("120x120", icon.getChildAt(0).getWidth() + "x" + icon.getChildAt(0).getHeight());
        icon.getChildAt(0).performClick();
        // The tap starts an intent that carries the web link in the AdActivity.URL extra, and
        // sends IconClickCallBack.
        assertEquals("https://play.example.com/zombierush", Bridge.nextStarted().getStringExtra(AdActivity.URL));
        assertEquals(asList("SDKManager.IconClickCallBack()"), Bridge.unityMessages());
        unity.HideIcon();
        assertNull(shownIcon(unity));
        unity.ShowIcon(120, 120, 10, 20);
        // ShowIcon after HideIcon reuses the same IconAdView instance.
        assertSame(icon, shownIcon(unity));
        unity.IconClick();
        // IconClick starts a plain intent whose data is a market link, not an AdActivity URL.
        assertEquals(Uri.parse("market://details?id=com.example.cardrift"), Bridge.nextStarted().getData());
        // IconClick also reports to Unity, giving two messages in all.
        assertEquals(2, Bridge.unityMessages().size());
    }

    @Test
    public void noIconWithoutIconCampaign() {
        RedRainUnityActivity unity = new Bridge().activity;
        // The cached config now holds one campaign typed only as banner, and initFromJson parses
        // it again.
        AppStart.cache.putString("last_app_cfg", "{\"campaigns\":[{\"id\":\"x\",\"types\":[\"banner\"]}]}");
        Campaign.initFromJson();
        assertFalse(unity.HasIcon());
    }

    /**
     * Searches the decor view's direct children for a container whose first child is the icon;
     * returns null once the icon is hidden.
     */
    private static IconAdView shownIcon(RedRainUnityActivity unity) {
        ViewGroup decor = (ViewGroup) unity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildAt(0) instanceof IconAdView) {
                return (IconAdView) ((ViewGroup) child).getChildAt(0);
            }
        }
        return null;
    }
}
