/*
 * Immutable error value holding a message; the constructor is private, so the three shared
 * constants are the only instances and callers read or compare them.
 */
package com.mivator.footbattle.free.adboost;

import android.text.TextUtils;

/**
 * 广告错误的类，包括广告错误的消息错误
 */
public class AdError {
    public static final AdError NETWORK_ERROR = new AdError("Network Error");
    public static final AdError NO_FILL = new AdError("No Fill");
    public static final AdError INTERNAL_ERROR = new AdError("Internal Error");

    private final String errorMessage;

    private AdError(String errorMessage) {
        // Null or empty input falls back to a fixed default, so getErrorMessage never returns null
        // or empty.
        this.errorMessage = TextUtils.isEmpty(errorMessage) ? "unknown error" : errorMessage;
    }

    /**
     * 获取错误消息
     *
     * @return 错误消息字符串
     */
    public String getErrorMessage() {
        return errorMessage;
    }
}
