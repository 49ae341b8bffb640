/*
 * Requests a verification code for the identity-authentication flow, choosing phone or email from
 * the current step that IdAuthManager holds and the contact details in its stored forms.
 */
package com.minofen.user.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.data.UserIdauthentication;
import com.minofen.user.data.UserIdauthenticationForms;
import com.minofen.user.manager.IdAuthManager;

import java.util.HashMap;

public class IdAuthPresenter extends BasePresenter {

    // 获取验证码 by email or phone number
    public void verifyPhoneOrEmail(int requestCode, DataCallback dataCallback) {
        UserIdauthentication result = IdAuthManager.getInstance().getAuthentication();
        UserIdauthenticationForms initData = IdAuthManager.getInstance().getForms();
        String type = "";
        String phoneOrEmail = "";
        String email = "";
        // Both the forms and the authentication state must be loaded; if either is missing, the
        // request still goes out with all three fields empty.
        if (initData != null && initData != null && initData.result != null && result != null && result.result != null) {
            // Only steps 1 and 4 choose a channel: step 1 sends the phone as phoneNo with type 5,
            // and step 4 sends the email with type 4. Any other step leaves every field empty.
            if (result.result.step == 1) {
                // 手机号验证
                phoneOrEmail = initData.result.phone;
                type = "5";
            } else if (result.result.step == 4) {
                // 邮箱验证
                email = initData.result.email;
                type = "4";
            }
        }
        // All three keys are always written, so the field not used for this step is sent as an
        // empty string.
        HashMap<String, Object> params = resetParams().getParams();
        params.put("phoneNo", phoneOrEmail);
        params.put("email", email);
        params.put("type", type);
        request(requestCode, ResponseBase.class, HttpMethod.POST, UrlConfig.getSendCaptchaAliasUrl(), params, false, dataCallback);
    }
}
