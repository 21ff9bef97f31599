/*
 * Hosts a native ad in a layout sized to 320 by 250 dp. Each instance owns its own adapter, and
 * nothing loads until loadAd registers a callback relay and asks the adapter to load. When an ad
 * arrives, its view replaces any child already present and the listener is told of the load.
 * onAdShow is reported whenever the window becomes visible, not when an ad loads, and showAd hands
 * display to the adapter.
 */
package com.mivator.footbattle.free.adboost;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.mivator.footbattle.free.adboost.adapter.AdAdapter;
import com.mivator.footbattle.free.adboost.adapter.AdAdapterListener;
import com.mivator.footbattle.free.adboost.adapter.NativeAdapter;
import com.mivator.footbattle.free.adboost.listener.AdListener;

public class NativeAdView extends RelativeLayout implements Ad {

    private final NativeAdapter nativeAdapter = new NativeAdapter();

    public NativeAdView(Context context) {
        super(context);

        // dp values are converted to pixels for this device; at density 2 the view is 640 by 500
        // pixels.
        int width = DeviceUtils.dip2px(context, 320);
        int height = DeviceUtils.dip2px(context, 250);

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width,height);

        // The size is stored as this view's own layout params, so it applies when a parent lays
        // the view out.
        this.setLayoutParams(lp);
    }

    /**
     * Read at each callback, so the listener in place when an event arrives is the one notified;
     * while it is null, events are dropped.
     */
    AdListener adListener;

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {

        // The relay is set before loadNativeAd is called, so callbacks fired during loading can
        // already reach it.
        nativeAdapter.setAdAdapterListener(new AdAdapterListener() {
            @Override
            public void onAdClicked(AdAdapter adAdapter) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdLoaded(AdAdapter adAdapter, View view) {
                // Each loaded ad view replaces the previous one.
                removeAllViews();
                addView(view);
                if(adListener != null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError(AdAdapter adAdapter, AdError adError) {
                if (adListener != null) {
                    adListener.onAdError(adError.getErrorMessage());
                }
            }
        });
        nativeAdapter.loadNativeAd();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE){
            try {
                if (adListener != null) {
                    adListener.onAdShow();
                }
            } catch (Exception e) {
                // A listener exception during onAdShow is logged so that it does not break the
                // view's visibility handling.
                DLog.e(e);
            }
        }
    }


    /**
     * Delegates to the adapter; any check that an ad has loaded is left to the adapter.
     */
    public void showAd(){
        if(nativeAdapter != null){
            nativeAdapter.showAd();
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public String getPlacementId() {
        return AdType.NATIVE;
    }

}
