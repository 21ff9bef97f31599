/*
 * Manages one shared icon ad view and a transparent full-screen overlay per activity. onCreate
 * adds an overlay to the activity's decor view, keyed by the activity's hash code, and onDestroy
 * empties and removes it; showIcon belongs between the two. showIcon builds the icon once, reloads
 * it, moves it into the calling activity's overlay and positions it, while hideIcon only detaches
 * it. Clicks reach whichever IconClickListener the latest showIcon passed.
 */
package com.mivator.footbattle.free.adboost;

import android.app.Activity;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.utils.DLog;
import com.mivator.footbattle.free.adboost.listener.AdListener;
import com.mivator.footbattle.free.adboost.listener.IconClickListener;

public final class IconManager {
    /**
     * Keyed by Activity.hashCode, so each activity instance gets at most one overlay.
     */
    private final SparseArray<RelativeLayout> iconLayoutMap = new SparseArray<>();
    IconClickListener adListener;
    private IconAdView adIcon;

    private IconManager() {

    }

    public static IconManager getInstance() {
        return SingletonHolder.instance;
    }

    public void onCreate(Activity activity) {
        int hashCode = activity.hashCode();
        // Calling onCreate again for the same activity does nothing.
        if (this.iconLayoutMap.indexOfKey(hashCode) < 0) {
            RelativeLayout rel = new RelativeLayout(activity);
            rel.setBackgroundColor(Color.TRANSPARENT);
            // Bottom gravity puts the icon at the overlay's bottom, the origin IconAdView.showAd
            // measures its translations from.
            rel.setGravity(Gravity.BOTTOM);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            decorView.addView(rel, params);
            iconLayoutMap.put(hashCode, rel);
        }
    }

    public void onDestroy(Activity activity) {
        int hashCode = activity.hashCode();
        if (this.iconLayoutMap.indexOfKey(hashCode) > -1) {
            RelativeLayout rel = iconLayoutMap.get(hashCode);
            // Children are removed first, which detaches the shared icon so it can be added to
            // another overlay later.
            rel.removeAllViews();
            if (rel.getParent() != null) {
                ((ViewGroup) rel.getParent()).removeView(rel);
            }
            this.iconLayoutMap.remove(hashCode);
        }
    }

    public void showIcon(Activity activity, int width, int height, int posX, int posY, IconClickListener listener) {
        try {
            DLog.d("adboost", "icon", null, "showIcon");
            // The listener is replaced before the null check, so a call with a null activity still
            // changes where clicks go while showing nothing.
            adListener = listener;
            if (activity == null) return;

            if (adIcon == null) {
                // Built on the application context rather than an activity, since the same view
                // moves between activities.
                adIcon = new IconAdView(AppStart.mApp);
                this.adIcon.setAdListener(this.createListener());
            }

            adIcon.loadAd();
            // onCreate must have run for this activity. The icon leaves the overlay it is in first,
            // since a view can have only one parent.
            RelativeLayout rel = iconLayoutMap.get(activity.hashCode());
            clearIcon();
            rel.addView(adIcon);
            adIcon.showAd(width, height, posX, posY);
        } catch (Exception e) {
            // Failures, including an activity without an overlay, are logged rather than thrown.
            DLog.e("showIcon e", e);
        }

    }

    private AdListener createListener() {
        // Reads the field at click time, so the listener from the latest showIcon call gets the
        // click; load results and errors are ignored.
        return new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdError(String error) {

            }

            @Override
            public void onAdClicked() {
                if (adListener != null) {
                    adListener.onIconClick();
                }
            }
        };

    }

    public void hideIcon() {
        clearIcon();
    }

    private void clearIcon() {

        if (this.adIcon != null && this.adIcon.getParent() != null) {
            ViewGroup parent = (ViewGroup) this.adIcon.getParent();
            if (parent != null) {
                parent.removeView(this.adIcon);
            }
        }
    }

    public boolean hasIcon() {
        try {
            return IconAdView.hasIcon();
        } catch (Exception e) {
            // Any failure in the adapter check is logged and reported as no icon.
            DLog.e("hasIcon error", e);
        }
        return false;
    }

    private static class SingletonHolder {
        private static final IconManager instance = new IconManager();
    }
}
