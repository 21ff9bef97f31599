package com.fineboost.core.plugin;

/**
 * Stand-in for the maker's core library: its shared flags.
 */
public class Constant {

    /**
     * Seconds after which the stored config is refreshed.
     */
    public static long pushUpdateTime = 6 * 60 * 60;

    public static boolean isLoadComplete = false;
}
