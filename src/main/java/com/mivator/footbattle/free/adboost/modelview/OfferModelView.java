/*
 * Lists the offers of the task type taken from the launching intent, one 64 dp row each. Tapping a
 * row asks the adapter to open that offer's detail view with the same task type. Show and close
 * are reported through the adapter.
 */
package com.mivator.footbattle.free.adboost.modelview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.fineboost.utils.DeviceUtils;
import com.mivator.footbattle.free.adboost.AdActivity;
import com.mivator.footbattle.free.adboost.adapter.OfferAdapter;
import com.mivator.footbattle.free.adboost.model.Campaign;

/**
 * 任务墙: the offers of the task type; a tap opens the offer's detail.
 */
public class OfferModelView extends BaseModelView {

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        LinearLayout list = setListContent();
        // A missing extra gives task type 0.
        final int taskType = activity.getIntent().getIntExtra(AdActivity.AD_TASK_TYPE, 0);
        for (final Campaign offer : OfferAdapter.getOffers(taskType)) {
            // No button label is passed; the whole row is made clickable below.
            View item = adapter.createView(activity, offer, false, null);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // taskType is handed on so the detail launch carries the wall's type.
                    adapter.startActivity(AdActivity.OFFER_DETAIL, offer, taskType);
                }
            });
            list.addView(item, -1, DeviceUtils.dip2px(activity, 64));
        }
        adapter.showAd();
    }

    @Override
    public void onDestroy() {
        adapter.onClose();
    }
}
