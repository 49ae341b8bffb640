package com.minofen.insurance.jumper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.ActionCallback;
import com.minofen.base.manager.Router;
import com.minofen.user.webview.WebActivityLauncher;

public class WebUrlInterceptor implements AppRouter.Interceptor2, Router.Interceptor2 {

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

    /** In Router's chain (InterceptorRegistry) it acts as in AppRouter's; the callback goes on with the uri. */
    @Override
    public void intercept(Router.Interceptor2.Next next, Context context, String url, Bundle params, int requestCode, ActionCallback actionCallback) {
        intercept((c, u, b, r) -> next.proceed(c, u, b, r, actionCallback), context, url, params, requestCode);
    }
}
