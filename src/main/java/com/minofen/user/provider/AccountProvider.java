/*
 * Sends an e-mail change request: both addresses go into a fresh parameter map, which is posted to
 * the modify-email endpoint under the caller's code.
 */
package com.minofen.user.provider;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

public class AccountProvider extends BasePresenter {

    public void changeEmail(int code, String oldEmail, String email, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // String concatenation turns a null address into the text "null" instead of leaving the
        // value null.
        params.put("oldEmail", "" + oldEmail);
        params.put("email", "" + email);
        request(code, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getModifyEmailUrl(), params, true, callback);

    }


}
