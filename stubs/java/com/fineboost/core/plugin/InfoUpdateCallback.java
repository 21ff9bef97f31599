package com.fineboost.core.plugin;

/**
 * Stand-in for the maker's core library: called once the config is updated.
 */
public interface InfoUpdateCallback {
    void onCall();
}
