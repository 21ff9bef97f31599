/*
 * Parses a JSON config into the shared push instance and its option push, then posts the push as a
 * notification whose tap opens its link. loadPush has to run before show, since it fills id,
 * title, text and link. Empty or unparsable JSON makes both instances read an empty object, so
 * hasPush turns false. The option push is filled by the same read method from the "option"
 * sub-object.
 */
package com.mivator.footbattle.free.adboost.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.fineboost.utils.DLog;

import org.json.JSONObject;

/**
 * The config's push: a notification that opens its link. Its "option" is the option push.
 */
public class Push {

    /**
     * Serves both as the notification id and as the PendingIntent request code; it is 0 when the
     * JSON lacks it.
     */
    int id;
    String title;
    String text;
    String link;

    /**
     * Package-private so OptionPush can extend it; other code goes through getInstance.
     */
    Push() {
    }

    public static Push getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final Push instance = new Push();
    }

    public void loadPush(String json) {
        JSONObject object = null;
        try {
            // An empty string skips parsing. A parse error is logged and leaves object null.
            object = TextUtils.isEmpty(json) ? null : new JSONObject(json);
        } catch (Exception e) {
            DLog.e(e);
        }
        read(object);
        // The option push is reset as well: with no parsed object or no "option" key it reads
        // null, and its read treats null as an empty object, so mutex turns false.
        OptionPush.getInstance().read(object == null ? null : object.optJSONObject("option"));
    }

    void read(JSONObject object) {
        if (object == null) {
            // Missing keys take optInt's 0 and optString's empty string, so a null object clears
            // every field.
            object = new JSONObject();
        }
        id = object.optInt("id");
        title = object.optString("title");
        text = object.optString("text");
        link = object.optString("link");
    }

    public boolean hasPush() {
        // An empty title means no push, whatever the link holds.
        return !TextUtils.isEmpty(title);
    }

    public static void showPush(Context context) {
        getInstance().show(context);
    }

    public void show(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From API 26 a notification needs a channel, so the "push" channel is created before the
        // builder names it.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("push", "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "push");
        } else {
            builder = new Notification.Builder(context);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE));
        // A notification with the same id replaces an earlier one instead of adding another.
        manager.notify(id, builder.build());
    }
}
