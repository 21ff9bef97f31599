package com.mivator.footbattle.free.adboost.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DeviceUtils;
import com.mivator.footbattle.free.adboost.AdActivity;
import com.mivator.footbattle.free.adboost.AdError;
import com.mivator.footbattle.free.adboost.model.Campaign;
import com.mivator.footbattle.free.adboost.model.DataAdapter;

import java.util.List;

/**
 * 自有广告适配器基类: picks the campaigns of its type, builds their views, opens AdActivity and
 * reports to its listener.
 */
public class AdAdapter {

    /**
     * Placeholder colours: a campaign's large image, and its icon.
     */
    public static final int IMAGE_COLOR = Color.rgb(60, 80, 110);
    public static final int ICON_COLOR = Color.rgb(240, 140, 30);

    /**
     * The adapter whose ad each AdActivity view type shows.
     */
    private static final SparseArray<AdAdapter> shown = new SparseArray<>();

    protected AdAdapterListener adAdapterListener;
    /**
     * The campaign picked by the last load.
     */
    protected Campaign campaign;
    /**
     * The AdActivity that shows this adapter's ad, while it is open.
     */
    public Activity activity;
    private int next;

    public void setAdAdapterListener(AdAdapterListener adAdapterListener) {
        this.adAdapterListener = adAdapterListener;
    }

    public static AdAdapter getShown(int viewType) {
        return shown.get(viewType);
    }

    /**
     * Takes the next campaign of type in turn, or reports NO_FILL when there is none.
     */
    protected Campaign loadCampaign(String type) {
        List<Campaign> campaigns = DataAdapter.getCampaigns(type, null);
        if (campaigns.isEmpty()) {
            campaign = null;
            adAdapterListener.onAdError(this, AdError.NO_FILL);
        } else {
            campaign = campaigns.get(next++ % campaigns.size());
        }
        return campaign;
    }

    public void startActivity(int viewType, Campaign campaign, int taskType) {
        shown.put(viewType, this);
        Intent intent = new Intent(AppStart.mApp, AdActivity.class)
                .putExtra(AdActivity.VIEW_TYPE, viewType)
                .putExtra(AdActivity.UNIQUE_ID, campaign == null ? null : campaign.id)
                .putExtra(AdActivity.AD_TASK_TYPE, taskType)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppStart.mApp.startActivity(intent);
    }

    /**
     * Opens the campaign's link and reports the click.
     */
    public void click(Context context, Campaign campaign) {
        openLink(context, campaign.link);
        adAdapterListener.onAdClicked(this);
    }

    /**
     * Web links open in AdActivity's browser, others (a store link) in the app that takes them.
     */
    public static void openLink(Context context, String link) {
        Intent intent;
        if (link.startsWith("http")) {
            intent = new Intent(context, AdActivity.class)
                    .putExtra(AdActivity.VIEW_TYPE, AdActivity.BROWSER)
                    .putExtra(AdActivity.URL, link);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * The campaign's image (its icon when not vertical), title and description, and a button when
     * one is named; a tap opens its link.
     */
    public View createView(final Context context, final Campaign campaign, boolean vertical, String button) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        ImageView image = new ImageView(context);
        Campaign.loadImage(image, vertical ? campaign.image : campaign.icon, vertical ? IMAGE_COLOR : ICON_COLOR);
        layout.addView(image, vertical ? new LinearLayout.LayoutParams(-1, DeviceUtils.dip2px(context, 160), 1)
                : new LinearLayout.LayoutParams(DeviceUtils.dip2px(context, 50), -1));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(12, 4, 12, 4);
        TextView title = new TextView(context);
        title.setText(campaign.title);
        title.setTextColor(Color.BLACK);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        texts.addView(title);
        TextView desc = new TextView(context);
        desc.setText(campaign.desc);
        desc.setTextColor(Color.DKGRAY);
        texts.addView(desc);
        layout.addView(texts, new LinearLayout.LayoutParams(vertical ? -1 : 0, -2, vertical ? 0 : 1));
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(context, campaign);
            }
        };
        if (button != null) {
            Button action = new Button(context);
            action.setText(button);
            action.setOnClickListener(onClick);
            layout.addView(action);
        }
        layout.setOnClickListener(onClick);
        return layout;
    }

    /**
     * Reports the ad shown: called by the banner and native views, and by AdActivity's views, which
     * also report its close.
     */
    public void showAd() {
        adAdapterListener.onAdShow(this);
    }

    public void onClose() {
        adAdapterListener.onAdClose(this);
    }

    public void onDestroy() {
        activity = null;
    }
}
