/*
 * Lets JavaScript query login state and open native login or registration screens, settling a
 * promise with the outcome. openLogin and openRegister store their promise in mPromise. They
 * reject early when a user is already logged in or no parameters are given, otherwise they post
 * navigation to the UI thread. Navigation goes through AppRouter with the shared mSelfCallback,
 * whose success and cancel handlers settle mPromise. Every branch that settles mPromise also
 * clears it, so this class settles each stored promise at most once.
 */
package com.minofen.reactnative.module;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.user.manager.UserManager;

@ReactModule(name = "ZAIRegisterLoginModule")
public class ReactLoginAndRegisterModule extends ReactBaseModule {

    /**
     * Holds the one promise awaiting a login or registration outcome. A new openLogin or
     * openRegister call replaces it, and it is set to null once settled.
     */
    Promise mPromise;


    public ReactLoginAndRegisterModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }


    @ReactMethod
    public void isLogin(Promise promise) {

        if (promise == null) {
            return;
        }

        WritableMap map = new WritableNativeMap();
        // Resolves a map with one boolean, for example {loginState: true} when UserManager reports
        // a logged-in user.
        if (UserManager.getInstance().isLogin()) {
            map.putBoolean("loginState", true);
        } else {
            map.putBoolean("loginState", false);
        }
        promise.resolve(map);
    }

    /**
     * loginType：空或1–otp的登录，2–app的登录
     */
    @ReactMethod
    public void openLogin(final ReadableMap params, Promise promise) {
        // Stored before the checks so the navigation callbacks can reach it; each early-exit
        // branch clears it again after rejecting.
        mPromise = promise;
        if (UserManager.getInstance().isLogin()) {
            if (promise != null) {
                promise.reject("", "app当前已在登录状态");
                mPromise = null;
            }
            return;
        }
        // A null map is rejected before any navigation, so callers must pass an object such as
        // {loginType: "2"}.
        if (params == null) {
            if (promise != null) {
                promise.reject("", "参数错误");
                mPromise = null;
            }

            return;
        }

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String type = "";
                if (params != null) {
                    type = params.getString("loginType");
                }
                Activity activity = cast(Activity.class);

                // An empty loginType or "1" opens OTP login, and "2" opens the standard login. Any
                // other value navigates nowhere and leaves mPromise pending.
                if (TextUtils.isEmpty(type) || "1".equals(type)) {
                    goToOtpLogin(activity);
                } else if ("2".equals(type)) {
                    goToComLogin(activity);
                }
            }
        });
    }

    /**
     * Opens the OTP login route with requestCode -1 and mSelfCallback. Without an activity no
     * screen can report back, so the pending promise is rejected at once.
     */
    private void goToOtpLogin(Activity activity) {
        if (activity != null) {
            AppRouter router = new AppRouter();
            String path = "zaapp://zai.otplogin";
            router.navigate(activity, path, null, -1, mSelfCallback);
        } else if (mPromise != null) {
            mPromise.reject("登录失败");
            mPromise = null;
        }
    }

    /**
     * Same pattern as goToOtpLogin but for the register route; only openRegister reaches it.
     */
    private void goToRegister(Activity activity) {
        if (activity != null) {
            AppRouter router = new AppRouter();
            String path = "zaapp://zai.register";
            router.navigate(activity, path, null, -1, mSelfCallback);
        } else if (mPromise != null) {
            mPromise.reject("登录失败");
            mPromise = null;
        }
    }

    /**
     * Same pattern as goToOtpLogin for the standard login route, chosen by loginType "2".
     */
    private void goToComLogin(Activity activity) {
        if (activity != null) {
            AppRouter router = new AppRouter();
            String path = "zaapp://zai.login";
            router.navigate(activity, path, null, -1, mSelfCallback);
        } else if (mPromise != null) {
            mPromise.reject("登录失败");
            mPromise = null;
        }
    }

    /**
     * Shared by all three routes. onSuccess does not rely on the route's result: it resolves only
     * if UserManager reports a login afterwards and rejects otherwise, so a screen that closes
     * without logging in still fails the promise.
     */
    JumperListener mSelfCallback = new JumperListener() {
        @Override
        public void onSuccess(Object params) {
            super.onSuccess(params);
            if (mPromise != null) {
                if (UserManager.getInstance().isLogin()) {
                    mPromise.resolve("登录成功");
                    mPromise = null;
                } else {
                    mPromise.reject("登录失败");
                    mPromise = null;
                }
            }
        }

        @Override
        public void onCancel() {
            // A cancelled screen always rejects, whatever the login state.
            super.onCancel();
            if (mPromise != null) {
                mPromise.reject("登录失败");
                mPromise = null;
            }
        }
    };

    @ReactMethod
    public void openRegister(final ReadableMap map, Promise promise) {
        // Applies the same guards as openLogin. The map's contents are never read; it only has to
        // be non-null.
        mPromise = promise;

        if (UserManager.getInstance().isLogin()) {
            if (promise != null) {
                promise.reject("", "app当前已在登录状态");
                mPromise = null;
            }
            return;
        }

        if (map == null) {
            if (promise != null) {
                promise.reject("", "参数错误");
                mPromise = null;
            }

            return;
        }

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = cast(Activity.class);
                goToRegister(activity);
            }
        });

    }

    @Override
    public String getName() {

        return "ZAIRegisterLoginModule";
    }
}
