/*
 * Wraps the five Android log levels behind one open switch, normalizing tag and message before
 * each call. Every method passes both arguments through handleMsgOrTag and String.valueOf, so any
 * object can be logged.
 */
package com.minofen.validate.utils;

import android.util.Log;

/**
 * 打印日志
 */
public class LogUtil {
    /**
     * Starts true, so logging stays on until setOpen(false) is called.
     */
    private static boolean open = true;

    public static void e(Object o1, Object o2) {
        if (open) {
            o1 = handleMsgOrTag(o1);
            o2 = handleMsgOrTag(o2);
            Log.e(String.valueOf(o1), String.valueOf(o2));
        }
    }

    public static void v(Object o1, Object o2) {
        if (open) {
            o1 = handleMsgOrTag(o1);
            o2 = handleMsgOrTag(o2);
            Log.v(String.valueOf(o1), String.valueOf(o2));
        }
    }

    public static void w(Object o1, Object o2) {
        if (open) {
            o1 = handleMsgOrTag(o1);
            o2 = handleMsgOrTag(o2);
            Log.w(String.valueOf(o1), String.valueOf(o2));
        }
    }

    public static void i(Object o1, Object o2) {
        if (open) {
            o1 = handleMsgOrTag(o1);
            o2 = handleMsgOrTag(o2);
            Log.i(String.valueOf(o1), String.valueOf(o2));
        }
    }

    public static void d(Object o1, Object o2) {
        if (open) {
            o1 = handleMsgOrTag(o1);
            o2 = handleMsgOrTag(o2);
            Log.d(String.valueOf(o1), String.valueOf(o2));
        }
    }

    /**
     * null becomes the text [null], a whitespace-only value such as three spaces becomes [""], and
     * anything else its trimmed toString, so " ok " is logged as ok; toString runs twice for
     * non-blank input.
     */
    private static Object handleMsgOrTag(Object o) {
        if (o == null) {
            o = "[null]";
        } else if (o.toString().trim().length() == 0) {
            o = "[\"\"]";
        } else {
            o = o.toString().trim();
        }
        return o;
    }

    public static boolean isOpen() {
        return open;
    }

    public static void setOpen(boolean open) {
        LogUtil.open = open;
    }
}
