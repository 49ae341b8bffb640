/*
 * Maps each distinct type object to a small int: a new object gets the next index (0, 1, 2…), and
 * a repeated object returns the index it already has. SparseArray.indexOfValue compares with ==,
 * so only the same instance counts as a repeat, not an equal one.
 */
package com.minofen.finance.ui.adapter;

import android.util.SparseArray;

public class AdapterItemUtil {
    private SparseArray<Object> typeSArr = new SparseArray<>();

    public int getIntType(Object type) {
        int index = typeSArr.indexOfValue(type);
        if (index == -1) {
            index = typeSArr.size();
            typeSArr.put(index, type);
        }
        return index;
    }
}
