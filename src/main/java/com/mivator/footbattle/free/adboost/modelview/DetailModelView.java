/*
 * Shows one campaign's view from the launching adapter as the activity's whole content, with its
 * action button labelled "Go".
 */
package com.mivator.footbattle.free.adboost.modelview;

import android.app.Activity;
import android.os.Bundle;

/**
 * 任务详情: one offer, whose button opens its link.
 */
public class DetailModelView extends BaseModelView {

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        activity.setContentView(adapter.createView(activity, campaign, true, "Go"));
    }
}
