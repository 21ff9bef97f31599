package com.mivator.footbattle.free.adboost.adapter;

import android.content.Context;

import com.mivator.footbattle.free.adboost.AdActivity;
import com.mivator.footbattle.free.adboost.AdType;
import com.mivator.footbattle.free.adboost.model.Campaign;
import com.mivator.footbattle.free.adboost.model.DataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务墙: the offer campaigns, each a task of its task type.
 */
public class OfferAdapter extends AdAdapter {

    /**
     * The offer campaigns of taskType; 0 takes every task type.
     */
    public static List<Campaign> getOffers(int taskType) {
        List<Campaign> offers = new ArrayList<>();
        for (Campaign campaign : DataAdapter.getCampaigns(AdType.OFFER, null)) {
            if (taskType == 0 || campaign.taskType == taskType) {
                offers.add(campaign);
            }
        }
        return offers;
    }

    public static boolean hasOffer(int taskType) {
        return !getOffers(taskType).isEmpty();
    }

    public void loadOfferAd(Context context) {
        if (loadCampaign(AdType.OFFER) != null) {
            adAdapterListener.onAdLoaded(this);
        }
    }

    /**
     * Opens the offer wall of taskType.
     */
    public void show(int taskType) {
        if (hasOffer(taskType)) {
            startActivity(AdActivity.OFFER, null, taskType);
        }
    }

    /**
     * Opens the task of taskType: the detail of its first offer.
     */
    public void showTask(int taskType) {
        List<Campaign> offers = getOffers(taskType);
        if (!offers.isEmpty()) {
            startActivity(AdActivity.OFFER_DETAIL, offers.get(0), taskType);
        }
    }
}
