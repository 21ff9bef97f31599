/*
 * A 60x60 dp icon ad view that reloads its content from the icon adapter every refreshTime
 * milliseconds while it is attached and its window has focus. loadAd installs a fresh callback on
 * the adapter; a loaded view replaces the current child and marks the icon ready, while errors and
 * clicks only go to the listener. showAd resizes the view and moves it with translations, and the
 * static helpers ask the adapter whether an icon is preloaded or report a click.
 */
package com.mivator.footbattle.free.adboost;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DeviceUtils;
import com.fineboost.utils.ViewUtils;
import com.mivator.footbattle.free.adboost.adapter.AdAdapter;
import com.mivator.footbattle.free.adboost.adapter.AdAdapterListener;
import com.mivator.footbattle.free.adboost.adapter.IconAdapter;
import com.mivator.footbattle.free.adboost.listener.AdListener;

public class IconAdView extends RelativeLayout implements Ad {

    /**
     * Bound to the looper of the thread that builds the view, so the refresh runnable runs on that
     * thread.
     */
    final Handler handler = new Handler();
    AdListener adListener;

    /**
     * Refresh period in milliseconds: 60000, one reload per minute.
     */
    int refreshTime = 60000;
    boolean isReady;
    private final IconAdapter iconAdapter = new IconAdapter();
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run reloads and then reposts itself, a loop that lasts until stop removes it.
            loadAd();
            handler.postDelayed(this, refreshTime);
        }
    };

    public IconAdView(Context context) {
        super(context);
        int width = DeviceUtils.dip2px(context, 60);
        int height = DeviceUtils.dip2px(context, 60);
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
    }

    /**
     * 返回是否预加载了
     */
    public static boolean hasIcon() {
        return IconAdapter.hasIcon();
    }

    public static void adClick() {
        IconAdapter.adIconClick();
    }

    /**
     * 设置广告监听。
     *
     * @param listener 广告的监听
     */
    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    @Override
    public void loadAd() {
        // Cleared for the new request; an error leaves it false.
        isReady = false;
        iconAdapter.setAdAdapterListener(new AdAdapterListener() {

            @Override
            public void onAdLoaded(AdAdapter adAdapter, View adView) {
                // The previous icon is removed so the view holds a single child.
                removeAllViews();
                addView(adView);
                isReady = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError(AdAdapter adAdapter, AdError error) {
                if (adListener != null && error != null) {
                    adListener.onAdError(error.getErrorMessage());
                }
            }

            @Override
            public void onAdClicked(AdAdapter adAdapter) {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        });
        iconAdapter.loadIconAd(this.getContext());
    }

    private void stop() {
        handler.removeCallbacks(runnable);
    }

    private void start() {
        // avoid running several refresh loops at once
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, refreshTime);
    }

    /**
     * 显示with给定位置的图标。
     */
    public void showAd(int width, int height, int posX, int posY) {
        final int w = DeviceUtils.getWidthPixels(AppStart.mApp);
        final int h = DeviceUtils.getHeightPixels(AppStart.mApp);

        // Offsets assume the view sits at its parent's bottom-left, as in the overlay IconManager
        // builds. With -1 the icon is centred: a 120x120 px icon on a 1080x1920 screen gets pw 480
        // and ph -900. Otherwise posX is the distance from the left and posY the distance up from
        // the bottom.
        double ph = (height - h) / 2.00f;
        if (posY != -1) ph = -posY;
        double pw = (w - width) / 2.00f;
        if (posX != -1) pw = posX;

        ViewUtils.setTranslationX(this, (int) pw);
        ViewUtils.setTranslationY(this, (int) ph);
        // The params set in the constructor are reused, so these values replace the 60 dp default.
        final ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching starts the refresh timer; detaching or losing focus stops it, and regaining
        // focus restarts it.
        start();
    }

    @Override
    public void onWindowFocusChanged(final boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            start();
        } else {
            stop();
        }
    }

    @Override
    public void destroy() {

    }

    @Override
    public String getPlacementId() {
        return AdType.ICON;
    }
}
