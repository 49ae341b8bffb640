/*
 * Sends a password in a one-entry map to one of two endpoints, differing in URL and in reply type.
 */
package com.minofen.finance.qmh.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.finance.qmh.data.QmhActivateDto;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

// 密码相关接口，激活和设置密码
public class PasswordApi extends BasePresenter {

    /**
     * 激活码激活支付密码接口
     * @param _id
     * @param password
     * @param dataCallback
     */
    public void activate(int _id, String password, DataCallback dataCallback){

        HashMap<String, Object> params = new HashMap<>();
        params.put("password", password);

        // Reply parses as QmhActivateDto, so its checkResultStatus is available to the callback.
        request(_id, QmhActivateDto.class, HttpMethod.POST, ApiEndpoints.getScancodeActivatePayUrl(), params, true, dataCallback);
    }

    /**
     * 设置交易密码
     * @param _id
     * @param password
     * @param dataCallback
     */
    public void setPassword(int _id, String password, DataCallback dataCallback){
        HashMap<String, Object> params = new HashMap<>();
        params.put("password", password);
        // Same map shape as activate, but a different URL and a plain ResponseBase reply.
        request(_id, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getScancodeSetTradePasswordUrl(), params, true, dataCallback);
    }
}
