/*
 * Handles contact verification. One method asks for a code to be sent to a phone number or email,
 * and the other submits a phone number with the code received. Both build a HashMap body and POST
 * it through the inherited BasePresenter.request, with ResponseBase as the response class.
 */
package com.minofen.policy.safe.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class VerifyCodeRequest extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void requestVerifyCode(int requestID, String phoneNo, String email, int type, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestID), phoneNo, email, new Integer(type), callback}, this, changeQuickRedirect, false, 13938, new Class[]{Integer.TYPE, String.class, String.class, Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> requestBody = new HashMap<>();

        // phoneNo and email are both put even when one of them is null, since HashMap accepts null
        // values.
        requestBody.put("phoneNo", phoneNo);
        requestBody.put("email", email);
        // type is sent as a string, so 2 becomes "2".
        requestBody.put("type", "" + type);

        request(
            requestID,
            ResponseBase.class,
            HttpMethod.POST,
            UrlConfig.getSendCaptchaUrl(),
            requestBody,
            false,
            callback
        );
    }

    public void requestVerifyContact(int requestID, String phoneNo, String verifyCode, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestID), phoneNo, verifyCode, callback}, this, changeQuickRedirect, false, 13939, new Class[]{Integer.TYPE, String.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> requestBody = new HashMap<>();

        requestBody.put("phoneNo", phoneNo);
        requestBody.put("verifyCode", verifyCode);

        // Passes true as the flag argument, where requestVerifyCode passes false.
        request(
            requestID,
            ResponseBase.class,
            HttpMethod.POST,
            UrlConfig.getPerfectAccountPhoneNoUrl(),
            requestBody,
            true,
            callback
        );
    }
}
