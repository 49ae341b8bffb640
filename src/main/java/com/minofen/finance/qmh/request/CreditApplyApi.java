/*
 * Wraps two credit endpoints through BasePresenter.request: applyCredit posts the card number and
 * reserve phone and expects a QmhCreditApplyDto, whose creditApplyNo a caller can pass to
 * queryCreditResult to get a QmhCreditResultDto.
 */
package com.minofen.finance.qmh.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.finance.qmh.data.QmhCreditApplyDto;
import com.minofen.finance.qmh.data.QmhCreditResultDto;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

// 申请授信，分别为申请授信接口和授信结果查询
public class CreditApplyApi extends BasePresenter {

    /**
     * 授信申请结果查询
     * @param _id
     * @param _creditApplyNo
     * @param dataCallback
     */
    public void queryCreditResult(int _id, String _creditApplyNo, DataCallback dataCallback){

        HashMap<String, Object> params = new HashMap<>();
        params.put("creditApplyNo", _creditApplyNo);

        // The result comes back through dataCallback tagged with _id, so the caller can tell this
        // reply from others sharing the callback.
        request(_id, QmhCreditResultDto.class, HttpMethod.POST, ApiEndpoints.getScancodeCreditApplyResultUrl(), params, true, dataCallback);
    }

    /**
     * 授信申请
     * @param _id
     * @param _bankCardNo  银行卡号
     * @param _reservePhone 开户手机号
     * @param dataCallback
     */
    public void applyCredit(int _id, String _bankCardNo, String _reservePhone, DataCallback dataCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bankCardNo", _bankCardNo);
        params.put("reservePhone", _reservePhone);

        // Both values go in as given; null or empty strings are not rejected here.
        request(_id, QmhCreditApplyDto.class, HttpMethod.POST, ApiEndpoints.getScancodeCreditApplyUrl(), params, true, dataCallback);
    }

}
