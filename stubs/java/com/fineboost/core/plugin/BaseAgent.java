package com.fineboost.core.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Stand-in for the maker's core library and its config server: updateInfo answers with the app
 * config kept beside this file (app_config.json), and the server time comes from this clock.
 */
public class BaseAgent {

    public static Activity currentActivity;

    public static void updateInfo(final InfoUpdateCallback callback) {
        try (InputStream in = BaseAgent.class.getClassLoader().getResourceAsStream("app_config.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            AppStart.cache.putString("last_app_cfg", out.toString("UTF-8"));
            AppStart.cache.putLong("update_data_time", getServerTime());
            Constant.isLoadComplete = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCall();
            }
        });
    }

    /**
     * The server's time in seconds.
     */
    public static long getServerTime() {
        return System.currentTimeMillis() / 1000;
    }
}
