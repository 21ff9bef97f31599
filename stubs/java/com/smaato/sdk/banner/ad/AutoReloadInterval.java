package com.smaato.sdk.banner.ad;

/**
 * Stand-in for the Smaato ad network: banner auto reload.
 */
public enum AutoReloadInterval {
    DISABLED
}
