/*
 * Keeps the "more" campaigns in one static list shared by every instance. loadMoreAd replaces the
 * list, hasMore and getCampaigns read whatever the last load took (empty before any load), and
 * show opens AdActivity's MORE page without a campaign.
 */
package com.mivator.footbattle.free.adboost.adapter;

import android.content.Context;

import com.mivator.footbattle.free.adboost.AdActivity;
import com.mivator.footbattle.free.adboost.AdError;
import com.mivator.footbattle.free.adboost.AdType;
import com.mivator.footbattle.free.adboost.model.Campaign;
import com.mivator.footbattle.free.adboost.model.DataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多游戏: the "more" campaigns as they were when loaded.
 */
public class MoreAdapter extends AdAdapter {

    /**
     * Static, so a load on any instance replaces the list for all; getCampaigns hands out this
     * list itself.
     */
    private static List<Campaign> campaigns = new ArrayList<>();

    public static boolean hasMore() {
        return !campaigns.isEmpty();
    }

    public static List<Campaign> getCampaigns() {
        return campaigns;
    }

    public void loadMoreAd(Context context) {
        campaigns = DataAdapter.getCampaigns(AdType.MORE, null);
        if (campaigns.isEmpty()) {
            adAdapterListener.onAdError(this, AdError.NO_FILL);
        } else {
            adAdapterListener.onAdLoaded(this);
        }
    }

    public void show() {
        if (hasMore()) {
            // No campaign is passed, so the page reads the list through getCampaigns.
            startActivity(AdActivity.MORE, null, 0);
        }
    }
}
