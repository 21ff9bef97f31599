/*
 * Lazy singleton that loads an exit ad through the exit adapter and relays the adapter's events to
 * one listener. The first getInstance call builds the instance, and its constructor starts loading
 * at once against the application object, so loading begins before any listener can be set. show
 * asks the adapter to display the ad, and the user's exit and no choices come back as onExit and
 * onNo.
 */
package com.mivator.footbattle.free.adboost;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.mivator.footbattle.free.adboost.adapter.AdAdapter;
import com.mivator.footbattle.free.adboost.adapter.ExitAdapter;
import com.mivator.footbattle.free.adboost.adapter.ExitAdapterListener;
import com.mivator.footbattle.free.adboost.listener.ExitListener;

public class ExitAd implements Ad {
    public boolean hasShowExit;
    /**
     * Read when each event arrives, so events fired before setAdListener, such as a fast load
     * result, are not delivered; replacing it redirects later events.
     */
    ExitListener listener;
    private final ExitAdapter adapter = new ExitAdapter();

    private ExitAd() {
        loadAd();
    }

    public static ExitAd getInstance() {
        return SingletonHolder.instance;
    }

    public void setAdListener(ExitListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Any exception from the adapter's show is logged and swallowed, so callers never see a
        // failure here.
        try {
            if (adapter != null) {
                adapter.show();
            }
        } catch (Exception e) {
            DLog.e("Interstitial show e", e);
        }
    }

    @Override
    public void loadAd() {
        adapter.setExitAdapterListener(new ExitAdapterListener() {

            @Override
            public void onAdLoaded(AdAdapter adAdapter) {
                super.onAdLoaded(adAdapter);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onExitClicked(AdAdapter adAdapter) {
                if (listener != null) {
                    listener.onExit();
                }
            }

            @Override
            public void onNoClicked(AdAdapter adAdapter) {
                if (listener != null) {
                    listener.onNo();
                }
            }

            @Override
            public void onAdClicked(AdAdapter adapter) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdError(AdAdapter adAdapter, AdError error) {
                // A null error sends no callback.
                if (listener != null && error != null) {
                    listener.onAdError(error.getErrorMessage());
                }
            }
        });
        adapter.loadExitAd(AppStart.mApp);
    }

    @Override
    public void destroy() {

    }

    @Override
    public String getPlacementId() {
        return AdType.INTERSTITIAL;
    }

    /**
     * The holder class is initialised on first use of getInstance, and JVM class initialisation
     * makes that construction happen once even across threads.
     */
    private static class SingletonHolder {
        private static final ExitAd instance = new ExitAd();
    }
}
