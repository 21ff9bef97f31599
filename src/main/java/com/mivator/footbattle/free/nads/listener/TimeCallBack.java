/*
 * Receives a time string on success, or an error code and message.
 */
package com.mivator.footbattle.free.nads.listener;

/**
 * 服务器时间回调
 */
public interface TimeCallBack {
    void onSuccess(String time);

    void onFail(int errorCode, String msg);
}
