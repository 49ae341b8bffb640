/*
 * Looks up the result of a credit application by order number and product code. The caller's
 * request code and callback are handed to the inherited request method.
 */
package com.minofen.finance.msj.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.finance.msj.data.MsjCreditResultDTO;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

public class CreditResultRequest extends BasePresenter{

    /**
     * 查询授信结果
     *
     * @param orderNo
     * @param productCode
     * @param dataCallback
     */
    public void queryCreditResult(int requestSuccessFlag, final String orderNo, final String productCode, final DataCallback dataCallback){
        // Two keys only, orderNo and productCode, sent to the credit apply result endpoint with
        // MsjCreditResultDTO as the response type.
        HashMap<String, Object> intent = new HashMap<>();
        intent.put("orderNo", orderNo);
        intent.put("productCode", productCode);
        request(requestSuccessFlag, MsjCreditResultDTO.class, HttpMethod.POST, ApiEndpoints.getCreditApplyResultUrl(), intent, true, dataCallback);
    }
}
