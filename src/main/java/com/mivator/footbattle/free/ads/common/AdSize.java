package com.mivator.footbattle.free.ads.common;

/**
 * Banner size unit of this screen, by its width in dp, as in adboost.AdSize.
 */
public enum AdSize {
    ADSIZE_UNIT_320,
    ADSIZE_UNIT_468,
    ADSIZE_UNIT_728;

    /**
     * Screen density, set by SDKAgent.onCreate.
     */
    public static float density = 1;

    public static AdSize adSize = ADSIZE_UNIT_320;

    public static AdSize ofWidth(int dpWidth) {
        if (dpWidth >= 728) {
            return ADSIZE_UNIT_728;
        }
        return dpWidth >= 468 ? ADSIZE_UNIT_468 : ADSIZE_UNIT_320;
    }
}
