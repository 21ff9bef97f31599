/*
 * Builds a full-screen campaign view with a close button in the top end corner and reports the
 * show through the launching adapter. Destroying the activity reports the close.
 */
package com.mivator.footbattle.free.adboost.modelview;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * 插屏: the campaign full screen with a close button.
 */
public class InterstitialModelView extends BaseModelView {

    @Override
    public void onCreate(final Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        FrameLayout root = new FrameLayout(activity);
        // -1 is MATCH_PARENT in both directions, so the campaign fills the frame beneath the
        // button.
        root.addView(adapter.createView(activity, campaign, true, "Install"), -1, -1);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing leads to onDestroy, which reports the close.
                activity.finish();
            }
        });
        // -2 is WRAP_CONTENT, so the button keeps its natural size in the corner.
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        activity.setContentView(root);
        // Set before showAd so the adapter holds the activity that displays it.
        adapter.activity = activity;
        adapter.showAd();
    }

    @Override
    public void onDestroy() {
        adapter.onClose();
    }
}
