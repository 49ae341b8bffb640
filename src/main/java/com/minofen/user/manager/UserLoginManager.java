/*
 * Holds the current login state in a singleton and derives the token, access key, phone and a
 * signature from it, returning empty strings when no state is set. needsDeviceVerify stores the
 * state and, for an unbound device, routes to device verification, then hands the same state to
 * LoginManager once that verification succeeds.
 */
package com.minofen.user.manager;

import android.content.Context;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.security.DataSecurityHelper;
import com.minofen.user.data.UserLoginState;

/**
 * 记录用户登录态及密钥
 */

public class UserLoginManager {
    /**
     * Exposed as a public field. No accessor method is provided.
     */
    public static final UserLoginManager instance = new UserLoginManager();

    private UserLoginState loginState;

    private void setLoginState(UserLoginState loginState) {
        this.loginState = loginState;
    }

    public UserLoginState getLoginState() {
        return loginState;
    }

    /**
     * 是否需要设备校验，如果需要，则自己跳转到设备校验去了
     */
    boolean needsDeviceVerify(final UserLoginState state, final DataCallback callback) {
        setLoginState(state);
        // Any isBinding other than "1", including null, requires verification. state must be
        // non-null because it is dereferenced here.
        boolean verify = !"1".equals(state.isBinding);
        if (verify) {
            verifyDevice(state, callback);
        }
        return verify;
    }

    private void verifyDevice(final UserLoginState state, final DataCallback callback) {
        // Navigation needs the callback to be an ActivityBase that is also a Context. Otherwise no
        // screen opens, yet needsDeviceVerify still returns true.
        if (!(callback instanceof ActivityBase)) {
            return;
        }

        final ActivityBase activity = (ActivityBase) callback;

        AppRouter router = new AppRouter();
        router.navigate((Context) callback, "zaapp://zai.device.verify", null,
                new JumperListener() {
                    @Override
                    public void onSuccess(Object data) {
                        // Completes the login with the same state and callback once the device is
                        // verified.
                        LoginManager.getInstance().notifyLoginResult(state, callback);
                    }

                    @Override
                    public void onCancel() {
                        activity.hideLoading();
                    }
                });
    }

    /**
     * 计算签名
     */
    private String computeSignature() {
        // Signs accountId when present and otherwise phoneNo. It returns an empty string when
        // there is no state or both values are null.
        if (loginState == null) {
            return "";
        }

        if (loginState.accountId != null) {
            return DataSecurityHelper.getInstance().getSignature(loginState.accountId);
        } else if (loginState.phoneNo != null) {
            return DataSecurityHelper.getInstance().getSignature(loginState.phoneNo);
        }

        return "";
    }

    /**
     * 用户基本数据签名
     */
    public String getSignature3() {
        return computeSignature();
    }

    /**
     * 获取当前活动Token
     */
    public String getToken() {
        // Empty only when no state is set. The stored token itself may still be null.
        return loginState == null ? "" : loginState.token;
    }

    /**
     * 获取当前AccessKey
     */
    public String getAccessKey() {
        return loginState == null ? "" : loginState.accessKey;
    }

    public String getPhoneNo() {
        return loginState == null ? "" : loginState.phoneNo;
    }
}
