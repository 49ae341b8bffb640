/*
 * Posts a password to the password-reset endpoint, together with a loginName and priority taken
 * from the IdAuthManager singleton's cached authentication and forms. loginWithPassword derives
 * those two values from the cached state and the login status. loginDefault skips the lookup and
 * sends an empty name with priority 1.
 */
package com.minofen.user.api2;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.data.UserIdauthentication;
import com.minofen.user.data.UserIdauthenticationForms;
import com.minofen.user.manager.IdAuthManager;
import com.minofen.user.manager.UserManager;

import java.util.HashMap;

public class LoginPresenter extends PresenterBase {
    public void loginWithPassword(int requestId, String password, DataCallback callback) {
        UserIdauthentication mIdauthentication = IdAuthManager.getInstance().getAuthentication();
        UserIdauthenticationForms mAuthenticationForms = IdAuthManager.getInstance().getForms();
        String priority = "";
        String loginName = "";
        // The phone is read only when both the forms and their result exist; otherwise the name
        // stays empty.
        if (mAuthenticationForms != null && mAuthenticationForms.result != null) {
            loginName = mAuthenticationForms.result.phone;
        }

        // If logged in without cached authentication, both values fall back to what loginDefault
        // sends: priority "1" and an empty name, replacing any phone read above. If logged out,
        // missing authentication leaves priority as "" and keeps the phone.
        if (UserManager.getInstance().isLoggedIn()) {
            if (mIdauthentication != null && mIdauthentication.result != null) {
                priority = Integer.toString(mIdauthentication.result.priority);
            } else {
                priority = "1";
                loginName = "";
            }
        } else {
            if (mIdauthentication != null && mIdauthentication.result != null) {
                priority = Integer.toString(mIdauthentication.result.priority);
            }
        }

        HashMap<String, Object> paramMap = initParams().getParams();
        paramMap.put("loginName", loginName);
        paramMap.put("priority", priority);
        paramMap.put("password", password);

        requestSimple(requestId, ResponseBase.class, HttpMethod.POST, ApiUrls.resetPasswordUrl(), paramMap, true, callback);
    }

    public void loginDefault(int requestId, String password, DataCallback callback) {
        HashMap<String, Object> paramMap = initParams().getParams();
        paramMap.put("loginName", "");
        paramMap.put("priority", "1");
        paramMap.put("password", password);

        requestSimple(requestId, ResponseBase.class, HttpMethod.POST, ApiUrls.resetPasswordUrl(), paramMap, true, callback);
    }
}
