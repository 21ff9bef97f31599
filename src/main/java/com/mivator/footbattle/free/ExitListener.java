/*
 * Forces subclasses to implement both exit answers, onNo and onExit, of the adboost exit listener.
 */
package com.mivator.footbattle.free;

/**
 * 退出监听
 */
public abstract class ExitListener extends com.mivator.footbattle.free.adboost.listener.ExitListener {
    @Override
    public abstract void onNo();

    @Override
    public abstract void onExit();
}
