/*
 * Fetches credit-authorization encrypted data and queries the credit result for a product. Both go
 * through the inherited request method, and results reach the caller through the supplied
 * callbacks.
 */
package com.minofen.finance.msj.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.finance.msj.data.MsjCreditResponse;
import com.minofen.finance.msj.data.MsjZhiMaEncryptDTO;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

public class ZhimaEncryptRequest extends BasePresenter {


    /**
     * 获取芝麻信用认证加密信息
     * @param requestCode
     * @param dataCallack
     */
    public void queryZhimaEncrypt(int requestCode, final DataCallback dataCallack){
        // The parameter map is null and the sixth argument is false. This matches the identically
        // named methods in BasicInfoRequest and CreditDataRequest.
        HashMap<String, Object> intent = null;
        request(requestCode, MsjZhiMaEncryptDTO.class, HttpMethod.POST, ApiEndpoints.getZhimaCreditUrl(), intent, false, dataCallack);
    }


    /**
     * 查询授信结果
     * @param requestSuccessFlag
     * @param productCode
     * @param dataCallback
     */
    public void queryCreditResponse(int requestSuccessFlag, String productCode, final DataCallback dataCallback){
        HashMap<String, Object> intent = new HashMap<>();
        // productCode alone is sent to the credit home endpoint, with MsjCreditResponse as the
        // response type.
        intent.put("productCode", productCode);
        request(requestSuccessFlag, MsjCreditResponse.class, HttpMethod.POST, ApiEndpoints.getCashloanCreditHomeUrl(), intent, true, dataCallback);
    }
}
