package com.mivator.footbattle.free.adboost.modelview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mivator.footbattle.free.adboost.AdActivity;
import com.mivator.footbattle.free.adboost.adapter.AdAdapter;
import com.mivator.footbattle.free.adboost.model.Campaign;
import com.mivator.footbattle.free.adboost.model.DataAdapter;

/**
 * One of AdActivity's views. It finds the adapter that opened it and the campaign it names.
 */
public abstract class BaseModelView {

    protected Activity activity;
    protected AdAdapter adapter;
    protected Campaign campaign;

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        adapter = AdAdapter.getShown(activity.getIntent().getIntExtra(AdActivity.VIEW_TYPE, AdActivity.INTERSTITAL));
        campaign = DataAdapter.getCampaign(activity.getIntent().getStringExtra(AdActivity.UNIQUE_ID));
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * @return true to let the back key close AdActivity
     */
    public boolean onBackPressed() {
        return true;
    }

    /**
     * A scrolling list as the activity's content, for the campaigns of the offer wall and more
     * games.
     */
    protected LinearLayout setListContent() {
        ScrollView scroll = new ScrollView(activity);
        scroll.setBackgroundColor(Color.LTGRAY);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        activity.setContentView(scroll);
        return list;
    }
}
