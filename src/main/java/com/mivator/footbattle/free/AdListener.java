/*
 * Abstract base for the ads AdListener: the three load outcomes (not found, loaded, error) stay
 * abstract so every subclass must handle them, while the show, click, close, view, load-start,
 * init and reward callbacks default to empty bodies, so a subclass overrides only the ones it
 * needs.
 */
package com.mivator.footbattle.free;

import com.mivator.footbattle.free.ads.model.AdBase;

/**
 * 广告监听类
 */
public abstract class AdListener extends com.mivator.footbattle.free.ads.AdListener {
    @Override
    public abstract void onAdNoFound(AdBase ad);

    @Override
    public abstract void onAdLoadSucceeded(AdBase ad);

    @Override
    public abstract void onAdError(AdBase ad, String error, Exception e);

    @Override
    public void onAdShow(AdBase ad) {
    }

    @Override
    public void onAdClicked(AdBase ad) {
    }

    @Override
    public void onAdClosed(AdBase ad) {
    }

    @Override
    public void onAdView(AdBase base) {

    }

    @Override
    public void onAdViewEnd(AdBase base) {

    }

    @Override
    public void onAdStartLoad(AdBase ad) {
    }

    @Override
    public void onAdInit(AdBase ad, String msg) {
    }

    @Override
    public void onRewarded(AdBase ad) {
    }

}
