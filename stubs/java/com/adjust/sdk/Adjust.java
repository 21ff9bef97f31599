package com.adjust.sdk;

import android.util.Log;

/**
 * Stand-in for the Adjust SDK: a tracked event is logged, not sent.
 */
public class Adjust {

    public static void trackEvent(AdjustEvent event) {
        Log.i("Adjust", "trackEvent " + event.eventToken + " " + event.callbackParameters);
    }
}
