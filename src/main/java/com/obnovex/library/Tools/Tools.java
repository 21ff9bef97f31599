/*
 * Lazy singleton whose LogOut writes verbose logcat messages under the SDKInteractive tag while
 * the public isLogOut flag, true by default, stays set.
 */
package com.obnovex.library.Tools;

import android.util.Log;

public class Tools {
    private static Tools instance = null;
    public boolean isLogOut = true;
    public static Tools getInstance() {
        if (instance == null) {
            instance = new Tools();
        }
        return instance;
    }

    public void LogOut(String info)
    {
        if(isLogOut)
        {
            Log.v("SDKInteractive",info);
        }
    }
}
