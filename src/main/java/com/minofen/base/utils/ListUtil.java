package com.minofen.base.utils;

import java.util.List;

/**
 * List 处理工具类
 *
 */
public class ListUtil {

    /**
     * List 判空
     * @return true：为空
     *         false：不为空
     */
    public static boolean isEmpty(List list) {
        return list == null || list.size() == 0;
    }

    /**
     * List size，null 时为 0
     */
    public static int size(List list) {
        return list == null ? 0 : list.size();
    }
}
