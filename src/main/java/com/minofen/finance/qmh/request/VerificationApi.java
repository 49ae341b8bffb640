/*
 * Covers captcha sending and phone code checking, each building a string map and posting it
 * through BasePresenter.request with ResponseBase as the reply type.
 */
package com.minofen.finance.qmh.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

// 资料填写接口，分别为手机验证码和手机号验证
public class VerificationApi extends BasePresenter {
    /**
     * 获取验证码
     * @param _id
     * @param _phoneNo
     * @param _email
     * @param _type
     * @param dataCallback
     */
    public void sendVerifyCode(int _id, String _phoneNo, String _email, int _type, DataCallback dataCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneNo", _phoneNo);
        params.put("email", _email);
        // Converts the int type to a string, e.g. 2 becomes "2", so every value in the map is a
        // string.
        params.put("type", "" + _type);
        // Passes false for the flag the other calls in this file set to true; phoneNo and email
        // are put in even if null.
        request(_id, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getUserSendCaptchaUrl(), params, false, dataCallback);
    }


    /**
     * 手机验证码校验
     * @param _id
     * @param _phoneNo
     * @param _verifyCode
     */
    public void verifyPhone(int _id, String _phoneNo, String _verifyCode, DataCallback dataCallback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneNo", _phoneNo);
        params.put("verifyCode", _verifyCode);

        // Sends the phone number with the code so the server checks the code against that number.
        request(_id, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getPerfectAccountPhoneNoUrl(), params, true, dataCallback);
    }

}
