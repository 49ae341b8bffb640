/*
 * Fetches the bank card list with one POST to UrlConfig's bank-card-list URL, sending only bizType
 * and parsing the reply into BankCardListDTO for the DataCallback.
 */
package com.minofen.user.bankcard.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.bankcard.data.BankCardListDTO;

import java.util.HashMap;
import java.util.Map;

public class BankCardListRequest extends BasePresenter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public void queryBankCards(int requestID, String bizType, DataCallback callback) {
        if (PatchProxy.proxy(new Object[] {requestID, bizType, callback}, this, changeQuickRedirect, false, 16199,
                new Class[] {int.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        // bizType is sent as given, null included, since HashMap accepts null values and nothing
        // checks it here.
        params.put("bizType", bizType);

        // BindCardRequestImpl.queryBankCards builds the identical request, so any change to this
        // endpoint's parameters has to be made in both places.
        request(requestID, BankCardListDTO.class,
                HttpMethod.POST, UrlConfig.getBankcardListUrl(), params, true, callback);
    }
}
