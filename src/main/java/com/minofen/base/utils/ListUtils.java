/*
 * Null-tolerant list helpers: a null list counts as empty and as size 0.
 */
package com.minofen.base.utils;

import java.util.List;

public class ListUtils {
    public static boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }

    public static int size(List list){
        return list == null ? 0 : list.size();
    }

}
