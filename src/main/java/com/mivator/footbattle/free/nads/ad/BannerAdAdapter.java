package com.mivator.footbattle.free.nads.ad;

import android.view.View;

public abstract class BannerAdAdapter extends AdAdapter {

    /**
     * The loaded banner, to be placed by AdManager.
     */
    public abstract View getBannerView();
}
