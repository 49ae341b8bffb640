/*
 * Groups three credit calls that hand BasePresenter.request a response class, URL and optional
 * map, and return through dataCallback.
 */
package com.minofen.finance.qmh.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.finance.qmh.data.SmfSimpleCreditInfoDto;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

// 其它授信相关接口
public class CreditInfoApi extends BasePresenter {

    /**
     * 授信确认，获取验证码
     * @param _id
     * @param dataCallback
     */
    public void submitCreditConfirm(int _id, DataCallback dataCallback) {
        // Sends no parameters, passing null for the map, and parses the reply only as
        // ResponseBase.
        request(_id, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getScancodeSendVerifyCodeUrl(), null, true, dataCallback);
    }

    /**
     * 授信申请验证码校验
     * @param _id
     * @param _verifyCode
     * @param dataCallback
     */
    public void submitVerifyCode(int _id, String _verifyCode, DataCallback dataCallback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("verifyCode", _verifyCode);

        // Uses the same endpoint as PasswordApi.activate, but sends verifyCode instead of password
        // and parses the reply as ResponseBase, not QmhActivateDto.
        request(_id, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getScancodeActivatePayUrl(), params, true, dataCallback);
    }

    /**
     * 获取简版授信信息
     * @param _id
     * @param dataCallback
     */
    public void getSimpleCreditInfo(int _id, DataCallback dataCallback){
        // Null map again; the reply becomes SmfSimpleCreditInfoDto.
        request(_id, SmfSimpleCreditInfoDto.class, HttpMethod.POST, ApiEndpoints.getScancodeQueryCreditStatusUrl(), null, true, dataCallback);
    }

}
