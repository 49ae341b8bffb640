package com.minofen.finance.msj.request;

import com.minofen.base.network.HttpMethod;
import com.minofen.base.mvp.DataCallback;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.bankcard.presenter.BindBankCardPresenter2;
import com.minofen.user.bankcard.data.BindCardDTO;
import com.minofen.user.bankcard.data.BindCardVeryCodeDTO;

import java.util.HashMap;

/**
 * Overrides the parent's verify-code and bind calls so they go to the credit-card OTP and
 * update-repay-card endpoints.
 */
public class BindBankCardRequest extends BindBankCardPresenter2{


    /**
     * Send bank card verification code.
     *
     * @param requestCode the request code
     * @param bankCardNo  the bank card no
     * @param phoneNo     the phone no
     * @param dataCallback    the callback
     */
    @Override
    public void sendVerifyCode(int requestCode, String bankCardNo, String phoneNo, String productCode, final DataCallback dataCallback) {
        HashMap<String, Object> intent = new HashMap<>();
        intent.put("bankCardNo", bankCardNo);
        intent.put("phoneNo", phoneNo);
        intent.put("productCode", productCode);
        request(requestCode, BindCardVeryCodeDTO.class, HttpMethod.POST, ApiEndpoints.getCreditCardSendBankCardOtpUrl(), intent, true, dataCallback);
    }

    /**
     * Bind bank card.
     *
     * @param requestCode   the request code
     * @param bankCardNo    the bank card no
     * @param phoneNo       the phone no
     * @param verifyCode    the verify code
     * @param operateType   the operation type
     * @param productCode
     * @param dataCallback      the request callback
     */
    @Override
    public void bindBankCard(int requestCode, String bankCardNo, String phoneNo, String verifyCode, String operateType, String productCode, final DataCallback dataCallback) {
        HashMap<String, Object> intent = new HashMap<>();
        intent.put("bankCardNo", bankCardNo);
        intent.put("verifyCode", verifyCode);
        intent.put("phoneNo", phoneNo);
        intent.put("operateType", operateType);
        intent.put("productCode", productCode);
        // Same endpoint as BankCardBindingRequest.bindBankCard, but the response is parsed as
        // BindCardDTO instead of SynBindCardDTO.
        request(requestCode, BindCardDTO.class, HttpMethod.POST, ApiEndpoints.getUpdateRepayBankCardUrl(), intent, true, dataCallback);
    }
}
