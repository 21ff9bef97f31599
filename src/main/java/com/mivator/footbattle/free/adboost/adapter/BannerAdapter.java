package com.mivator.footbattle.free.adboost.adapter;

import android.content.Context;
import android.view.View;

import com.mivator.footbattle.free.adboost.AdSize;
import com.mivator.footbattle.free.adboost.AdType;

/**
 * 自有横幅: a campaign's icon, title and description in one row.
 */
public class BannerAdapter extends AdAdapter {

    private AdSize adSize = AdSize.SMART_BANNER;

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadBannerAd(Context context) {
        // When there is no campaign, loadCampaign has already reported NO_FILL, so nothing more is
        // sent.
        if (loadCampaign(AdType.BANNER) != null) {
            View view = createView(context, campaign, false, null);
            // The row is at least as tall as the chosen AdSize in pixels, which defaults to
            // SMART_BANNER.
            view.setMinimumHeight(adSize.getHeightInPixels(context));
            adAdapterListener.onAdLoaded(this, view);
        }
    }
}
