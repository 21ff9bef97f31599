package com.mivator.footbattle.free.ads.common;

/**
 * Keys of AdConfigService.allAdDatas and AdManager.failMap: the hash of each type name.
 */
public class AdType {
    public static final int TYPE_BANNER_HASH = "banner".hashCode();
    public static final int TYPE_INTERSTITIAL_HASH = "interstitial".hashCode();
    public static final int TYPE_NATIVE_HASH = "native".hashCode();
    public static final int TYPE_VIDEO_HASH = "video".hashCode();
}
