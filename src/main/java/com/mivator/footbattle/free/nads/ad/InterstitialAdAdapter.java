/*
 * Adds showing on a page and a page-aware readiness check.
 */
package com.mivator.footbattle.free.nads.ad;

public abstract class InterstitialAdAdapter extends AdAdapter {

    public abstract void show(String page);

    public boolean isReady(String page) {
        return isReady();
    }
}
