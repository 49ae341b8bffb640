/*
 * Route interceptor that opens any non-empty URL beginning with "http" in the shared web view
 * screen and hands everything else to the next interceptor.
 */
package com.minofen.insurance.jumper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.webtool.WebViewHelper;

public class WebInterceptor implements Router.RouteInterceptor {
    /**
     * A plain prefix test with no parsing, so any string starting with "http" counts, for example
     * "httpfoo"; null or empty returns false.
     */
    public static boolean isHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"));
    }

    @Override
    public void intercept(RouteNext next, Context context, String url, Bundle extras, int requestId, JumpCallback callback) {
        if (isHttpUrl(url)) {
            WebViewHelper.startWebActivity(context, url, extras, requestId);
        } else {
            next.proceed(context, url, extras, requestId, callback);
        }
    }
}
