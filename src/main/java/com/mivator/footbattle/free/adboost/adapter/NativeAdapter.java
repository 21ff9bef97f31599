package com.mivator.footbattle.free.adboost.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.fineboost.core.plugin.AppStart;
import com.mivator.footbattle.free.adboost.AdType;

/**
 * 自有原生: a campaign's image, title, description and an install button.
 */
public class NativeAdapter extends AdAdapter {

    public void loadNativeAd() {
        if (loadCampaign(AdType.NATIVE) != null) {
            View view = createView(AppStart.mApp, campaign, true, "Install");
            // fills the NativeAdView, which keeps these params when it adds the view
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            adAdapterListener.onAdLoaded(this, view);
        }
    }
}
