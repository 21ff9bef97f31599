/*
 * Callback pair for SDK loading, one hook for its start, one for its end.
 */
package com.mivator.footbattle.free;

/**
 * sdk 加载回调
 */
public interface InitCallback {
    void onStart();

    void onEnd();
}
