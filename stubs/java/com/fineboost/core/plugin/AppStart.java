/*
 * Stub that keeps the application, plus a cache over its private "fineboost" SharedPreferences
 * where missing keys read as 0 or "".
 */
package com.fineboost.core.plugin;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the maker's core library: the application and its cache over SharedPreferences.
 */
public class AppStart {

    public static Application mApp;

    public static final Cache cache = new Cache();

    public static class Cache {

        private SharedPreferences preferences() {
            return mApp.getSharedPreferences("fineboost", Context.MODE_PRIVATE);
        }

        public long getLong(String key) {
            return preferences().getLong(key, 0);
        }

        public String getString(String key) {
            return preferences().getString(key, "");
        }

        public void putLong(String key, long value) {
            preferences().edit().putLong(key, value).apply();
        }

        public void putString(String key, String value) {
            preferences().edit().putString(key, value).apply();
        }
    }
}
