/*
 * Sends the two payee-account requests through the inherited request helper. One is a POST with no
 * parameters that lists accounts, parsed as BankAccountListInfo. The other is a POST that saves
 * one account, parsed as AddAccountInfo.
 */
package com.minofen.policy.claim.presenter;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.claim.data.AddAccountInfo;
import com.minofen.policy.claim.data.BankAccountListInfo;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class BankAccountPresenter extends BasePresenter {

    public void queryBankAccountList(DataCallback callback) {
        request(0, BankAccountListInfo.class, HttpMethod.POST, UrlConfig
                .getPayeeAccountsUrl(), null, true, callback);
    }

    /**
     * Maps the arguments onto the server field names: bankAccount goes out as payeeName, bankCard
     * as payeeAccountNo and isEditAccount as operate.
     */
    public void saveBankAccount(String payType, String bankAccount, String bankCard, String isEditAccount, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("payType", payType);
        params.put("payeeName", bankAccount);
        params.put("payeeAccountNo", bankCard);
        params.put("operate", isEditAccount);
        request(0, AddAccountInfo.class, HttpMethod.POST, UrlConfig
                .getPayeeAccountsOperateUrl(), params, true, callback);
    }

}
