package com.fineboost.core.plugin;

import android.content.Context;

/**
 * Stand-in for the maker's core library: the task reward.
 */
public interface TaskActiveListener {
    void onReward(Context context, int id);
}
