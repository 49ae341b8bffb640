// Stand-in for the JiGuang one-tap phone verification SDK, which no registry serves. No carrier gateway is
// reached: the SDK does not initialise, the device cannot verify in one tap, and a login answers that no
// token was fetched, each on the main thread.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {

    /** The SDK's codes: initialisation failed, and no login token fetched. */
    public static final int CODE_INIT_FAILED = 8004;
    public static final int CODE_LOGIN_FAILED = 6001;

    private static JVerifyUIConfig uiConfig;

    public static void init(Context context, final RequestCallback<String> callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(CODE_INIT_FAILED, "init failed: no verification gateway");
                }
            }
        });
    }

    public static boolean isInitSuccess() {
        return false;
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(CODE_LOGIN_FAILED, "fetch loginToken failed", null);
                }
            }
        });
    }

    public static void dismissLoginAuthActivity() {
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
