/*
 * Opens a route in a React screen when a patch exists for its key; otherwise it passes the request
 * down the chain unchanged.
 */
package com.minofen.reactnative;

import android.content.Context;
import android.os.Bundle;

import com.minofen.base.manager.ActionCallback;
import com.minofen.base.manager.Router;

/**
 * 包内接受路由请求，是否可以使用RN界面打开;
 */
public class ReactRouteInterceptor implements Router.Interceptor2 {
    @Override
    public void intercept(Router.Interceptor2.Next next, Context context, String routeKey, Bundle bundle, int requestCode, ActionCallback jumpCallback) {
        // On this branch the chain is not continued and jumpCallback is not invoked.
        if (new ReactLauncher().hasPatch(context, routeKey)) {
            new ReactLauncher().launchReactActivity(context, routeKey, bundle, requestCode);
        } else {
            next.proceed(context, routeKey, bundle, requestCode, jumpCallback);
        }
    }
}
