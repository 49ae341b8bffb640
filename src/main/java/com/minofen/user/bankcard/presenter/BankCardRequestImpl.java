/*
 * Builds a fresh parameter map for each bank-card call and posts it through the inherited
 * requestSimple or requestSimpleWithFlags to a URL from ApiUrls, naming the DTO class expected
 * back and passing the caller's requestCode and DataCallback along. No fields are kept, so calls
 * share no state.
 */
package com.minofen.user.bankcard.presenter;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.bankcard.data.BankCardListDTO;
import com.minofen.user.bankcard.data.BindCardDTO;
import com.minofen.user.bankcard.data.BindCardVeryCodeDTO;
import com.minofen.user.data.QueryCardBinDTO;

import java.util.HashMap;

public class BankCardRequestImpl extends BankCardRequest {

    /**
     * This method is not part of the abstract contract, so callers need a BankCardRequestImpl
     * reference to reach it; only bizType is sent.
     */
    public void queryBankCardList(int requestCode, String bizType, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bizType", bizType);

        requestSimple(requestCode, BankCardListDTO.class, HttpMethod.POST, ApiUrls.queryBankcardListUrl(), params, true, callback);
    }

    @Override
    public void queryCardBin(int requestCode, String bankCardNo, String bizType, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bankCardNo", bankCardNo);
        params.put("bizType", bizType);

        // Unlike the list and bind calls, this passes false as requestSimple's flag argument.
        requestSimple(requestCode, QueryCardBinDTO.class, HttpMethod.POST, ApiUrls.bankCardBinUrl(), params, false, callback);
    }

    /**
     * Sends the same three fields as requestBindCode, but with a fixed businessCode instead of
     * productId and bindType, and posts them to the OTP URL.
     */
    public void sendVerifyCode(int requestCode, String name, String bankCardNo, String bankReservationPhone, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("bankCardNo", bankCardNo);
        params.put("bankReservationPhone", bankReservationPhone);
        params.put("businessCode", "ZAZY");
        requestSimple(requestCode, BindCardVeryCodeDTO.class, HttpMethod.POST, ApiUrls.bankCardOtpUrl(), params, false, callback);
    }

    @Override
    public void requestBindCode(int requestCode, String name, String bankCardNo, String bankReservationPhone, String bindType, String productId, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("bankCardNo", bankCardNo);
        params.put("bankReservationPhone", bankReservationPhone);
        params.put("productId", productId);
        params.put("bindType", bindType);
        requestSimple(requestCode, BindCardVeryCodeDTO.class, HttpMethod.POST, ApiUrls.sendCaptchaForBindBankcardUrl(), params, true, callback);
    }

    @Override
    public void bindCard(int requestCode, String name, String bankCardNo, String bankReservationPhone, String productId, String bindType, String smsCaptcha, String bindCardOtpOrderNo, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("bankCardNo", bankCardNo);
        params.put("bankReservationPhone", bankReservationPhone);
        params.put("productId", productId);
        params.put("bindType", bindType);
        params.put("smsCaptcha", smsCaptcha);
        params.put("bindCardOtpOrderNo", bindCardOtpOrderNo);
        requestSimple(requestCode, BindCardDTO.class, HttpMethod.POST, ApiUrls.bindBankcardUrl(), params, true, callback);
    }

    /**
     * Like bindCard, but it drops productId and bindType, adds the fixed businessCode, and expects
     * only a ResponseBase rather than a BindCardDTO.
     */
    public void confirmBindCard(int requestCode, String name, String bankCardNo, String bankReservationPhone,String bindCardOtpOrderNo, String smsCaptcha, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("bankCardNo", bankCardNo);
        params.put("bankReservationPhone", bankReservationPhone);
        params.put("bindCardOtpOrderNo", bindCardOtpOrderNo);
        params.put("smsCaptcha", smsCaptcha);
        params.put("businessCode", "ZAZY");

        // Uses requestSimpleWithFlags with false then true as its two flags, where the other
        // methods pass a single flag to requestSimple.
        requestSimpleWithFlags(requestCode, ResponseBase.class, HttpMethod.POST, ApiUrls.bankCardUrl(), params, false, true,callback);
    }
}
