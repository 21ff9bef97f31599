/*
 * Decides which push prompts to show and, when the device is online, may refresh the cached
 * configuration behind them. showPush first shows a regular push if one is available. It then
 * shows the option push unless that push is marked mutually exclusive and a regular push was just
 * shown. When online, it also refreshes if the time since the stored update reaches
 * Constant.pushUpdateTime or loading is not complete. The refresh callback rebuilds campaigns and
 * push data from the cached config. Offline, only the regular push step runs.
 */
package com.mivator.footbattle.free.adboost;

import android.content.Context;
import android.text.TextUtils;

import com.fineboost.core.plugin.AppStart;
import com.fineboost.core.plugin.BaseAgent;
import com.fineboost.core.plugin.Constant;
import com.fineboost.core.plugin.InfoUpdateCallback;
import com.fineboost.utils.DLog;
import com.fineboost.utils.DeviceUtils;
import com.mivator.footbattle.free.adboost.model.Campaign;
import com.mivator.footbattle.free.adboost.model.OptionPush;
import com.mivator.footbattle.free.adboost.model.Push;

import org.json.JSONObject;

public class PushAd {

    /**
     * Holds no state; the singleton only gives callers a single shared entry point.
     */
    private PushAd() {}

    public static PushAd getInstance(){
        return PushAd.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final PushAd instance = new PushAd();
    }

    /**
     * Shows the option push directly, with no availability or mutual-exclusion check.
     */
    public void showOptPush(Context context){
        OptionPush.getInstance().show(context);
    }

    public void showPush(final Context context){
        if (DeviceUtils.isNetworkAvailable(AppStart.mApp)) {
            // Current time in seconds minus the cached "update_data_time", so that value must also
            // be in seconds. For example, a value stored 3600 seconds ago gives diff 3600, which
            // triggers a refresh when pushUpdateTime is 3600 or less.
            long diff = System.currentTimeMillis() / 1000 - AppStart.cache.getLong("update_data_time");
            DLog.d("update time diff = " + diff);
            DLog.d("update push time = " + Constant.pushUpdateTime);


            // The regular push is handled before the option push, and its result feeds the
            // mutual-exclusion check below.
            boolean pushState = pushAction(context);

                // the option push is skipped when it is mutually exclusive with a shown push
                if (!(OptionPush.getInstance().hasMutex() && pushState)) {
                    // Even when not blocked, the option push is shown only if one is available.
                    if (OptionPush.getInstance().hasOptPush()) {
                        OptionPush.getInstance().show(context);
                    }
                }

                // While loading is not complete, every online call refreshes, whatever the elapsed
                // time.
                if (diff >= Constant.pushUpdateTime || !Constant.isLoadComplete) {
                    BaseAgent.updateInfo(new InfoUpdateCallback() {
                        @Override
                        public void onCall() {
                            try {
                                JSONObject jsonObject;
                                String lastCfg = AppStart.cache.getString("last_app_cfg");
                                // A missing or empty cached config ends the callback without
                                // rebuilding campaigns or pushes.
                                if (TextUtils.isEmpty(lastCfg)){
                                    return;
                                }
                                jsonObject = new JSONObject(lastCfg);

                                // Runs only after the cached config has parsed, and before the
                                // push data is loaded from it.
                                Campaign.initFromJson();

                                JSONObject cfg = jsonObject.optJSONObject("cfg");
                                // Without a "cfg" object the push data is left unchanged; a
                                // missing "push" key reaches loadPush as optString's default.
                                if (cfg != null) {
                                    Push.getInstance().loadPush(cfg.optString("push"));
                                }

                            } catch (Exception e) {
                                // Parse or load failures are logged, and the callback simply ends.
                                DLog.e(e);
                            }
                        }
                    });
                }
        } else {
            // Offline, only a regular push that is already available is shown; its result is
            // ignored and no refresh is attempted.
            pushAction(context);
        }
    }

    /**
     * Returns whether a regular push was available, which is also whether Push.showPush was
     * called.
     */
    private boolean pushAction(Context context){
        boolean hasPush = Push.getInstance().hasPush();
        if (hasPush) {
            Push.showPush(context);
        }
        return hasPush;
    }
}
