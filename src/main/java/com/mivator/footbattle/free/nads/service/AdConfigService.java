package com.mivator.footbattle.free.nads.service;

import android.util.SparseArray;

import com.mivator.footbattle.free.nads.model.AdsData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The ad networks of the config, by type, and the settings that the networks read.
 */
public class AdConfigService {

    /**
     * 0 selects the 320x50 banner; any other value the smart banner.
     */
    public static int banner_style;

    /**
     * The configured networks by the hash of their type, highest priority first.
     */
    public SparseArray<ArrayList<AdsData>> allAdDatas = new SparseArray<>();
    public JSONObject checkCtrl = new JSONObject();
    public int versionCode;
    public String updateUrl;

    /**
     * Handed on by SDKAgent before init: the user's age (Smaato), the video placement (Unity Ads),
     * and the values kept for Facebook and AdMob.
     */
    public int age;
    public String unityZoneId;
    public String facebookTestId;
    public String admobMaxRating;
    public boolean childFacebook;

    private AdConfigService() {
    }

    public static AdConfigService getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final AdConfigService instance = new AdConfigService();
    }

    public void init(JSONObject config) {
        JSONObject cfg = config.optJSONObject("cfg");
        if (cfg == null) {
            cfg = new JSONObject();
        }
        banner_style = cfg.optInt("banner_style");
        JSONObject ctrl = cfg.optJSONObject("check_ctrl");
        checkCtrl = ctrl == null ? new JSONObject() : ctrl;
        versionCode = cfg.optInt("version_code");
        updateUrl = cfg.optString("update_url");

        SparseArray<ArrayList<AdsData>> datas = new SparseArray<>();
        JSONArray ads = config.optJSONArray("ads");
        for (int i = 0; ads != null && i < ads.length(); i++) {
            JSONObject ad = ads.optJSONObject(i);
            AdsData data = new AdsData(ad.optString("name"), ad.optString("type"));
            data.adId = ad.optString("adId");
            data.current_priority = ad.optInt("priority");
            data.score = ad.optDouble("score", 0);
            int key = data.type.hashCode();
            if (datas.get(key) == null) {
                datas.put(key, new ArrayList<AdsData>());
            }
            datas.get(key).add(data);
        }
        for (int i = 0; i < datas.size(); i++) {
            Collections.sort(datas.valueAt(i), new Comparator<AdsData>() {
                @Override
                public int compare(AdsData a, AdsData b) {
                    return b.current_priority - a.current_priority;
                }
            });
        }
        allAdDatas = datas;
    }
}
