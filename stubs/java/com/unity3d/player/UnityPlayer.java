package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity player: UnitySendMessage logs what would reach the game.
 */
public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String method, String param) {
        Log.i("UnityPlayer", gameObject + "." + method + "(" + param + ")");
    }
}
