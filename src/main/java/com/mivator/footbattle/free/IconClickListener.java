/*
 * Re-declares the adboost icon click callback in this package for callers.
 */
package com.mivator.footbattle.free;

/**
 * icon监听
 */
public interface IconClickListener extends com.mivator.footbattle.free.adboost.listener.IconClickListener {
    @Override
    void onIconClick();
}
