/*
 * Builds the form for a real-name identity check from the caller's ID-card fields and both card
 * images as Base64 text, adds fixed type and channel values, and posts it through the inherited
 * requestSimple, which reports the ResponseBase result to the given callback.
 */
package com.minofen.policy.xubao.request;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.newcms.CmsPresenter;

import java.util.HashMap;

public class RealNameAuthRequest extends CmsPresenter {
    /**
     * Each text argument is joined to an empty string, so a null argument is sent as the text
     * "null" rather than left out.
     */
    public void submitRealNameAuth(int requestId,
                                   String isOcr,
                                   String realNameAuthenticationStatus,
                                   String userName,//姓名
                                   String certificatesNumber,//身份证
                                   String issuedBy,//签发机关
                                   String validPeriodBegin,//开始时间
                                   String validPeriodEnd,//结束时间
                                   String forgroundIDCardBase64String,//正面
                                   String backgroundIDCardBase64String,//反面
                                   DataCallback dataCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("realNameAuthenticationStatus", "" + realNameAuthenticationStatus);
        params.put("userName", "" + userName);
        params.put("certificatesNumber", "" + certificatesNumber);
        params.put("issuedBy", "" + issuedBy);
        params.put("validPeriodBegin", "" + validPeriodBegin);
        params.put("validPeriodEnd", "" + validPeriodEnd);
        params.put("forgroundIDCardBase64String", "" + forgroundIDCardBase64String);
        params.put("backgroundIDCardBase64String", "" + backgroundIDCardBase64String);
        // Certificate type and channel are constants here, not caller input.
        params.put("certificatesType", "I");
        params.put("channel", "ZAAPP");
        // isOcr "1" sends an empty isOcr value and "2" sends "N"; any other value, including null,
        // leaves the key out of the form.
        if ("1".equals(isOcr)) {
            params.put("isOcr", "");
        } else if ("2".equals(isOcr)) {
            params.put("isOcr", "N");
        }

        requestSimple(requestId,
                ResponseBase.class,
                HttpMethod.POST,
                ApiUrls.realNameUrl(),
                params,
                true,
                dataCallback);
    }
}
