/*
 * Posts a card check to the auth-by-bankcard URL, sending the card number, holder name and ID card
 * number, and expects a plain ResponseBase back.
 */
package com.minofen.user.bankcard.presenter;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class BankCardVerifyRequest extends PresenterBase {
    /**
     * Each call builds a new map and sends the arguments as given, nulls included, with true as
     * requestSimple's flag.
     */
    public void verifyBankCard(int requestCode, String bankCardNo, String name, String idCardNo, DataCallback callback){
        HashMap<String, Object> params = new HashMap<>();

        params.put("bankCardNo", bankCardNo);
        params.put("name", name);
        params.put("idCardNo", idCardNo);
        requestSimple(requestCode, ResponseBase.class, HttpMethod.POST, ApiUrls.authByBankcardInfoUrl(), params, true, callback);

    }
}
