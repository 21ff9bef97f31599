package com.mivator.footbattle.free.adboost.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fineboost.core.plugin.AppStart;
import com.mivator.footbattle.free.adboost.AdType;
import com.mivator.footbattle.free.adboost.model.Campaign;
import com.mivator.footbattle.free.adboost.model.DataAdapter;

/**
 * 自有图标: the icon campaigns in turn, one per load.
 */
public class IconAdapter extends AdAdapter {

    /**
     * The adapter of the icon on screen, which IconClick taps.
     */
    private static IconAdapter current;

    public static boolean hasIcon() {
        return DataAdapter.hasSelfAd(AdType.ICON, null);
    }

    public static void adIconClick() {
        if (current != null && current.campaign != null) {
            current.click(AppStart.mApp, current.campaign);
        }
    }

    public void loadIconAd(final Context context) {
        current = this;
        if (loadCampaign(AdType.ICON) != null) {
            final Campaign shown = campaign;
            ImageView icon = new ImageView(context);
            Campaign.loadImage(icon, shown.icon, ICON_COLOR);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click(context, shown);
                }
            });
            // fills the IconAdView, which keeps these params when it adds the icon
            icon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            adAdapterListener.onAdLoaded(this, icon);
        }
    }
}
