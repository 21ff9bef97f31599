/*
 * Describes a requested ad size in dp and converts it to pixels for the current screen. Fixed
 * sizes multiply their dp by the device density; SMART_BANNER uses -1 and -2 as markers, giving a
 * width of -1 and a height chosen from the screen's short side.
 */
package com.mivator.footbattle.free.adboost;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.fineboost.utils.DeviceUtils;

/**
 * AdSize 可以用来指定广告的大小，包括SMART_BANNER, BANNER, MEDIUM_RECTANGLE
 */
public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    /**
     * Width -1 makes getWidthInPixels return -1, which a LayoutParams width reads as MATCH_PARENT;
     * height -2 routes getHeightInPixels to computeSmartBannerHeight.
     */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    public static final AdSize MEDIUM_RECTANGLE = new AdSize(320, 250);

    private final int height;
    private final int width;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * 计算banner Ad的高度大小
     */
    private static int computeSmartBannerHeight(Context context) {
        Resources resource = context.getResources();
        DisplayMetrics metric = resource.getDisplayMetrics();

        // The shorter side keeps the result the same in both orientations; e.g. 720x1280 px at
        // density 2.0 gives 360 dp, in the 320 to 467 band, so 50 dp, returned as 100 px.
        int width = metric.widthPixels < metric.heightPixels ? metric.widthPixels : metric.heightPixels;
        int dpWidth = (int) (width / metric.density);

        int height;
        if (dpWidth >= 320 && dpWidth < 468) {
            height = 50;
        } else if (dpWidth >= 468 && dpWidth < 728) {
            height = 60;
        } else if (dpWidth >= 728) {
            // Screens narrower than 320 dp fall through to the same 50 dp as the smallest band.
            height = 90;
        } else {
            height = 50;
        }
        return (int) (height * metric.density);
    }

    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }


    /**
     * 以像素为单位返回此广告大小的高度。
     */
    public int getHeightInPixels(Context context) {
        // Only the smart marker skips the plain dp-to-pixel conversion; e.g. MEDIUM_RECTANGLE at
        // density 3.0 gives 750 px.
        if (height != -2) {
            return (int) (height * DeviceUtils.getDensity(context));
        }

        return computeSmartBannerHeight(context);
    }

    /**
     * 以像素为单位返回此广告大小的宽度。
     */
    public int getWidthInPixels(Context context) {
        if (width != -1) {
            return (int) (width * DeviceUtils.getDensity(context));
        }
        return -1;
    }
}
