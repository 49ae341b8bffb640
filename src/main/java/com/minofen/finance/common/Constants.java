/*
 * Shared string keys and action names, plus three integer mode values numbered 0, 1 and 2, all
 * held in mutable static fields.
 */
package com.minofen.finance.common;

public class Constants {
    public static String LOGIN_ACTION = "com.minofen.insurance.login";
    public static String WEBVIEW_DEFAULT_URL = "com.minofen.insurance.webview.product.defaulturl";

    public static int MODE_DEFAULT = 0;
    public static int MODE_SECOND = 1;
    public static int MODE_THIRD = 2;

    public static String USERASSET_SHOW_KEY = "finance_userasset_is_show";

}
