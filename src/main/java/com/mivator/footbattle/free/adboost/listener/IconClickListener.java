/*
 * Callback the game passes to SDKAgent.showIcon, which hands it to IconManager.
 */
package com.mivator.footbattle.free.adboost.listener;

/**
 * icon点击监听
 */
public interface IconClickListener {
    void onIconClick();
}
