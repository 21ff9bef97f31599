/*
 * Lists every more-games campaign as a 64 dp row in a scrolling list, then reports the show.
 * Closing the activity reports the close through the same adapter.
 */
package com.mivator.footbattle.free.adboost.modelview;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.fineboost.utils.DeviceUtils;
import com.mivator.footbattle.free.adboost.adapter.MoreAdapter;
import com.mivator.footbattle.free.adboost.model.Campaign;

/**
 * 更多游戏: the more-games list; a tap opens the game's link.
 */
public class MoreModelView extends BaseModelView {

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        LinearLayout list = setListContent();
        for (Campaign game : MoreAdapter.getCampaigns()) {
            // Rows span the full width (-1) and are 64 dp high. createView gets no button label.
            list.addView(adapter.createView(activity, game, false, null), -1, DeviceUtils.dip2px(activity, 64));
        }
        adapter.showAd();
    }

    @Override
    public void onDestroy() {
        adapter.onClose();
    }
}
