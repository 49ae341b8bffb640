/*
 * Requests a captcha for the current identity-authentication step. It chooses the phone or the
 * e-mail from the authentication and form data held by IdAuthManager, then posts to the
 * send-captcha endpoint.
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

import java.util.HashMap;

public class IdAuthProvider extends BasePresenter {

    public void fetchIdAuthStatus(int requestCode, DataCallback dataCallback) {
        UserIdauthentication idAuthentication = IdAuthManager.getInstance().getAuthentication();
        UserIdauthenticationForms idAuthenticationForms = IdAuthManager.getInstance().getForms();
        String phoneNo = "";
        String email = "";
        String type = "";
        // All four objects must be non-null. If any is missing, or the step is neither 1 nor 4,
        // the request still goes out with phoneNo, email and type all empty strings; for example,
        // step 2 sends three blanks.
        if (idAuthentication != null && idAuthenticationForms != null && idAuthenticationForms.result != null && idAuthentication.result != null) {
            // Step 1 targets the phone (type 5), step 4 the e-mail (type 4)
            if (idAuthentication.result.step == 1) {
                phoneNo = idAuthenticationForms.result.phone;
                type = "5";
            } else if (idAuthentication.result.step == 4) {
                email = idAuthenticationForms.result.email;
                type = "4";
            }
        }
        HashMap<String, Object> params = this.resetParams().getParams();
        // Both phoneNo and email are always put, so whichever one was not chosen is sent as an
        // empty string.
        params.put("phoneNo", phoneNo);
        params.put("email", email);
        params.put("type", type);
        this.request(requestCode, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getSendCaptchaUrl(), params, false, dataCallback);
    }

}
