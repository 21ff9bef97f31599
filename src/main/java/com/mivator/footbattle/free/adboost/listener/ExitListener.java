package com.mivator.footbattle.free.adboost.listener;

/**
 * 退出监听: the two answers of the exit dialog are required, the ad's events are optional.
 */
public abstract class ExitListener {

    public abstract void onNo();

    public abstract void onExit();

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdError(String error) {
    }
}
