/*
 * Defines the callbacks the app receives about ad events, and subclasses override only the ones
 * they need. AdManager forwards each adapter event to one such listener and passes the message
 * "init" with onAdInit.
 */
package com.mivator.footbattle.free.ads;

import com.mivator.footbattle.free.ads.model.AdBase;

/**
 * 广告监听基类, every callback does nothing until overridden.
 */
public abstract class AdListener {

    public void onAdNoFound(AdBase ad) {
    }

    public void onAdLoadSucceeded(AdBase ad) {
    }

    public void onAdError(AdBase ad, String error, Exception e) {
    }

    public void onAdShow(AdBase ad) {
    }

    public void onAdClicked(AdBase ad) {
    }

    public void onAdClosed(AdBase ad) {
    }

    public void onAdView(AdBase base) {
    }

    public void onAdViewEnd(AdBase base) {
    }

    public void onAdStartLoad(AdBase ad) {
    }

    public void onAdInit(AdBase ad, String msg) {
    }

    public void onRewarded(AdBase ad) {
    }
}
