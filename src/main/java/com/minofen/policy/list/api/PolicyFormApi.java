/*
 * Posts a parameter map built by the caller to UrlConfig.getInvoiceApplyUrl with request code 0,
 * and expects a plain ResponseBase reply.
 */
package com.minofen.policy.list.api;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class PolicyFormApi extends BasePresenter {

    public void submitForm(HashMap params, DataCallback callback) {
        request(0, ResponseBase.class, HttpMethod.POST, UrlConfig.getInvoiceApplyUrl(), params, false, true, callback);
    }
}
