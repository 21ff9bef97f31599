/*
 * Runs as a Robolectric test but works as a driver for RedRainUnityActivity. It reads the calls
 * property, finds each named call among the activity's public methods by name and argument count,
 * converts the text arguments to the parameter types, and invokes the method. After each call it
 * drains the main looper and prints the return value, the new UnitySendMessage lines and every
 * started intent. Any AdActivity that was started is opened and kept in opened until it finishes,
 * and then it is torn down.
 */
package com.obnovex.library;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivator.footbattle.free.adboost.AdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The host example: Unity's part. It launches RedRainUnityActivity, then makes the calls of
 * -Dcalls="Name:arg,arg;Name" by name, as Unity's AndroidJavaObject.Call does, and prints each
 * return value, each UnitySendMessage and each activity that the SDK starts (AdActivity is opened).
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    /**
     * How many Unity messages have already been printed; unityMessages returns the whole log each
     * time, so this index stops lines from repeating.
     */
    private int printed;
    /**
     * AdActivity controllers opened during the run, kept so they can be paused, stopped and
     * destroyed once they finish.
     */
    private final List<ActivityController<AdActivity>> opened = new ArrayList<>();

    @Test
    public void run() throws Exception {
        Bridge bridge = new Bridge();
        // Prints the messages sent during startup, before any call.
        printMessages();
        // An unset property splits into one empty string, which the blank check skips. For example
        // "ShowNative:300,200,10,20,home;HideNative" makes two calls.
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.trim().isEmpty()) {
                continue;
            }
            // The limit of 2 keeps any further colons inside the argument text.
            String[] parts = call.trim().split(":", 2);
            // Arguments split on commas, so a text argument can't hold a comma; "Name:" gives one
            // empty argument, because "".split(",") yields one element.
            String[] args = parts.length > 1 ? parts[1].split(",") : new String[0];
            // Overloads are told apart only by count, so among overloads with equal counts, the
            // one getMethods lists first is used.
            Method method = find(parts[0], args.length);
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                values[i] = convert(bridge, method.getParameterTypes()[i], args[i].trim());
            }
            // Exceptions thrown by the call come back wrapped in InvocationTargetException and end
            // the run.
            Object result = method.invoke(bridge.activity, values);
            // Runs posted work so the call's messages and started activities are visible below.
            Bridge.idle();
            System.out.println("> " + call.trim() + (method.getReturnType() == void.class ? "" : " returned " + describe(result)));
            printMessages();
            // getNextStartedActivity consumes each queued intent, so the loop drains them all.
            for (Intent started; (started = Bridge.nextStarted()) != null; ) {
                System.out.println("  started " + started);
                // Only AdActivity intents are opened; other intents are printed only.
                if (started.getComponent() != null && started.getComponent().getClassName().equals(AdActivity.class.getName())) {
                    opened.add(Bridge.open(started));
                    printMessages();
                }
            }
            // Iterates over a copy because finished controllers are removed from opened inside the
            // loop.
            for (ActivityController<AdActivity> ad : new ArrayList<>(opened)) {
                if (ad.get().isFinishing()) {
                    // Drives the finished activity to destroy, so any messages sent while it
                    // closes get printed next.
                    ad.pause().stop().destroy();
                    opened.remove(ad);
                    Bridge.idle();
                    System.out.println("  closed AdActivity");
                    printMessages();
                }
            }
        }
    }

    /**
     * Throws when nothing matches, so a misspelt call stops the run.
     */
    private static Method find(String name, int count) {
        for (Method method : RedRainUnityActivity.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == count) {
                return method;
            }
        }
        throw new IllegalArgumentException("no bridge call " + name + " with " + count + " arguments");
    }

    /**
     * int, float and boolean are parsed from the text, and parseBoolean gives false for anything
     * but "true". A ViewGroup parameter ignores the text and gets a new FrameLayout added to the
     * activity at MATCH_PARENT size. Any other type receives the string.
     */
    private static Object convert(Bridge bridge, Class<?> type, String arg) {
        if (type == int.class) return Integer.parseInt(arg);
        if (type == float.class) return Float.parseFloat(arg);
        if (type == boolean.class) return Boolean.parseBoolean(arg);
        if (type == ViewGroup.class) {
            FrameLayout group = new FrameLayout(bridge.activity);
            bridge.activity.addContentView(group, new ViewGroup.LayoutParams(-1, -1));
            return group;
        }
        return arg;
    }

    /**
     * A List prints each item, described the same way, inside brackets. null and java.* values use
     * String.valueOf. Any other object prints its public fields as name=value.
     */
    private static String describe(Object result) throws IllegalAccessException {
        if (result instanceof List) {
            StringBuilder text = new StringBuilder("[");
            for (Object item : (List<?>) result) {
                text.append(describe(item)).append(' ');
            }
            return text.append(']').toString();
        }
        if (result == null || result.getClass().getName().startsWith("java.")) {
            return String.valueOf(result);
        }
        StringBuilder text = new StringBuilder("{");
        for (Field field : result.getClass().getFields()) {
            text.append(field.getName()).append('=').append(field.get(result)).append(' ');
        }
        return text.append('}').toString();
    }

    private void printMessages() {
        List<String> messages = Bridge.unityMessages();
        // Prints only the messages past the printed index and moves the index to the end.
        for (; printed < messages.size(); printed++) {
            System.out.println("  UnitySendMessage " + messages.get(printed));
        }
    }
}
