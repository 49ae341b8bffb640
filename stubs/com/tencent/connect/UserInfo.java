// Stand-in for the QQ open SDK (tauth/connect/open), which no registry serves. There is no QQ app to sign
// in or share through: each sign-in and share answers "cancelled" on the main thread, and a user-info
// request without a session answers with an error.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    /** The SDK's error code for a request made without a signed-in session. */
    public static final int ERROR_NO_SESSION = 100030;

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_NO_SESSION, "no signed-in QQ session", null));
            }
        });
    }
}
