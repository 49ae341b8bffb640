/*
 * Builds and sends card-binding POST requests through BasePresenter.request; each method maps its
 * arguments to server field names and names the DTO the reply is parsed into. sendBindSmsCode and
 * confirmBindCard share name, card, phone, productId and bindType fields, with confirmBindCard
 * adding the SMS captcha and bindCardOtpOrderNo. sendSmsCode and verifyBindSmsCode pair the same
 * way around a fixed businessCode. No state is kept between calls, so the caller carries the order
 * number and captcha into the second request. Every method first lets PatchProxy handle the call
 * and returns early if it does.
 */
package com.minofen.user.bankcard.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.bankcard.data.BankCardListDTO;
import com.minofen.user.bankcard.data.BindCardDTO;
import com.minofen.user.bankcard.data.BindCardVeryCodeDTO;
import com.minofen.user.data.QueryCardBinDTO;

import java.util.HashMap;
import java.util.Map;

public class BindCardRequestImpl extends BindCardRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void queryCardBin(int requestID, String cardNo, String bizType, DataCallback callback) {
        if (PatchProxy.proxy(new Object[] {requestID, cardNo, bizType, callback}, this, changeQuickRedirect, false,
                16203, new Class[] {int.class, String.class, String.class, DataCallback.class}, Void.TYPE)
                .isSupported) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("bankCardNo", cardNo);
        params.put("bizType", bizType);

        // This method and sendSmsCode pass false as request's boolean flag, where the other
        // binding calls pass true.
        request(requestID, QueryCardBinDTO.class,
                HttpMethod.POST, UrlConfig.getBankCardBinUrl(), params, false, callback);
    }

    @Override
    public void sendBindSmsCode(int requestID, String name, String cardNo, String tel, String bindType,
            String productId, DataCallback callback) {
        if (PatchProxy.proxy(new Object[] {requestID, name, cardNo, tel, bindType, productId, callback}, this,
                changeQuickRedirect, false, 16204,
                new Class[] {int.class, String.class, String.class, String.class, String.class, String.class,
                        DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("bankCardNo", cardNo);
        // The phone number is sent as bankReservationPhone, here and in every later binding
        // request.
        params.put("bankReservationPhone", tel);
        params.put("productId", productId);
        params.put("bindType", bindType);

        // The reply is parsed into BindCardVeryCodeDTO, the same type sendSmsCode uses.
        request(requestID, BindCardVeryCodeDTO.class,
                HttpMethod.POST, UrlConfig.getSendCaptchaForBindBankcardUrl(), params, true, callback);
    }

    @Override
    public void confirmBindCard(int requestID, String name, String cardNo, String tel, String productId,
            String bindType, String otp, String bindCardOtpOrderNo, DataCallback callback) {
        if (PatchProxy.proxy(
                new Object[] {requestID, name, cardNo, tel, productId, bindType, otp, bindCardOtpOrderNo, callback},
                this, changeQuickRedirect, false, 16205,
                new Class[] {int.class, String.class, String.class, String.class, String.class, String.class,
                        String.class, String.class, DataCallback.class},
                Void.TYPE).isSupported) {
            return;
        }

        // Uses the same keys as sendBindSmsCode, plus smsCaptcha and bindCardOtpOrderNo, so both
        // calls describe the same card and phone.
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("bankCardNo", cardNo);
        params.put("bankReservationPhone", tel);
        params.put("productId", productId);
        params.put("bindType", bindType);
        params.put("smsCaptcha", otp);
        params.put("bindCardOtpOrderNo", bindCardOtpOrderNo);

        request(requestID, BindCardDTO.class,
                HttpMethod.POST, UrlConfig.getBindBankcardUrl(), params, true, callback);
    }

    /**
     * Not declared in BindCardRequest, so it is reachable only through a BindCardRequestImpl
     * reference, as is sendSmsCode.
     */
    public void verifyBindSmsCode(int requestID, String name, String cardNo, String tel, String bindCardOtpOrderNo,
            String otp, DataCallback callback) {
        if (PatchProxy.proxy(new Object[] {requestID, name, cardNo, tel, bindCardOtpOrderNo, otp, callback}, this,
                changeQuickRedirect, false, 16206,
                new Class[] {int.class, String.class, String.class, String.class, String.class, String.class,
                        DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("bankCardNo", cardNo);
        params.put("bankReservationPhone", tel);
        params.put("bindCardOtpOrderNo", bindCardOtpOrderNo);
        params.put("smsCaptcha", otp);
        // Same fixed business code that sendSmsCode sends; no productId or bindType goes out on
        // this path.
        params.put("businessCode", "ZAZY");

        // Uses request's overload with two boolean flags (false, true) instead of one, and parses
        // the reply as a plain ResponseBase.
        request(requestID, ResponseBase.class,
                HttpMethod.POST, UrlConfig.getBindCardUrl(), params, false, true, callback);
    }

    /**
     * Requests the code for the verifyBindSmsCode path, sending name, card and phone plus the
     * fixed business code.
     */
    public void sendSmsCode(int requestID, String name, String cardNo, String tel, DataCallback callback) {
        if (PatchProxy.proxy(new Object[] {requestID, name, cardNo, tel, callback}, this, changeQuickRedirect, false,
                16207, new Class[] {int.class, String.class, String.class, String.class, DataCallback.class},
                Void.TYPE).isSupported) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("bankCardNo", cardNo);
        params.put("bankReservationPhone", tel);
        params.put("businessCode", "ZAZY");

        request(requestID, BindCardVeryCodeDTO.class,
                HttpMethod.POST, UrlConfig.getBindCardOtpUrl(), params, false, callback);
    }

    /**
     * Same request as BankCardListRequest.queryBankCards: bizType only, with the reply parsed into
     * BankCardListDTO.
     */
    public void queryBankCards(int requestID, String bizType, DataCallback callback) {
        if (PatchProxy.proxy(new Object[] {requestID, bizType, callback}, this, changeQuickRedirect, false, 16208,
                new Class[] {int.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("bizType", bizType);

        request(requestID, BankCardListDTO.class,
                HttpMethod.POST, UrlConfig.getBankcardListUrl(), params, true, callback);
    }
}
