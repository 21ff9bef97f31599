/*
 * Unlike Smaato's banner, this stub fetches nothing: loadAd ignores the size and shows a label,
 * and an impression or TTL expiry is never reported.
 */
package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;

/**
 * Stand-in for the Smaato ad network's banner: a plain labelled view. Its answers are posted to
 * the main looper, never given from inside a call.
 */
public class BannerView extends FrameLayout {

    public interface EventListener {
        void onAdLoaded(BannerView bannerView);

        void onAdFailedToLoad(BannerView bannerView, BannerError bannerError);

        void onAdImpression(BannerView bannerView);

        void onAdClicked(BannerView bannerView);

        void onAdTTLExpired(BannerView bannerView);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EventListener eventListener;

    public BannerView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0, 90, 160));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onAdClicked(BannerView.this);
                }
            }
        });
    }

    public void loadAd(final String adSpaceId, BannerAdSize size) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (eventListener == null) {
                    return;
                }
                if (TextUtils.isEmpty(adSpaceId)) {
                    eventListener.onAdFailedToLoad(BannerView.this, BannerError.INVALID_REQUEST);
                    return;
                }
                removeAllViews();
                TextView label = new TextView(getContext());
                label.setText("Smaato " + adSpaceId);
                label.setTextColor(Color.WHITE);
                label.setGravity(Gravity.CENTER);
                addView(label, new LayoutParams(-1, -1));
                eventListener.onAdLoaded(BannerView.this);
            }
        });
    }

    /**
     * The empty body ignores the interval, whereas Smaato's banner reloads itself on a timer.
     */
    public void setAutoReloadInterval(AutoReloadInterval interval) {
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void destroy() {
        eventListener = null;
        removeAllViews();
    }
}
