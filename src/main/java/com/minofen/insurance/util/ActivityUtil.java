package com.minofen.insurance.util;

import android.app.Activity;
import android.webkit.WebView;

import com.minofen.base.utils.LocationUtil;

/**
 * The location that the screens and their web pages use: init asks for a fix when a screen opens,
 * getLocationInfo hands the last fix to the page's callback.
 */
public class ActivityUtil {

    public static void init(Activity activity) {
        LocationUtil.requestLocation(activity);
    }

    /**
     * callBack is the page's parameter (with the name of its callback function).
     */
    public static void getLocationInfo(String callBack, WebView webView) {
        LocationUtil.sendLocationToWebView(callBack, webView);
    }
}
