/*
 * Picks a contact to send to from the shared IdAuthManager singleton's verification state and form
 * data, then posts it to the URL from ApiUrls.userSendCaptchaUrl(). The form starts from the base
 * parameters that initParams() supplies.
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

import java.util.HashMap;

public class ContactAuthPresenter extends PresenterBase {

    public void submitContact(final int requestCode, final DataCallback listener) {
        UserIdauthentication idAuthentication = IdAuthManager.getInstance().getAuthentication();
        UserIdauthenticationForms idAuthForms = IdAuthManager.getInstance().getForms();
        String phoneNo = "";
        String email = "";
        String type = "";
        // If any of these four objects is null, all three values stay empty strings and the
        // request is still sent.
        if (idAuthentication != null && idAuthForms != null && idAuthForms.result != null && idAuthentication.result != null) {
            // Step 1 sends the form's phone with type 5, and step 4 sends its email with type 4.
            // Any other step leaves all three values empty.
            if (idAuthentication.result.step == 1) {
                phoneNo = idAuthForms.result.phone;
                type = "5";
            } else if (idAuthentication.result.step == 4) {
                email = idAuthForms.result.email;
                type = "4";
            }
        }
        HashMap<String, Object> params = initParams().getParams();
        params.put("phoneNo", phoneNo);
        params.put("email", email);
        params.put("type", type);
        requestSimple(requestCode, ResponseBase.class, HttpMethod.POST, ApiUrls.userSendCaptchaUrl(), params, false, listener);
    }
}
