/*
 * Callbacks that adboost adapters report through. Every method is empty, so subclasses override
 * only the events they need. The view form of onAdLoaded hands over a built banner, icon or native
 * view.
 */
package com.mivator.footbattle.free.adboost.adapter;

import android.view.View;

import com.mivator.footbattle.free.adboost.AdError;

/**
 * What an adboost adapter reports; every callback does nothing until overridden.
 */
public class AdAdapterListener {

    public void onAdLoaded(AdAdapter adAdapter) {
    }

    public void onAdLoaded(AdAdapter adAdapter, View view) {
    }

    public void onAdError(AdAdapter adAdapter, AdError adError) {
    }

    public void onAdShow(AdAdapter adAdapter) {
    }

    public void onAdClicked(AdAdapter adAdapter) {
    }

    public void onAdClose(AdAdapter adAdapter) {
    }
}
