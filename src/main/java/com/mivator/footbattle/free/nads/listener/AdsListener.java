/*
 * Callbacks that each network adapter makes to AdManager, which records load results and forwards
 * every event to the app's AdListener.
 */
package com.mivator.footbattle.free.nads.listener;

import com.mivator.footbattle.free.ads.model.AdBase;

/**
 * What an ad network adapter reports to AdManager.
 */
public interface AdsListener {
    void onAdInit(AdBase ad);

    void onAdStartLoad(AdBase ad);

    void onAdLoadSucceeded(AdBase ad);

    void onAdError(AdBase ad, String msg, Exception e);

    void onAdShow(AdBase ad);

    void onAdClicked(AdBase ad);

    void onAdClosed(AdBase ad);

    void onRewarded(AdBase ad);
}
