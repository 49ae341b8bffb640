/*
 * Queries the bank card used for repayment of a given product. The result goes to the supplied
 * callback as MsjQueryRepayBankCard.
 */
package com.minofen.finance.msj.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.finance.msj.data.MsjQueryRepayBankCard;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

public class RepayBankCardRequest extends BasePresenter {

    /**
     * 查询还款银行卡
     *
     * @param requestSuccessFlag
     * @param productCode
     * @param dataCallback
     */
    public void queryRepayBankCard(int requestSuccessFlag, String productCode, final DataCallback dataCallback) {

        HashMap<String, Object> intent = new HashMap<>();
        // productCode is the only parameter sent.
        intent.put("productCode", productCode);

        request(requestSuccessFlag, MsjQueryRepayBankCard.class, HttpMethod.POST, ApiEndpoints.getQueryRepayBankCardUrl(), intent, true, dataCallback);
    }
}
