/*
 * Wraps two payee account requests, each a POST through the inherited requestSimple with request
 * id 0: a fetch of the account list parsed as BankAccountListInfo, and an account operation whose
 * keys, endpoint and reply type match AddAccountPresenter.addAccount.
 */
package com.minofen.policy.claim.api;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.claim.data.AddAccountInfo;
import com.minofen.policy.claim.data.BankAccountListInfo;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

/**
 * 理赔方式选择Presenter
 */
public class BankAccountPresenter extends PresenterBase {
    /**
     * 获取银行账户列表
     */
    public void loadBankAccounts(DataCallback callback) {
        // Passes null as the body, since this call has no filter or paging inputs.
        requestSimple(0, BankAccountListInfo.class, HttpMethod.POST, ApiUrls.payeeAccountsUrl(), null, true, callback);
    }

    /**
     * 添加银行账户
     */
    public void addBankAccount(String type, String payeeName, String payeeAccount, String operate, DataCallback callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("payType", type);
        body.put("payeeName", payeeName);
        body.put("payeeAccountNo", payeeAccount);
        body.put("operate", operate);
        requestSimple(0, AddAccountInfo.class, HttpMethod.POST, ApiUrls.payeeAccountsOperateUrl(), body, true, callback);
    }
}
