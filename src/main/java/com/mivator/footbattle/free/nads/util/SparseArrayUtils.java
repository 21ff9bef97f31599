/*
 * Tells whether a SparseArray holds a key; a null array holds none.
 */
package com.mivator.footbattle.free.nads.util;

import android.util.SparseArray;

public class SparseArrayUtils {

    public static boolean containsKey(SparseArray<?> array, int key) {
        return array != null && array.indexOfKey(key) >= 0;
    }
}
