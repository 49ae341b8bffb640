/*
 * Builds and sends a password-reset login to the reset-password URL. It takes the login phone and
 * priority from the auth data cached in IdAuthManager and the login state in UserManager.
 * loginWithoutName sends the same request with an empty name and priority "1".
 */
package com.minofen.user.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.data.UserIdauthentication;
import com.minofen.user.data.UserIdauthenticationForms;
import com.minofen.user.manager.IdAuthManager;
import com.minofen.user.manager.UserManager;

import java.util.HashMap;

public class IdAuthLoginPresenter extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void loginByPassword(int requestType, String newPsw, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{requestType,newPsw,callback}, this, changeQuickRedirect, false, 18473, new Class[]{int.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        UserIdauthentication userIdauth = IdAuthManager.getInstance().getAuthentication();
        UserIdauthenticationForms forms = IdAuthManager.getInstance().getForms();
        // Both fields default to "" when no cached data fills them.
        String phone = "";
        String priority = "";
        if (forms != null && forms.result != null) {
            phone = forms.result.phone;
        }

        // Logged in with an auth result: priority comes from it, so priority 2 becomes "2". Logged
        // in without one: phone and priority are reset to "" and "1". Logged out: priority stays
        // "" unless an auth result exists.
        if (UserManager.getInstance().isLogin()) {
            if (userIdauth != null && userIdauth.result != null) {
                priority = Integer.toString(userIdauth.result.priority);
            } else {
                // Clears any phone already taken from the forms, so the request matches the
                // nameless form sent by loginWithoutName.
                phone = "";
                priority = "1";
            }
        } else {
            if (userIdauth != null && userIdauth.result != null) {
                priority = Integer.toString(userIdauth.result.priority);
            }
        }

        HashMap<String, Object> params = resetParams().getParams();
        params.put("loginName", phone);//手机号
        params.put("priority", priority);
        params.put("password", newPsw);//登录密码
        request(requestType, ResponseBase.class, HttpMethod.POST, UrlConfig.getResetPasswordUrl(),
                params, true, callback);
    }

    public void loginWithoutName(int requestType, String newPsw, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{requestType,newPsw,callback}, this, changeQuickRedirect, false, 18474, new Class[]{int.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = resetParams().getParams();
        // Same request as loginByPassword's logged-in case with no auth result: empty loginName
        // and priority "1".
        params.put("loginName", "");
        params.put("priority", "1");
        params.put("password", newPsw);//登录密码
        request(requestType, ResponseBase.class, HttpMethod.POST, UrlConfig.getResetPasswordUrl(),
                params, true, callback);
    }
}
