/*
 * Holds shared values: broadcast and web action names, three result codes, a preference key and
 * base URLs for test, UAT and production hosts. The fields are static but not final, so they can
 * be reassigned at runtime.
 */
package com.minofen.finance.common;

public class FConstants {

    // 登录广播
    public static String LOGIN_ACTION = "com.minofen.insurance.login";
    public static String INS_WEB_ACTION = "com.minofen.insurance.webview.product.defaulturl";
    /**
     * The three result codes 0, 1 and 2 are distinct.
     */
    public static int INS_RESULT_OK = 0;
    public static int INS_RESULT_CANCEL = 1;
    public static int INS_RESULT_FAIL = 2;

    public static String FINANCE_USERASSET_IS_SHOW = "finance_userasset_is_show";

    public static String FINANCE_HOST_TEST = "http://203.0.113.10:8080/invest/mvc/app/index";

    public static String FINANCE_HOST_UAT = "http://tz-uat.finance.example/invest/mvc/app/index";

    public static String FINANCE_HOST_PRD = "https://tz.finance.example/invest/mvc/app/index";
}
