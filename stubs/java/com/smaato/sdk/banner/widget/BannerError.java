package com.smaato.sdk.banner.widget;

/**
 * Stand-in for the Smaato ad network: banner load errors.
 */
public enum BannerError {
    INVALID_REQUEST
}
