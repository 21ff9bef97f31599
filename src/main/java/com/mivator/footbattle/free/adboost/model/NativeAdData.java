package com.mivator.footbattle.free.adboost.model;

/**
 * 原生广告数据 of one campaign, for the game to draw itself.
 */
public class NativeAdData {
    public String id;
    public String title;
    public String desc;
    public String icon;
    public String image;
    public String link;

    public NativeAdData(Campaign campaign) {
        id = campaign.id;
        title = campaign.title;
        desc = campaign.desc;
        icon = campaign.icon;
        image = campaign.image;
        link = campaign.link;
    }
}
