package com.mivator.footbattle.free;

import android.content.Context;

/**
 * 激励监听类
 */
public interface TaskActiveListener extends com.fineboost.core.plugin.TaskActiveListener {
    /**
     * 激励回调
     */
    @Override
    void onReward(Context context, int id);
}
