/*
 * Offers JavaScript two steps that both go through LoginManager: SendCaptchaService asks for an
 * SMS code for a phone number, and phoneOTPService logs in with a number and code. Each method
 * checks its input locally and, on bad input, rejects the promise with an empty code and a
 * message. After that, LoginManager's DataCallback is bridged to the promise: onDataBack resolves
 * with an empty string, and onNoData rejects with the server returnCode and returnMsg. If map or
 * promise is null, neither method replies.
 */
package com.minofen.reactnative.module;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.manager.UserManager;

/**
 * JavaScript finds the module by this string, and getName returns the same text.
 */
@ReactModule(name = "ZAIPhoneOTPLoginModule")
public class ReactPhoneOtpLoginMoudle extends ReactBaseModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ReactContext reactContext;

    public ReactPhoneOtpLoginMoudle(ReactApplicationContext reactContext){
        super(reactContext);
        this.reactContext = reactContext;
    }

    /**
     * Checks run in order: login state, then phone number, then code, and the first failure is the
     * one reported.
     */
    @ReactMethod
    public void phoneOTPService(ReadableMap map, Promise promise) {
        if (PatchProxy.proxy(new Object[]{map, promise}, this, changeQuickRedirect, false, 14816, new Class[]{ReadableMap.class, Promise.class}, Void.TYPE).isSupported) {
            return;
        }

        // A logged-in user is rejected before the map is read, even when map is null.
        if (UserManager.getInstance().isLogin()) {
            if (promise != null) {
                promise.reject("","app当前已在登录状态");
            }
            return;
        }

        // If either map or promise is null the call ends without any reply.
        if (map != null && promise != null) {
            String phoneNum = map.getString("phoneNum");

            // PhoneUtils decides what counts as valid; the code is read only after the number
            // passes.
            if (!PhoneUtils.isValidPhone(phoneNum)) {
                promise.reject("","请输入正确手机号");
                return;
            }

            String checkCode = map.getString("code");
            if (TextUtils.isEmpty(checkCode)) {
                promise.reject("","验证码为空");
                return;
            }

            DeviceUtils.getDeviceIdentifier();

            DataCallback dataCallback = new DataCallback() {
                @Override
                public void onDataBack(int flag, Object object) {
                    if (PatchProxy.proxy(new Object[]{flag, object}, this, changeQuickRedirect, false, 14819, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (promise != null) {
                        promise.resolve("");
                    }
                }

                @Override
                public void onNoData(int flag, ResponseBase responseBase) {
                    if (PatchProxy.proxy(new Object[]{flag, responseBase}, this, changeQuickRedirect, false, 14820, new Class[]{int.class, ResponseBase.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (promise != null) {
                        // A null responseBase gives an empty code and message; otherwise
                        // returnCode is sent as text, for example 1001 becomes "1001".
                        promise.reject(responseBase != null ? responseBase.returnCode + "":"",responseBase != null ? responseBase.returnMsg :"");
                    }
                }
            };

            // The phone number and code are read from the map again rather than from the checked
            // locals; the two empty strings are fixed arguments whose meaning is set by
            // LoginManager.
            LoginManager.getInstance().loginWithSmsCode(map.getString("phoneNum"), map.getString("code"), "", "", dataCallback);
        }
    }

    /**
     * Unlike phoneOTPService, this method does not check login state, so a code can be requested
     * while a user is logged in.
     */
    @ReactMethod
    public void SendCaptchaService(ReadableMap map, Promise promise){
        if (PatchProxy.proxy(new Object[]{map, promise}, this, changeQuickRedirect, false, 14815, new Class[]{ReadableMap.class, Promise.class}, Void.TYPE).isSupported) {
            return;
        }

        if (map != null && promise != null) {
            String phoneNum = map.getString("phoneNum");
            if (!PhoneUtils.isValidPhone(phoneNum)) {
                promise.reject("","请输入正确手机号");
                return;
            }

            DataCallback dataCallback = new DataCallback() {
                @Override
                public void onDataBack(int flag, Object object) {
                    if (PatchProxy.proxy(new Object[]{flag, object}, this, changeQuickRedirect, false, 14817, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (promise != null) {
                        promise.resolve("");
                    }
                }

                @Override
                public void onNoData(int flag, ResponseBase responseBase) {
                    if (PatchProxy.proxy(new Object[]{flag, responseBase}, this, changeQuickRedirect, false, 14818, new Class[]{int.class, ResponseBase.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (promise != null) {
                        if (responseBase != null) {
                            // The reject code is the returnCode written as text; the message is
                            // returnMsg, which may be null or empty.
                            promise.reject("" + responseBase.returnCode, responseBase.returnMsg);
                        } else {
                            promise.reject("", "");
                        }
                    }
                }
            };

            // The constant 2 is passed unchanged to sendCheckCode, and DataCallback decides how
            // the promise settles.
            LoginManager.getInstance().sendCheckCode(map.getString("phoneNum"), 2, dataCallback);
        }
    }

    @Override
    public String getName() {
        return "ZAIPhoneOTPLoginModule";
    }
}
