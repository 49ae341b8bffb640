/*
 * Sends one payee account operation: addAccount puts its four strings into a body map and passes
 * it to the inherited requestSimple, with AddAccountInfo as the reply type.
 */
package com.minofen.policy.claim.api;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.claim.data.AddAccountInfo;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class AddAccountPresenter extends PresenterBase {
    public void addAccount(String payType, String payeeName, String payeeNo, String operate, DataCallback callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("payType", payType);
        body.put("payeeName", payeeName);
        // payeeNo is sent under the payeeAccountNo key.
        body.put("payeeAccountNo", payeeNo);
        body.put("operate", operate);
        requestSimple(0, AddAccountInfo.class, HttpMethod.POST, ApiUrls.payeeAccountsOperateUrl(), body, true, callback);
    }
}
