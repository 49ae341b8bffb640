/*
 * Keeps the latest login result in memory only, so it is lost when the process ends, and decides
 * from it whether the device must be verified before login completes. needDeviceVerify stores the
 * result first, so the getters and the signed account reflect it even while verification is still
 * pending. A successful verification then hands the same state to LoginManager.
 */
package com.minofen.user.manager;

import android.content.Context;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.security.DataSecurityHelper;
import com.minofen.user.data.UserLoginState;

/**
 * 放绕过设备校验的临时数据.
 * 内存里面存放，下次进入app 必须重新登录。不会持久化.
 */

public class LoginStateHolder {

    /**
     * Null until needDeviceVerify is first called; the getters then fall back to an empty string,
     * while with a state present they return the field as stored, which may itself be null.
     */
    private UserLoginState loginState;

    public static final LoginStateHolder instance = new LoginStateHolder();

    private void setLoginState(UserLoginState loginState) {
        this.loginState = loginState;
    }

    private void verifyDevice(final UserLoginState userState, final DataCallback callback) {
        // Only a BaseActivity callback opens the verification page; for any other callback nothing
        // is shown, yet needDeviceVerify still returns true.
        if (callback instanceof BaseActivity) {

            // 跳转设备校验页
            final BaseActivity activity = ((BaseActivity) callback);
            new Router().navigate(((Context) callback), "zaapp://zai.device.verify", null, new JumpCallback() {
                @Override
                public void onSuccess(Object data) {
                    LoginManager.getInstance().loginSuccess(userState, callback);
                }

                @Override
                public void onCancel() {
                    // Cancelling leaves the stored state in place and only clears the progress
                    // indicator.
                    activity.hideProgress();
                }
            });
        }
    }

    private String computeSignedAccount() {

        String signedAccount;

        if (loginState == null) {
            signedAccount = "";
        } else {
            // The account id wins over the phone number; with neither, or with no state, the
            // result is an empty string.
            if (loginState.accountId != null) {
                signedAccount = DataSecurityHelper.getInstance().getSignature(loginState.accountId);
            } else if (loginState.phoneNo != null) {
                signedAccount = DataSecurityHelper.getInstance().getSignature(loginState.phoneNo);
            } else {
                signedAccount = "";
            }

        }
        return signedAccount;
    }

    public UserLoginState getLoginState() {
        return loginState;
    }

    boolean needDeviceVerify(UserLoginState resultObject, DataCallback callback) {
        setLoginState(resultObject);
        // Any isBinding value other than "1", null included, counts as unbound and triggers
        // verification.
        boolean isNeedVerify = !"1".equals(resultObject.isBinding);
        if (isNeedVerify) {
            verifyDevice(resultObject, callback);
        }
        return isNeedVerify;
    }

    //签名
    public String getSignedAccount() {
        return computeSignedAccount();
    }


    public String getToken() {
        return loginState == null ? "" : loginState.token;
    }

    public String getAccessKey() {
        return loginState == null ? "" : loginState.accessKey;
    }

    public String getPhoneNo() {
        return loginState == null ? "" : loginState.phoneNo;
    }

}
