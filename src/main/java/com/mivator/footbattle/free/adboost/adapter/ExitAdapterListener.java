package com.mivator.footbattle.free.adboost.adapter;

/**
 * Adds the two answers of the exit dialog.
 */
public class ExitAdapterListener extends AdAdapterListener {

    public void onExitClicked(AdAdapter adAdapter) {
    }

    public void onNoClicked(AdAdapter adAdapter) {
    }
}
