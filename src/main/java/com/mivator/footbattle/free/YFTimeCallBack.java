package com.mivator.footbattle.free;

import com.mivator.footbattle.free.nads.listener.TimeCallBack;

/**
 * 时间回调
 */
public interface YFTimeCallBack extends TimeCallBack {
}
