package com.fineboost.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * Stand-in for the maker's utilities: the SDK's log, debug lines only while debug is on.
 */
public class DLog {

    private static final String TAG = "DLog";
    private static boolean debug = false;

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean debug) {
        DLog.debug = debug;
    }

    public static void d(String... parts) {
        if (debug) {
            Log.d(TAG, TextUtils.join(" ", parts));
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
