/*
 * Sorts a type's configured networks into loading, loaded and unloaded lists by asking AdManager
 * for each adapter's state.
 */
package com.mivator.footbattle.free.nads.service;

import com.mivator.footbattle.free.ads.model.AdBase;
import com.mivator.footbattle.free.nads.AdManager;
import com.mivator.footbattle.free.nads.ad.AdAdapter;
import com.mivator.footbattle.free.nads.model.AdsData;

import java.util.ArrayList;

/**
 * Sorts the configured networks of a type by the state of their adapters.
 */
public class AdCacheManager {

    private AdCacheManager() {
    }

    public static AdCacheManager getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final AdCacheManager instance = new AdCacheManager();
    }

    /**
     * Appends without clearing, so lists passed in non-empty keep their earlier entries.
     */
    public void chooseAds(String type, ArrayList<AdsData> fullAds, ArrayList<AdBase> loadingSet,
                          ArrayList<AdBase> loadedSet, ArrayList<AdBase> unloadedSet) {
        for (AdsData data : fullAds) {
            AdAdapter adapter = AdManager.getInstance().getAdapter(data);
            // Loading is checked first, so an adapter that is both loading and ready counts as
            // loading.
            if (adapter != null && adapter.loading) {
                loadingSet.add(data);
            } else if (adapter != null && adapter.isReady()) {
                loadedSet.add(data);
            } else {
                // Networks with no adapter, such as names getAdapter does not know, count as
                // unloaded.
                unloadedSet.add(data);
            }
        }
    }
}
