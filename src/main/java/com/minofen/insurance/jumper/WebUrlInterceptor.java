/*
 * Opens http and https URLs with the in-app web launcher and passes every other URL down the
 * chain.
 */
package com.minofen.insurance.jumper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.minofen.base.manager.AppRouter;
import com.minofen.user.webview.WebActivityLauncher;

public class WebUrlInterceptor implements AppRouter.Interceptor2 {

    private static boolean isHttpUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            return url.startsWith("http") || url.startsWith("https");
        }

        return false;
    }

    @Override
    public void intercept(AppRouter.Interceptor2.Chain chain, Context context, String url, Bundle params, int requestCode) {
        if (isHttpUrl(url)) {
            WebActivityLauncher.open(context, url, params, requestCode);
        } else {
            chain.proceed(context, url, params, requestCode);
        }
    }

}
