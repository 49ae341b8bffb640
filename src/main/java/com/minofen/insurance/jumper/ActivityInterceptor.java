/*
 * Opens a screen directly when the router registry resolves the URL to an Activity class;
 * otherwise it hands the request to the next interceptor unchanged.
 */
package com.minofen.insurance.jumper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.DeepLinkAliasResolver;
import com.minofen.base.manager.RouteRegistry;
import com.minofen.base.manager.UriParamParser;

public class ActivityInterceptor implements AppRouter.Interceptor2 {

    @Override
    public void intercept(AppRouter.Interceptor2.Chain chain, Context context, String url, Bundle params, int requestCode) {
        Class<?> clazz = RouteRegistry.resolveClass(url);
        if (clazz != null) {
            Intent intent = new Intent(context, clazz);
            if (params != null) {
                intent.putExtras(params);
            }
            // The alias is resolved before parsing, so the extras come from the resolved URL. They
            // are added after the caller's Bundle, so a query parameter with the same key
            // overwrites the caller's value.
            intent.putExtras(UriParamParser.parseUri(DeepLinkAliasResolver.resolveAlias(url)));
            // -1 means no flags; any other requestCode is added to the intent as flags.
            if (requestCode != -1) {
                intent.addFlags(requestCode);
            }
            context.startActivity(intent);
        } else {
            chain.proceed(context, url, params, requestCode);
        }
    }

}
