/*
 * Asks for the outcome of a loan application by order number and product code. The result goes to
 * the supplied callback.
 */
package com.minofen.finance.msj.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.finance.msj.data.CashLoanResultInfo;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

public class CashLoanResultRequest extends BasePresenter {

    /**
     * 查询借款结果
     * @param orderNo
     * @param productCode
     * @param dataCallback
     */
    public void queryCashLoanResult(final String orderNo, final String productCode, final DataCallback dataCallback){
        HashMap<String, Object> intent = new HashMap<>();
        intent.put("orderNo", orderNo);
        intent.put("productCode", productCode);
        // The request code is fixed at 0 rather than taken from the caller.
        request(0, CashLoanResultInfo.class, HttpMethod.POST, ApiEndpoints.getCashloanLoanResultUrl(), intent, true, dataCallback);
    }

}
