package com.smaato.sdk.banner.ad;

/**
 * Stand-in for the Smaato ad network: banner sizes.
 */
public enum BannerAdSize {
    XX_LARGE_320x50
}
