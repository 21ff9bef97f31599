/*
 * Singleton wrapper around one OfferAdapter. The first getInstance call creates the instance,
 * which registers a callback relay and starts loading. Callers then check and show offers by an
 * integer task type. Click, load, error and close events go to the AdListener set with
 * setAdListener, and events are dropped when the listener or the error is null. A close destroys
 * the adapter before onAdClosed is sent, and show, showTask and destroy each log any exception
 * instead of throwing it.
 */
package com.mivator.footbattle.free.adboost;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.mivator.footbattle.free.adboost.adapter.AdAdapter;
import com.mivator.footbattle.free.adboost.adapter.AdAdapterListener;
import com.mivator.footbattle.free.adboost.adapter.OfferAdapter;
import com.mivator.footbattle.free.adboost.listener.AdListener;

public class OfferAd implements Ad {

    /**
     * Construction starts the first load, so callers never call loadAd themselves for the initial
     * offer.
     */
    private OfferAd() {
        loadAd();
    }

    public static OfferAd getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The JVM runs this holder's initializer once, on first access, which makes getInstance lazy
     * without explicit locking.
     */
    private static class SingletonHolder {
        private static final OfferAd instance = new OfferAd();
    }

    /**
     * Read at callback time, so a listener set after loading has started still gets later events.
     */
    AdListener adListener;

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Field initializers run before the constructor body, so the adapter exists when loadAd is
     * called from the constructor.
     */
    private final OfferAdapter offerAdapter = new OfferAdapter();



    @Override
    public void loadAd() {

        offerAdapter.setAdAdapterListener(new AdAdapterListener() {
            @Override
            public void onAdClicked(AdAdapter adAdapter) {
                if (adListener != null){
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdLoaded(AdAdapter adAdapter) {
                if (adListener != null){
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdError(AdAdapter adAdapter, AdError adError) {
                // An error with a null AdError is not forwarded to the listener.
                if (adListener != null && adError != null) {
                    adListener.onAdError(adError.getErrorMessage());
                }
            }

            @Override
            public void onAdClose(AdAdapter adAdapter) {
                // The adapter is torn down before the listener hears of the close, so onAdClosed
                // handlers see it already destroyed.
                destroy();
                if (adListener != null){
                    adListener.onAdClosed();
                }
            }
        });
        offerAdapter.loadOfferAd(AppStart.mApp);
    }

    /**
     * An instance method that only forwards to the static adapter check, so its answer depends on
     * no state of this object.
     */
    public boolean hasOffer(int taskType){
        return OfferAdapter.hasOffer(taskType);
    }

    /**
     * Failures are logged and swallowed. The task type is passed to the adapter as it is.
     */
    public void show(int taskType){
        try {
            if(offerAdapter != null){
                offerAdapter.show(taskType);
            }
        }catch (Exception e){
            DLog.e("offer show e", e);
        }

    }
    /**
     * Follows the same pattern as show but goes to the adapter's task entry, and logs failures
     * under its own tag.
     */
    public void showTask(int taskType){
        try {
            if(offerAdapter != null){
                offerAdapter.showTask(taskType);
            }
        }catch (Exception e){
            DLog.e("offer showTask e", e);
        }

    }

    @Override
    public void destroy() {
        try {
            if(offerAdapter != null){
                offerAdapter.onDestroy();
            }
        }catch (Exception e){
            // Exceptions from the adapter's teardown are logged and not rethrown, so a close
            // callback still goes on to notify the listener.
            DLog.e("offer destory e", e);
        }
    }

    @Override
    public String getPlacementId() {
        return AdType.OFFER;
    }



}
