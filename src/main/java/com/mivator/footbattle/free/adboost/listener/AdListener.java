package com.mivator.footbattle.free.adboost.listener;

/**
 * 自有广告监听: load result is required, show, click and close default to doing nothing.
 */
public abstract class AdListener {

    public abstract void onAdLoaded();

    public abstract void onAdError(String error);

    public void onAdClicked() {
    }

    public void onAdShow() {
    }

    public void onAdClosed() {
    }
}
