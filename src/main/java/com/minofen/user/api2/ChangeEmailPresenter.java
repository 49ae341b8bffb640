/*
 * Sends an email change request as a POST through the inherited requestSimple, passing the
 * caller's request code and callback on unchanged.
 */
package com.minofen.user.api2;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class ChangeEmailPresenter extends PresenterBase {
    public void changeEmail(int requestCode, String oldEmail, String email, DataCallback callback) {
        HashMap<String, Object> paramMap = new HashMap<>();
        // Concatenating with "" turns a null email into the text "null" rather than a null map
        // value.
        paramMap.put("oldEmail", "" + oldEmail);
        paramMap.put("email", "" + email);
        requestSimple(requestCode, ResponseBase.class, HttpMethod.POST, ApiUrls.modifyEmailUrl(), paramMap, true, callback);
    }
}
