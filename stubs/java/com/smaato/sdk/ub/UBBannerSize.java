package com.smaato.sdk.ub;

/**
 * Stand-in for the Smaato ad network: bid sizes.
 */
public enum UBBannerSize {
    XX_LARGE_320x50
}
