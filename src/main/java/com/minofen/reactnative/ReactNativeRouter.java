/*
 * Plugs React Native patch screens into the AppRouter interceptor chain. A url that
 * ReactNativeNavigator recognises as a patch route is launched as a patch activity, and the chain
 * stops there. Any other url is passed on unchanged through chain.proceed.
 */
package com.minofen.reactnative;

import android.content.Context;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.manager.AppRouter;

public class ReactNativeRouter implements AppRouter.Interceptor2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void intercept(Chain chain, Context context, String url, Bundle bundle, int intentFlags) {
        if (PatchProxy.proxy(new Object[]{chain, context, url, bundle, new Integer(intentFlags)}, this, changeQuickRedirect, false, 14525, new Class[]{Chain.class, Context.class, String.class, Bundle.class, int.class}, void.class).isSupported) {
            return;
        }
        if (new ReactNativeNavigator().isReactPatchRoute(context, url)) {
            new ReactNativeNavigator().launchPatchActivity(context, url, bundle, intentFlags);
        } else {
            chain.proceed(context, url, bundle, intentFlags);
        }
    }
}
