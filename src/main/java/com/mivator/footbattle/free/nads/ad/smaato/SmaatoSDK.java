/*
 * Starts the Smaato SDK from the config's banner entries, and splits the ad space id out of an ad
 * id.
 */
package com.mivator.footbattle.free.nads.ad.smaato;

import com.fineboost.core.plugin.AppStart;
import com.mivator.footbattle.free.ads.common.AdType;
import com.mivator.footbattle.free.nads.model.AdsData;
import com.mivator.footbattle.free.nads.service.AdConfigService;
import com.smaato.sdk.core.SmaatoSdk;

import java.util.ArrayList;

/**
 * Smaato's start. The config's smaato adId is "publisherId/adSpaceId".
 */
public class SmaatoSDK {

    public static boolean isInitSmaato = false;

    public static void init() {
        ArrayList<AdsData> banners = AdConfigService.getInstance().allAdDatas.get(AdType.TYPE_BANNER_HASH);
        for (int i = 0; banners != null && i < banners.size(); i++) {
            if (banners.get(i).name.equals("smaato")) {
                // Each smaato banner entry starts the SDK with the part of its adId before the
                // first slash.
                SmaatoSdk.init(AppStart.mApp, banners.get(i).adId.split("/")[0]);
                // Set only once a smaato entry is found; it stays false when the config has none.
                isInitSmaato = true;
            }
        }
    }

    public static String getAdSpaceId(String adId) {
        // For example, "a/b" gives "b". A null id, or one without a slash, gives the empty string.
        int slash = adId == null ? -1 : adId.indexOf('/');
        return slash < 0 ? "" : adId.substring(slash + 1);
    }
}
