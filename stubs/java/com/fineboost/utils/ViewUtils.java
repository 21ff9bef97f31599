package com.fineboost.utils;

import android.view.View;

/**
 * Stand-in for the maker's utilities: view offsets.
 */
public class ViewUtils {

    public static void setTranslationX(View view, int x) {
        view.setTranslationX(x);
    }

    public static void setTranslationY(View view, int y) {
        view.setTranslationY(y);
    }
}
