/*
 * Holds the current login state in one shared instance and derives a token, access key, phone
 * number and signed identity from it. checkBindingAndPrompt stores the state first. When the
 * device is unbound, it opens a device verification route: success passes the state to
 * LoginManager.completeLogin, and cancel hides the activity's progress. The getters return an
 * empty string while no state is stored.
 */
package com.minofen.user.manager;

import android.content.Context;

import com.minofen.base.manager.ActionCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.security.DataSecurityHelper;
import com.minofen.user.data.UserLoginState;

public class LoginSession {
    public static final LoginSession instance = new LoginSession();
    private UserLoginState loginState;

    private void setLoginState(UserLoginState loginState) {
        this.loginState = loginState;
    }

    private void promptDeviceVerify(final UserLoginState userLoginState, final DataCallback callback) {
        // Navigation and hiding progress both need the callback to be an activity, so other
        // callbacks get no prompt.
        if (!(callback instanceof ActivityBase)) return;
        final ActivityBase activityBase = (ActivityBase) callback;
        Router router = new Router();
        router.navigate((Context) callback, "zaapp://zai.device.verify", null, new ActionCallback() {
            @Override
            public void onSuccess(Object data) {
                LoginManager.getInstance().completeLogin(userLoginState, callback);
            }

            @Override
            public void onCancel() {
                activityBase.hideProgress();
            }
        });
    }

    private String signAccountId() {
        if (loginState == null) {
            return "";
        }
        String identity = loginState.accountId;
        // A null account id falls back to the phone number; if both are null the result is an
        // empty string, not a signature.
        if (identity == null) {
            identity = loginState.phoneNo;
            if (identity == null) {
                return "";
            }
        }
        return DataSecurityHelper.getInstance().getSignature(identity);
    }

    public UserLoginState getLoginState() {
        return loginState;
    }

    /**
     * isBinding "1" means the device is bound; otherwise device verification is started
     */
    boolean checkBindingAndPrompt(UserLoginState userLoginState, final DataCallback callback) {
        // Stored before the check, so getters see the new state while verification is still
        // pending.
        setLoginState(userLoginState);
        // Any value other than "1", null included, counts as unbound; returning true tells the
        // caller not to finish login itself.
        if (!"1".equals(userLoginState.isBinding)) {
            promptDeviceVerify(userLoginState, callback);
            // login completes after the device verification
            return true;
        }
        return false;
    }

    public String getSignedAccountId() {
        return signAccountId();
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
