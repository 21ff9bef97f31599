package com.mivator.footbattle.free.adboost.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks up the config's campaigns by ad type and page.
 */
public class DataAdapter {

    /**
     * The campaigns of type that serve page; a null page matches every page.
     */
    public static List<Campaign> getCampaigns(String type, String page) {
        List<Campaign> list = new ArrayList<>();
        for (Campaign campaign : Campaign.campaigns) {
            if (campaign.serves(type, page)) {
                list.add(campaign);
            }
        }
        return list;
    }

    public static boolean hasSelfAd(String type, String page) {
        return !getCampaigns(type, page).isEmpty();
    }

    public static Campaign getCampaign(String id) {
        for (Campaign campaign : Campaign.campaigns) {
            if (campaign.id.equals(id)) {
                return campaign;
            }
        }
        return null;
    }
}
