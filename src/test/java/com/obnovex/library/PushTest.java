/*
 * Robolectric tests of ShowPush, which posts notifications built from the stored push config; the
 * tests read them by title through the shadow NotificationManager. A push's content intent views
 * its link. An option push is posted along with the main push, and a mutex option is posted when
 * it has no main push. Offline, only the main push is posted and update_data_time stays as it was.
 * A config older than pushUpdateTime is refreshed, and its time stamp moves to the present.
 */
package com.obnovex.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.fineboost.core.plugin.Constant;
import com.mivator.footbattle.free.adboost.model.Push;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * A main push with an option push nested under option, written as relaxed JSON with unquoted
     * keys and single quotes.
     */
    private static final String BOTH = "{id:1,title:A,link:'a:',option:{id:2,title:B,link:'b:'}}";

    /**
     * All notifications posted so far, including those from earlier ShowPush calls in the same
     * test.
     */
    private static List<Notification> posted() {
        return shadowOf(getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /**
     * A sorted set hides the order of posting and any repeated titles.
     */
    private static String titles() {
        TreeSet<String> titles = new TreeSet<>();
        for (Notification n : posted()) {
            titles.add(n.extras.getString(Notification.EXTRA_TITLE));
        }
        return titles.toString();
    }

    private static SharedPreferences prefs() {
        return getApplication().getSharedPreferences("fineboost", 0);
    }

    @Test
    public void showPushPostsThePushThatOpensItsLink() {
        new Bridge().activity.ShowPush();
        // The default stored config holds a single push.
        assertEquals("[Your team is waiting]", titles());
        Notification n = posted().get(0);
        assertEquals("Come back and win today's match!", n.extras.getString(Notification.EXTRA_TEXT));
        // The pending intent's saved intent is an ACTION_VIEW of the push link.
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.example.com/footbattle", intent.getDataString());
    }

    @Test
    public void optionPushIsLeftOutOnlyWhenMutexAndPushShown() {
        Bridge bridge = new Bridge();
        Push.getInstance().loadPush(BOTH);
        bridge.activity.ShowPush();
        // A non-mutex option is posted along with the main push.
        assertEquals("[A, B]", titles());
        Push.getInstance().loadPush("{option:{id:3,title:C,link:'c:',mutex:true}}");
        bridge.activity.ShowPush();
        // A and B remain from before; the mutex option C, which has no main push, is still posted.
        assertEquals("[A, B, C]", titles());
    }

    @Test
    public void offlineShowsOnlyTheStoredPushWithoutRefresh() {
        Bridge bridge = new Bridge();
        Push.getInstance().loadPush(BOTH);
        // A stamp of 0 makes the config stale, so only the missing network stops a refresh.
        prefs().edit().putLong("update_data_time", 0).commit();
        shadowOf(getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        bridge.activity.ShowPush();
        Bridge.idle();
        // Offline, the main push posts without its option.
        assertEquals("[A]", titles());
        // The stamp is still 0, so no refresh happened.
        assertEquals(0, prefs().getLong("update_data_time", -1));
    }

    @Test
    public void staleConfigIsRefreshed() {
        Bridge bridge = new Bridge();
        long now = System.currentTimeMillis() / 1000;
        // Counted in seconds like now, this stamp is still 60 s short of pushUpdateTime old.
        long fresh = now - Constant.pushUpdateTime + 60;
        prefs().edit().putLong("update_data_time", fresh).commit();
        bridge.activity.ShowPush();
        Bridge.idle();
        // A fresh config is not refreshed, so the stamp is unchanged.
        assertEquals(fresh, prefs().getLong("update_data_time", 0));
        // Moving the stamp 61 s back puts it 1 s past the window.
        prefs().edit().putLong("update_data_time", fresh - 61).commit();
        bridge.activity.ShowPush();
        Bridge.idle();
        // The refresh stores the current time, which is no earlier than now.
        assertTrue(prefs().getLong("update_data_time", 0) >= now);
    }
}
