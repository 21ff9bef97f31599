package com.mivator.footbattle.free.adboost.adapter;

import com.fineboost.core.plugin.AppStart;
import com.mivator.footbattle.free.adboost.AdType;

/**
 * 自有原生: a campaign's image, title, description and an install button.
 */
public class NativeAdapter extends AdAdapter {

    public void loadNativeAd() {
        if (loadCampaign(AdType.NATIVE) != null) {
            adAdapterListener.onAdLoaded(this, createView(AppStart.mApp, campaign, true, "Install"));
        }
    }
}
