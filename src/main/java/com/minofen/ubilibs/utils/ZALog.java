/*
 * Wraps LogUtil so that every log call runs only when Constant.IS_DEBUG is true. Any exception
 * thrown by LogUtil is caught and printed instead of reaching the caller. Overloads without a tag
 * log under the fixed tag "ZALog", and the tagged overloads pass the caller's tag through. The
 * Exception overloads skip LogUtil and print the stack trace directly.
 */
package com.minofen.ubilibs.utils;

/**
 * @description: 日志log
 */
public class ZALog {
    /**
     * Default tag for the overloads that take no tag argument.
     */
    private static final String TAG = "ZALog";
    public static void error(String message) {
        if (Constant.IS_DEBUG) {
            try {
                LogUtil.e(TAG, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void error(String tag, String message) {
        if (Constant.IS_DEBUG) {
            try {
                LogUtil.e(tag, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prints the stack trace to standard error rather than through LogUtil, so the output carries
     * no ZALog tag.
     */
    public static void error(Exception e) {
        if (Constant.IS_DEBUG) {
            e.printStackTrace();
        }
    }

    public static void error(String tag, Exception e) {
        if (Constant.IS_DEBUG) {
            e.printStackTrace();
        }
    }

    public static void info(String message) {
        if (Constant.IS_DEBUG) {
            try {
                LogUtil.i(TAG, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void debug(String message) {
        if (Constant.IS_DEBUG) {
            try {
                LogUtil.d(TAG, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the same flag that every logging method here checks, so a false result means all of
     * them do nothing.
     */
    public static boolean isDebugEnabled() {
        return Constant.IS_DEBUG;
    }


    /**
     * The int is turned into decimal text with String.valueOf before the verbose call, so 42
     * becomes "42".
     */
    public static void v(String tag, int message) {
        if (Constant.IS_DEBUG) {
            try {
                LogUtil.v(tag, String.valueOf(message));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void v(String tag, String message) {
        if (Constant.IS_DEBUG) {
            try {
                LogUtil.v(tag, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The tagged v, i, d and e each map one-to-one onto the matching LogUtil level with the
     * caller's tag.
     */
    public static void i(String tag, String message) {
        if (Constant.IS_DEBUG) {
            try {
                LogUtil.i(tag, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void d(String tag, String message) {
        if (Constant.IS_DEBUG) {
            try {
                LogUtil.d(tag, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void e(String tag, String message) {
        if (Constant.IS_DEBUG) {
            try {
                LogUtil.e(tag, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The single-argument v, d and e log under TAG and otherwise behave like the tagged overloads,
     * so e(String) matches error(String).
     */
    public static void v(String string) {
        if (Constant.IS_DEBUG) {
            try {
                LogUtil.v(TAG, string);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void d(String string) {
        if (Constant.IS_DEBUG) {
            try {
                LogUtil.d(TAG, string);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void e(String string) {
        if (Constant.IS_DEBUG) {
            try {
                LogUtil.e(TAG, string);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
