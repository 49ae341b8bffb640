// Stand-in for the QQ open SDK (tauth/connect/open), which no registry serves. There is no QQ app to sign
// in or share through: each sign-in and share answers "cancelled" on the main thread, and a user-info
// request without a session answers with an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.auth.QQToken;

public class Tencent {

    private final QQAuth auth;

    private Tencent(String appId, Context context) {
        auth = QQAuth.createInstance(appId, context);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public QQToken getQQToken() {
        return auth.getQQToken();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        return auth.login(activity, scope, listener);
    }

    /** A sign-in result carries no data here, so the listener hears that it was cancelled. */
    public void handleLoginData(Intent data, IUiListener listener) {
        cancelLater(listener);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        cancelLater(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        cancelLater(listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        cancelLater(listener);
    }

    private static void cancelLater(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }
}
