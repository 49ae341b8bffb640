/*
 * Handles adding a contact method. sendVerifyContact asks the captcha URL to send a code for a
 * phone number or email. submitVerifyCode posts the phone number with a verify code. Both replies
 * are parsed as a plain ResponseBase.
 */
package com.minofen.policy.safe.analysis;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

/**
 * Presenter for 补充联系方式
 */
public class ContactPresenter extends PresenterBase {

    public void sendVerifyContact(int requestCode, String tel, String email, int type, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneNo", tel);
        params.put("email", email);
        // type is sent as a string ("" + 2 gives "2"), so every value in this map is a String.
        params.put("type", "" + type);
        requestSimple(requestCode, ResponseBase.class, HttpMethod.POST,
                ApiUrls.sendCaptchaUrl(), params, false, callback);
    }

    public void submitVerifyCode(int requestCode, String tel, String code, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneNo", tel);
        params.put("verifyCode", code);
        // The only request in these presenters that passes true as the sixth argument to
        // requestSimple; sendVerifyContact passes false.
        requestSimple(requestCode, ResponseBase.class, HttpMethod.POST,
                ApiUrls.perfectPhoneNoUrl(), params, true, callback);
    }
}
