package com.mivator.footbattle.free.nads.ad;

import android.view.ViewGroup;

public abstract class NativeAdAdapter extends AdAdapter {

    /**
     * Where bindView places the native ad.
     */
    public ViewGroup adLayout;

    public abstract void bindView(String page);
}
