/*
 * Posts a login name, priority and password to the reset-password endpoint. The first method
 * derives the login name and priority from IdAuthManager's forms and authentication and from
 * UserManager's login state. The second method sends fixed values instead.
 */
package com.minofen.user.provider;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.data.UserIdauthentication;
import com.minofen.user.data.UserIdauthenticationForms;
import com.minofen.user.manager.IdAuthManager;
import com.minofen.user.manager.UserManager;

import java.util.HashMap;

public class LoginProvider extends BasePresenter {

    public void loginWithPassword(int requestCode, String password, DataCallback dataCallback) {
        UserIdauthentication userIdauthentication = IdAuthManager.getInstance().getAuthentication();
        UserIdauthenticationForms userIdauthenticationForms = IdAuthManager.getInstance().getForms();
        String userAccount = "";
        String priority = "";
        // loginName starts as the phone from the forms when they are present and otherwise stays
        // empty; the branches below may clear it again.
        if (userIdauthenticationForms != null && userIdauthenticationForms.result != null) {
            userAccount = userIdauthenticationForms.result.phone;
        }
        // Logged in without authentication data: priority "1" and an empty loginName, even if a
        // phone was found. Not logged in without it: empty priority, and the phone is kept. With
        // data present, the int priority becomes text, so 2 becomes "2".
        if (UserManager.getInstance().isLoggedIn()) {
            if (userIdauthentication != null && userIdauthentication.result != null) {
                priority = Integer.toString(userIdauthentication.result.priority);
            } else {
                priority = "1";
                userAccount = "";
            }
        } else {
            if (userIdauthentication != null && userIdauthentication.result != null) {
                priority = Integer.toString(userIdauthentication.result.priority);
            } else {
                priority = "";
            }
        }
        HashMap<String, Object> params = resetParams().getParams();
        params.put("loginName", userAccount);
        params.put("priority", priority);
        params.put("password", password);
        request(requestCode, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getResetPasswordUrl(), params, true, dataCallback);
    }

    /**
     * Matches the logged-in, no-authentication case of loginWithPassword: empty loginName and
     * priority "1", with no lookup in IdAuthManager.
     */
    public void loginWithDefaultPriority(int requestCode, String password, DataCallback dataCallback) {
        HashMap<String, Object> params = resetParams().getParams();
        params.put("loginName", "");
        params.put("priority", "1");
        params.put("password", password);
        request(requestCode, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getResetPasswordUrl(), params, true, dataCallback);
    }

}
