/*
 * Sends one POST that checks a bank card number against a person's name and ID number, through
 * BasePresenter.request with UrlConfig's auth-by-bank-card URL, and parses the reply as a plain
 * ResponseBase. The outcome reaches the caller only through the DataCallback, with the caller's
 * requestID passed through to request.
 */
package com.minofen.user.bankcard.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;
import java.util.Map;

public class BankCardCheckRequest extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void checkBankCard(int requestID, String bankCardNo, String userName, String idNo, DataCallback callback) {
        if (PatchProxy.proxy(new Object[] {requestID, bankCardNo, userName, idNo, callback}, this, changeQuickRedirect,
                false, 16200, new Class[] {int.class, String.class, String.class, String.class, DataCallback.class},
                Void.TYPE).isSupported) {
            return;
        }

        // Keys are the server's field names: the user name goes under "name" and the ID number
        // under "idCardNo", not under the parameter names.
        HashMap<String, Object> params = new HashMap<>();
        params.put("bankCardNo", bankCardNo);
        params.put("name", userName);
        params.put("idCardNo", idNo);

        request(requestID, ResponseBase.class,
                HttpMethod.POST, UrlConfig.getAuthByBankcardInfoUrl(), params, true, callback);
    }
}
