/*
 * Static wrappers around android.util.Log that return -1 instead of logging when the global
 * enabled flag is off or, for the String overloads, when msg is null. Otherwise they return Log's
 * result.
 */
package cn.jalvovio.core.lib.bluetooth.logging;

import android.util.Log;

public final class Logger2 {

    public static boolean enabled = true;

    private static String defaultTag = "Log";

    public static int info(String msg) {
        return (enabled && msg != null) ? Log.i(defaultTag, msg) : -1;
    }

    public static int verbose(String tag, String msg) {
        return (enabled && msg != null) ? Log.v(tag, msg) : -1;
    }

    /**
     * Concatenates non-null arguments with no separator, e.g. error(tag, "a", null, 3) logs "a3";
     * with no message arguments the logged message is empty.
     */
    public static int error(String tag, Object... msg) {
        return enabled ? Log.e(tag, join(msg)) : -1;
    }

    private static String join(Object... params) {
        String result = "";
        if (params != null && params.length > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Object o : params) {
                if (o != null) {
                    stringBuilder.append(o.toString());
                }
            }
            result = stringBuilder.toString();
        }
        return result;
    }

    public static int debug(String tag, String msg) {
        return (enabled && msg != null) ? Log.d(tag, msg) : -1;
    }

    public static int info(String tag, String msg) {
        return (enabled && msg != null) ? Log.i(tag, msg) : -1;
    }

    /**
     * A call with a single String message binds to this overload rather than the varargs one, so a
     * null String is skipped.
     */
    public static int error(String tag, String msg) {
        return (enabled && msg != null) ? Log.e(tag, msg) : -1;
    }
}
