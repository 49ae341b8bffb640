/*
 * Credit state calls built on CmsRequest: three post to fixed endpoints with no parameters and
 * parse into their own reply types, and refreshCreditState hands a flow code to requestCmsByCode
 * instead of a URL.
 */
package com.minofen.finance.qmh.request;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.finance.qmh.data.CreditProxyDto;
import com.minofen.finance.qmh.data.MshCreditStateSimpeDto;
import com.minofen.finance.qmh.data.QmhCreditStateResponse;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.cms.CmsRequest;

public class CreditStateApi extends CmsRequest {

    /**
     * 获取授信协议
     */
    public void getCreditProxy(int _id, DataCallback dataCallback) {
        // The only call in this class passing false for the flag the other request calls here set
        // to true.
        request(_id, CreditProxyDto.class, HttpMethod.POST, ApiEndpoints.getScancodeAgreementUrl(), null, false, dataCallback);
    }

    /**
     * 刷新授信状态
     */
    public void refreshCreditState(int _id, String creditFlowCode, DataCallback dataCallback) {
        // Does not use request at all; the flow code and callback are passed straight to the
        // inherited CMS lookup.
        requestCmsByCode(_id, creditFlowCode, dataCallback);
    }

    /**
     * 获取授信状态
     * @param _id
     * @param dataCallback
     */
    public void getCreditStateResponse(int _id, DataCallback dataCallback){
        // Reply parses into QmhCreditStateResponse, with its nested status and result objects.
        request(_id, QmhCreditStateResponse.class, HttpMethod.POST, ApiEndpoints.getScancodeCreditProcessUltimateStatusUrl(), null, true, dataCallback);
    }

    /**
     * 赠卡申请授信状态
     * @param _id
     * @param dataCallback
     */
    public void getMshCreditState(int _id, DataCallback dataCallback) {
        request(_id, MshCreditStateSimpeDto.class, HttpMethod.POST, ApiEndpoints.getConsumeUserCreditStatusUrl(), null, true, dataCallback);
    }

}
