/*
 * Self-promotion interstitial. Loading picks the next campaign, show opens AdActivity with the
 * INTERSTITAL view type and registers this adapter as the shown one, and hide finishes that
 * registered adapter's activity.
 */
package com.mivator.footbattle.free.adboost.adapter;

import android.content.Context;

import com.mivator.footbattle.free.adboost.AdActivity;
import com.mivator.footbattle.free.adboost.AdType;
import com.mivator.footbattle.free.adboost.model.DataAdapter;

/**
 * 自有插屏: the campaign full screen in AdActivity.
 */
public class InterstitialAdapter extends AdAdapter {

    public static boolean hasInterstitial(String page) {
        return DataAdapter.hasSelfAd(AdType.INTERSTITIAL, page);
    }

    public void loadInterstitialAd(Context context) {
        if (loadCampaign(AdType.INTERSTITIAL) != null) {
            adAdapterListener.onAdLoaded(this);
        }
    }

    public void show(String page) {
        // Nothing opens until a load has found a campaign.
        if (campaign != null) {
            startActivity(AdActivity.INTERSTITAL, campaign, 0);
        }
    }

    /**
     * Closes the interstitial that is shown, if any.
     */
    public static void hide() {
        AdAdapter adapter = getShown(AdActivity.INTERSTITAL);
        // The activity field stays null until the shown AdActivity sets it, and onDestroy clears
        // it again, so hide does nothing when no interstitial is open.
        if (adapter != null && adapter.activity != null) {
            adapter.activity.finish();
        }
    }
}
