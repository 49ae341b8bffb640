package com.minofen.appbasemodule;

/**
 * 拆分在线参数里以逗号分隔的列表（如需强制更新的版本名）。
 */
public class StringSplitter {

    /** "1.0.0, 1.0.1" 得到 {"1.0.0", "1.0.1"}；每项去掉两端空白 */
    public static String[] split(String value) {
        String[] items = value.split(",");
        for (int i = 0; i < items.length; i++) {
            items[i] = items[i].trim();
        }
        return items;
    }
}
