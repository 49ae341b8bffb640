/*
 * Opens a fixed set of authentication screens by passing a route string, a bundle and a listener
 * to a new AppRouter for each call. The context is set at construction. If it is null, every open
 * call returns without navigating and the listener is never invoked.
 */
package com.minofen.user.certification.cms;

import android.content.Context;
import android.os.Bundle;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;

public class AuthRouter {
    private Context context;

    public AuthRouter(Context con) {
        context = con;
    }

    public void openAuthOcr(Bundle bundle, JumperListener listener) {
        if (context != null) {
            AppRouter appRouter = new AppRouter();
            appRouter.navigate(context, "zaapp://zai.authOCR", bundle, listener);
        }
    }

    public void openFaceOcr(Bundle bundle, JumperListener listener) {
        if (context != null) {
            AppRouter appRouter = new AppRouter();
            appRouter.navigate(context, "zaapp://zai.faceOCR", bundle, listener);
        }
    }

    public void openBybankIdentity(Bundle bundle, JumperListener listener) {
        if (context != null) {
            AppRouter appRouter = new AppRouter();
            appRouter.navigate(context, "zaapp://zai.identity.bybank", bundle, listener);
        }
    }

    public void openRealNameAuth(Bundle bundle, String level, JumperListener listener) {
        if (context != null) {
            AppRouter appRouter = new AppRouter();
            // The level is appended as is, so level "2" gives a route ending in realNameAuth2 and
            // an empty level gives the bare route. A null level appends the text "null".
            appRouter.navigate(context, "zaapp://zai.realNameAuth" + level, bundle, listener);
        }
    }
}
