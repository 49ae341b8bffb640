/*
 * Wraps the bank card step's server calls: each fetch method puts its arguments into a parameter
 * map and passes it, with the caller's request code and callback, to the inherited request method
 * as a POST. Nothing is stored between calls, so the caller tells replies apart by requestCode.
 */
package com.minofen.finance.msh.credit;

import android.app.Activity;
import android.os.Bundle;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.finance.msh.data.MshZhiMaEncryptDto;
import com.minofen.finance.msj.data.BankCardListDTO;
import com.minofen.finance.msj.data.SynBindCardDTO;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.manager.IdAuthManager;

import java.util.HashMap;

public class BankCardRequest extends BasePresenter {
    public void fetchZhiMaEncryptData(int requestCode, DataCallback dataCallback) {
        // Sends null instead of a map, so there are no body fields; the same call appears in three
        // other classes here.
        request(requestCode, MshZhiMaEncryptDto.class, HttpMethod.POST, ApiEndpoints.getConsumeZhimaEncryptUrl(), null, true, dataCallback);
    }

    public void fetchBankCardList(int requestCode, String channelType, DataCallback dataCallback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("bizType", channelType);
        request(requestCode, BankCardListDTO.class, HttpMethod.POST, ApiEndpoints.getQueryBankcardListUrl(), param, true, dataCallback);
    }

    public void startVerification(Activity context, Bundle prems, JumpCallback callback) {
        // Hands the Activity and bundle to the shared IdAuthManager instance with the third
        // argument fixed to true; no request goes through the inherited method.
        IdAuthManager.getInstance().start(context, prems, true, callback);
    }

    public void fetchSynBindCard(int requestCode, String cardNum, DataCallback dataCallback) {
        HashMap<String, Object> param = new HashMap<>();
        // cardNum reaches the server under the key bankCardNo.
        param.put("bankCardNo", cardNum);
        request(requestCode, SynBindCardDTO.class, HttpMethod.POST, ApiEndpoints.getConsumeSyncBankCardUrl(), param, true, dataCallback);
    }
}
