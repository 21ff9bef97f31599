/*
 * Hosts every full-screen adboost page in one activity: the int VIEW_TYPE extra picks one of five
 * model views, and the lifecycle steps the model view needs are forwarded to it. The model view is
 * created in onCreate and then used by onResume, onSaveInstanceState, onBackPressed and onDestroy,
 * so it must exist for the whole life of the activity. The screen orientation is fixed at creation
 * time to whatever the device was in.
 */
package com.mivator.footbattle.free.adboost;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.mivator.footbattle.free.adboost.modelview.BaseModelView;
import com.mivator.footbattle.free.adboost.modelview.DetailModelView;
import com.mivator.footbattle.free.adboost.modelview.InterstitialModelView;
import com.mivator.footbattle.free.adboost.modelview.MoreModelView;
import com.mivator.footbattle.free.adboost.modelview.OfferModelView;
import com.mivator.footbattle.free.adboost.modelview.WebviewModelView;

public class AdActivity extends Activity {

    /**
     * Intent extra keys for launching this activity; only VIEW_TYPE is read in this class.
     */
    public static final String UNIQUE_ID = "unique_id";
    public static final String VIEW_TYPE = "view_type";
    public static final String URL = "url";
    public static final String PAGE = "page";
    public static final String ICON_SHOW = "icon_show";
    public static final String AD_TASK_TYPE = "ad_task_type";

    /**
     * Values for the VIEW_TYPE extra, each matched by one case of the switch in onCreate.
     */
    public static final int INTERSTITAL = 1;
    public static final int OFFER = 2;
    public static final int OFFER_DETAIL = 3;
    public static final int MORE = 4;
    public static final int BROWSER = 5;

    private int viewType;
    private BaseModelView modelView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting the current orientation as a fixed one stops the page from rotating while
        // shown, so a device held sideways stays landscape for the whole visit.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (getIntent() != null) {
            // A missing extra defaults to the interstitial view.
            viewType = getIntent().getIntExtra(VIEW_TYPE, INTERSTITAL);
        }

        switch (viewType) {
            case OFFER:
                modelView = new OfferModelView();
                break;
            case OFFER_DETAIL:
                modelView = new DetailModelView();
                break;
            case MORE:
                modelView = new MoreModelView();
                break;
            case INTERSTITAL:
                modelView = new InterstitialModelView();
                break;
            case BROWSER:
                modelView = new WebviewModelView();
                break;
            default:
                break;
        }
        // The model view gets the activity itself and any saved state; every later lifecycle call
        // goes to this same instance.
        modelView.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        modelView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The model view is torn down before the activity's own teardown runs.
        modelView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        modelView.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back closes the page only when the model view returns true; otherwise the press is
        // consumed and the activity stays open.
        if (modelView.onBackPressed()) {
            super.onBackPressed();
        }
    }


}
