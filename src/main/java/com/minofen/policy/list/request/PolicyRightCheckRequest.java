/*
 * Posts a map the caller has already built, unchanged, to the invoice-apply address with request
 * code 0 and true; the reply reaches the callback parsed as ResponseBase.
 */
package com.minofen.policy.list.request;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class PolicyRightCheckRequest extends PresenterBase {
    public void checkPolicyRight(HashMap dataMap, DataCallback dataCallback) {
        requestSimple(0, ResponseBase.class, HttpMethod.POST, ApiUrls.invoiceApplyUrl()
                , dataMap, true, dataCallback);
    }
}
