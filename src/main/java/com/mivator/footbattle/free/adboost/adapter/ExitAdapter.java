/*
 * Exit prompt. loadExitAd picks the next exit campaign and reports it loaded. show builds a dialog
 * on BaseAgent.currentActivity whose Exit and No buttons call the ExitAdapterListener, and adds
 * the campaign's view when a load found one.
 */
package com.mivator.footbattle.free.adboost.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.fineboost.core.plugin.BaseAgent;
import com.mivator.footbattle.free.adboost.AdType;

/**
 * 退出弹窗: asks Exit or No on the current activity, with the exit campaign when there is one.
 */
public class ExitAdapter extends AdAdapter {

    public void setExitAdapterListener(ExitAdapterListener listener) {
        // show casts the listener to ExitAdapterListener, so it must be set through this method or
        // be of that type.
        setAdAdapterListener(listener);
    }

    public void loadExitAd(Context context) {
        if (loadCampaign(AdType.PAGE_EXIT) != null) {
            adAdapterListener.onAdLoaded(this);
        }
    }

    public void show() {
        Activity activity = BaseAgent.currentActivity;
        // Throws ClassCastException if the listener is a plain AdAdapterListener.
        final ExitAdapterListener listener = (ExitAdapterListener) adAdapterListener;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage("Do you want to exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExitClicked(ExitAdapter.this);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNoClicked(ExitAdapter.this);
                    }
                });
        // campaign is null before any load or after a load with no fill. The dialog then holds
        // only the message and the buttons.
        if (campaign != null) {
            builder.setView(createView(activity, campaign, true, null));
        }
        builder.show();
    }
}
