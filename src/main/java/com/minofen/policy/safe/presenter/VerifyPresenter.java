/*
 * Sends two verification requests: one asks the server for a captcha for a phone or email, the
 * other submits an entered code with its phone number.
 */
package com.minofen.policy.safe.presenter;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

public class VerifyPresenter extends BasePresenter {
    public void sendCaptcha(int requestCode, String phone, String email, int frameIndex, DataCallback callback) {
        HashMap<String, Object> m = new HashMap<>();
        m.put("phoneNo", phone);
        m.put("email", email);
        // frameIndex is sent as a decimal string, so 2 becomes "2", while the other values keep
        // their types.
        m.put("type", frameIndex+"");
        request(requestCode, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getUserSendCaptchaUrl(),
            m, false, callback);
    }

    public void verifyCode(int requestCode, String phone, String code, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phoneNo", phone);
        map.put("verifyCode", code);
        // Unlike sendCaptcha and the other presenters here, this call passes true for request's
        // boolean argument.
        request(requestCode, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getPerfectAccountPhoneNoUrl(),
                map, true, callback);
    }
}
