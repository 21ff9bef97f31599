package com.mivator.footbattle.free.adboost.model;

import org.json.JSONObject;

/**
 * The push's option push; with mutex set it is left out when the regular push was shown.
 */
public class OptionPush extends Push {

    private boolean mutex;

    private OptionPush() {
    }

    public static OptionPush getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final OptionPush instance = new OptionPush();
    }

    @Override
    void read(JSONObject object) {
        super.read(object);
        mutex = object != null && object.optBoolean("mutex");
    }

    public boolean hasOptPush() {
        return hasPush();
    }

    public boolean hasMutex() {
        return mutex;
    }
}
