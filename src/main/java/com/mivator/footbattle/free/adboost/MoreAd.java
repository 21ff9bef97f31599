/*
 * Keeps one lazily created MoreAdapter as a singleton and starts its load in the constructor. Its
 * click, load, error and close callbacks are forwarded to an AdListener field. An ad counts as
 * available only if a self ad exists under the "more" key and the adapter's own check also passes.
 * A close destroys the adapter before onAdClosed is sent, and show and destroy log exceptions
 * rather than throw them.
 */
package com.mivator.footbattle.free.adboost;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.mivator.footbattle.free.adboost.adapter.AdAdapter;
import com.mivator.footbattle.free.adboost.adapter.AdAdapterListener;
import com.mivator.footbattle.free.adboost.adapter.MoreAdapter;
import com.mivator.footbattle.free.adboost.listener.AdListener;
import com.mivator.footbattle.free.adboost.model.DataAdapter;

public class MoreAd implements Ad {

    /**
     * Building the singleton starts the first load, so the first getInstance call also begins
     * loading.
     */
    private MoreAd() {
        loadAd();
    }

    public static MoreAd getInstance(){
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final MoreAd instance = new MoreAd();
    }

    /**
     * Package-private with no setter in this class, so only code in this package can assign it;
     * while it is null, events are dropped.
     */
    AdListener adListener;

    /**
     * Initialized before the constructor body runs, so loadAd finds the adapter already set.
     */
    private final MoreAdapter moreAdapter = new MoreAdapter();



    @Override
    public void loadAd() {

        moreAdapter.setAdAdapterListener(new AdAdapterListener() {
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
                // The listener receives the AdError's toString form, not the getErrorMessage text
                // that the other wrappers pass.
                if (adListener != null && adError != null) {
                    adListener.onAdError(adError.toString());
                }
            }

            @Override
            public void onAdClose(AdAdapter adAdapter) {
                // Destroying first means the adapter is already torn down when listeners react to
                // the close.
                destroy();
                if (adListener != null){
                    adListener.onAdClosed();
                }
            }
        });
        moreAdapter.loadMoreAd(AppStart.mApp);
    }

    /**
     * The self-ad lookup runs first, with a null second argument; if it fails, the adapter check
     * is skipped by short-circuit evaluation.
     */
    public boolean hasMore(){
        return DataAdapter.hasSelfAd("more", null) && MoreAdapter.hasMore();
    }

    public void show(){
        try {
            if(moreAdapter != null){
                moreAdapter.show();
            }
        }catch (Exception e){
            // Exceptions during show are logged under "more show e" and not rethrown.
            DLog.e("more show e", e);
        }

    }

    @Override
    public void destroy() {
        try {
            if(moreAdapter != null){
                moreAdapter.onDestroy();
            }
        }catch (Exception e){
            DLog.e("more destory e", e);
        }
    }

    @Override
    public String getPlacementId() {
        return AdType.MORE;
    }
}
