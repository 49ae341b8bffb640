/*
 * Puts real-name details and both ID-card images, as Base64 strings, into one map and posts it to
 * the real-name authentication endpoint. The response is read as ResponseBase and handed to
 * dataCallback under the caller's requestCode. Sending is done by request, inherited from
 * NewCmsPresenter.
 */
package com.minofen.policy.xubao.api;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.newcms.NewCmsPresenter;

import java.util.HashMap;
import java.util.Map;

public class XuBaoRealNameApi extends NewCmsPresenter {
    public void submitRealNameAuth(int requestCode,
                                   String realNameAuthenticationType, String realNameAuthenticationStatus,
                                   String userName, String certificateNo, String issuedBy, String validPeriodBegin, String validPeriodEnd,
                                   String forgroundIdCardBase64String, String backgroundIdCardBase64String, DataCallback dataCallback) {
        HashMap<String, Object> dataHashMap = new HashMap<>();

        // Prefixing "" turns each value into a String, so a null argument is sent as the text
        // "null".
        dataHashMap.put("realNameAuthenticationType", "" + realNameAuthenticationType);
        dataHashMap.put("realNameAuthenticationStatus", "" + realNameAuthenticationStatus);

        dataHashMap.put("userName", "" + userName);

        dataHashMap.put("certificateNo", "" + certificateNo);

        dataHashMap.put("issuedBy", "" + issuedBy);

        dataHashMap.put("validPeriodBegin", "" + validPeriodBegin);

        dataHashMap.put("validPeriodEnd", "" + validPeriodEnd);

        // The keys spell IDCard in capitals, unlike the parameter names; the server sees only the
        // keys.
        dataHashMap.put("forgroundIDCardBase64String", "" + forgroundIdCardBase64String);

        dataHashMap.put("backgroundIDCardBase64String", "" + backgroundIdCardBase64String);

        request(requestCode, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getRealNameAuthenticationUrl(), dataHashMap, true, dataCallback);
    }
}
