package com.smaato.sdk.core;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the Smaato ad network's SDK: it keeps the publisher id and the user's age.
 */
public class SmaatoSdk {

    static String publisherId;
    static Integer age;

    public static void init(Application application, String publisherId) {
        SmaatoSdk.publisherId = publisherId;
        Log.i("Smaato", "init publisherId=" + publisherId);
    }

    public static void setAge(Integer age) {
        SmaatoSdk.age = age;
        Log.i("Smaato", "setAge " + age);
    }
}
