/*
 * Sends a real-name identity card authentication as one POST to the real-name URL, building the
 * request body from the card details and the two card images passed in as Base64 strings.
 */
package com.minofen.policy.xubao.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;
import java.util.Map;

public class IdCardAuthPresenter extends BasePresenter {

    public void submitIdCard(int requestCode, String ocrFlag, String realNameStatus, String userName, String certificatesNumber, String issuedBy, String validPeriodBegin, String validPeriodEnd,
                             String forgroundIDCardBase64String, String backgroundIDCardBase64String, DataCallback callback) {

        HashMap<String, Object> map = new HashMap<>();
        // Concatenating with an empty string turns a null argument into the text "null" rather
        // than dropping the key.
        map.put("realNameAuthenticationStatus", "" + realNameStatus);
        map.put("userName", "" + userName);
        map.put("certificatesNumber", "" + certificatesNumber);
        map.put("issuedBy", "" + issuedBy);
        map.put("validPeriodBegin", "" + validPeriodBegin);
        map.put("validPeriodEnd", "" + validPeriodEnd);
        map.put("forgroundIDCardBase64String", "" + forgroundIDCardBase64String);
        map.put("backgroundIDCardBase64String", "" + backgroundIDCardBase64String);
        // Certificate type and channel are fixed for every submission.
        map.put("certificatesType", "I");
        map.put("channel", "ZAAPP");

        // "1" sends an empty isOcr flag, "2" marks the data as entered manually
        if ("1".equals(ocrFlag)) {
            map.put("isOcr", "");
        } else if ("2".equals(ocrFlag)) {
            map.put("isOcr", "N");
        }
        // Any ocrFlag other than "1" or "2", including null, leaves isOcr out of the body
        // entirely. ResponseBase is the response class handed to request along with requestCode.
        request(requestCode, ResponseBase.class, HttpMethod.POST, UrlConfig.getRealNameUrl(), map, true, callback);
    }

}
