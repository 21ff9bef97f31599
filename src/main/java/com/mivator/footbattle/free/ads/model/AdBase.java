package com.mivator.footbattle.free.ads.model;

/**
 * 广告基本信息: type, network name, ad id and the page it was shown on.
 */
public class AdBase {
    public String type;
    public String name;
    public String adId;
    public String page;
}
