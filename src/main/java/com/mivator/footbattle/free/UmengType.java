/*
 * Enum of two registration types, each carrying an int code that getType returns: NORMAL 0, GAME
 * 1.
 */
package com.mivator.footbattle.free;

/**
 * 功能描述：友盟注册类型，游戏或普通
 */
public enum UmengType {
    /**
     * 普通
     */
    NORMAL(0),
    /**
     * 游戏
     */
    GAME(1);

    private int type = 0;

    UmengType(int type) {
        this.type = type;
    }

    /**
     * 获取类型值
     */
    public int getType() {
        return type;
    }
}
