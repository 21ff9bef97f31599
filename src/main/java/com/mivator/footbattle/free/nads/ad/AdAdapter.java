package com.mivator.footbattle.free.nads.ad;

import com.mivator.footbattle.free.ads.model.AdBase;
import com.mivator.footbattle.free.nads.listener.AdsListener;

/**
 * One ad network of one type. AdManager creates it, sets adsListener, and asks it to load.
 */
public abstract class AdAdapter {

    public AdBase adData;
    public AdsListener adsListener;
    public boolean ready;
    public boolean loading;

    public abstract void loadAd();

    public boolean isReady() {
        return ready;
    }

    public abstract String getName();

    public void onDestroy() {
    }
}
