package com.minofen.policy.claim.presenter;

import com.minofen.base.mvp.DataCallback;

/**
 * The add-account screen's presenter: adds a payee account through BankAccountPresenter.
 */
public class AddAccountApi extends BankAccountPresenter {

    public void addPayeeAccount(String payType, String payeeName, String payeeAccountNo, String operate,
                                DataCallback callback) {
        saveBankAccount(payType, payeeName, payeeAccountNo, operate, callback);
    }
}
