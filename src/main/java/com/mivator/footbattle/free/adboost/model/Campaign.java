/*
 * Holds the self-promotion campaigns parsed from the cached config, in a static list that this
 * package reads. initFromJson rebuilds the list from the "campaigns" array, serves decides whether
 * a campaign fits an ad type and a page, and loadImage fills an ImageView from a URL on a
 * background thread.
 */
package com.mivator.footbattle.free.adboost.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 自有广告活动: one self-promotion campaign of the config, with the ad types it is shown as and
 * the pages it serves (none listed: every page).
 */
public class Campaign {

    /**
     * Replaced as a whole by each initFromJson, never edited in place.
     */
    static List<Campaign> campaigns = new ArrayList<>();

    public String id;
    public String title;
    public String desc;
    public String icon;
    public String image;
    public String link;
    public int taskType;
    List<String> types = new ArrayList<>();
    List<String> pages = new ArrayList<>();

    /**
     * Reads the campaigns of the cached config, "last_app_cfg".
     */
    public static void initFromJson() {
        // The new list is assigned after the try. If one entry throws, the campaigns before it are
        // kept and the rest are dropped.
        List<Campaign> list = new ArrayList<>();
        try {
            String cfg = AppStart.cache.getString("last_app_cfg");
            // An empty cache or a missing "campaigns" array gives an empty list.
            JSONArray array = TextUtils.isEmpty(cfg) ? null : new JSONObject(cfg).optJSONArray("campaigns");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Campaign campaign = new Campaign();
                campaign.id = object.optString("id");
                campaign.title = object.optString("title");
                campaign.desc = object.optString("desc");
                campaign.icon = object.optString("icon");
                campaign.image = object.optString("image");
                campaign.link = object.optString("link");
                // Defaults to 0 when "task" is absent.
                campaign.taskType = object.optInt("task");
                readStrings(object.optJSONArray("types"), campaign.types);
                readStrings(object.optJSONArray("pages"), campaign.pages);
                list.add(campaign);
            }
        } catch (Exception e) {
            DLog.e(e);
        }
        campaigns = list;
    }

    private static void readStrings(JSONArray array, List<String> into) {
        // A null array adds nothing, and non-string entries are added as their string form.
        for (int i = 0; array != null && i < array.length(); i++) {
            into.add(array.optString(i));
        }
    }

    /**
     * The type must be listed. With types [T] and pages [P], serves(T, P) and serves(T, null) are
     * true but serves(T, Q) is false, and an empty pages list accepts every page.
     */
    boolean serves(String type, String page) {
        return types.contains(type) && (page == null || pages.isEmpty() || pages.contains(page));
    }

    /**
     * Shows a solid placeholder of the given colour, then the image at url once it is fetched.
     */
    public static void loadImage(final ImageView view, final String url, int placeholderColor) {
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder shows while the fetch runs, and it stays if the fetch fails.
        view.setImageDrawable(new ColorDrawable(placeholderColor));
        // Each call starts its own thread. If the same view is asked for twice, whichever fetch
        // finishes last sets the image.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // A null result means the data could not be decoded, so the placeholder is
                    // kept.
                    if (bitmap != null) {
                        // Posted so the bitmap is set on the view's UI thread rather than the
                        // fetch thread.
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                view.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (Exception e) {
                    // A null or bad URL or a failed read is only logged.
                    DLog.d("image not loaded " + url + " " + e);
                }
            }
        }).start();
    }
}
