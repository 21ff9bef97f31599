/*
 * Shows one banner inside a layout that keeps its child at the bottom centre. loadAd hands the
 * chosen size and a fresh callback to the banner adapter; when the adapter reports a view, any
 * earlier one is replaced, the new one is sized from AdSize in pixels, the banner is marked ready
 * and the listener is told. Errors clear the ready flag, and clicks are only forwarded.
 */
package com.mivator.footbattle.free.adboost;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mivator.footbattle.free.adboost.adapter.AdAdapter;
import com.mivator.footbattle.free.adboost.adapter.AdAdapterListener;
import com.mivator.footbattle.free.adboost.adapter.BannerAdapter;
import com.mivator.footbattle.free.adboost.listener.AdListener;

public class BannerAdView extends RelativeLayout implements Ad {

    /**
     * Defaults to SMART_BANNER, so a banner loaded without setAdSize fills the width and gets the
     * computed smart height.
     */
    AdSize adSize = AdSize.SMART_BANNER;

    AdListener adListener;

    private final BannerAdapter bannerAdapter = new BannerAdapter();

    boolean isReady;

    View view;

    public BannerAdView(Context context) {
        super(context);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * 设置广告监听。
     *
     * @param adListener 广告的监听
     */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * 设置请求的广告大小
     *
     * @param adSize 广告大小
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * 按设置的广告大小加载banner ad.
     */
    @Override
    public void loadAd() {
        // Cleared at the start of each load, so isReady reflects only the latest request.
        isReady = false;
        bannerAdapter.setAdSize(adSize);
        bannerAdapter.setAdAdapterListener(new AdAdapterListener() {
            @Override
            public void onAdLoaded(final AdAdapter adAdapter, final View view) {

                // Sizes are read when the ad arrives, so a setAdSize call made after loadAd but
                // before this callback changes the layout but not the size already sent to the
                // adapter.
                int width = adSize.getWidthInPixels(getContext());
                int height = adSize.getHeightInPixels(getContext());
                BannerAdView.this.view = view;
                // Any banner from an earlier load is dropped so only one child is ever shown.
                removeAllViews();
                addView(BannerAdView.this.view,
                        new ViewGroup.LayoutParams(width, height));

                isReady = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError(final AdAdapter adAdapter, final AdError error) {
                isReady = false;
                // A null error still clears the ready flag but sends no callback.
                if (adListener != null && error != null) {
                    adListener.onAdError(error.getErrorMessage());
                }
            }

            @Override
            public void onAdClicked(final AdAdapter adAdapter) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        });
        bannerAdapter.loadBannerAd(this.getContext());
    }

    public boolean isReady() {
        return isReady;
    }

    /**
     * 显示Banner
     */
    public void showAd() {
        if (bannerAdapter != null) {
            bannerAdapter.showAd();
        }
    }

    @Override
    public void destroy() {
        removeAllViews();
        view = null;
    }

    @Override
    public String getPlacementId() {
        return AdType.BANNER;
    }
}
