/*
 * Posts the renewal and detail queries for one policy: reading its renewal card-binding details,
 * binding renewal to it, and loading its detail record. Each method passes request code 0 to the
 * inherited requestSimple. Only queryPolicyCompatInfo passes true, and it leaves out optional
 * fields that are empty.
 */
package com.minofen.policy.list.request;

import android.text.TextUtils;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.utils.StringUtils;
import com.minofen.policy.list.data.PolicyCompatInfo;
import com.minofen.policy.list.data.PolicyRenewalBindResponse;
import com.minofen.policy.list.data.PolicyRenewalQueryResponse;
import com.minofen.policy.list.ui.PolicyRenewalBindActivity;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class PolicyRenewalRequest extends PresenterBase {

    public void queryPolicyRenewal(String policyNo, DataCallback dataCallback) {
        HashMap<String, Object> policyNoMap = new HashMap<>();
        policyNoMap.put("policyNo", policyNo);

        requestSimple(0, PolicyRenewalQueryResponse.class, HttpMethod.POST,
                ApiUrls.bindCardInfoDetailUrl(), policyNoMap, false, dataCallback);
    }

    public void bindPolicyRenewal(String policyNo, String cardId,
                                  PolicyRenewalBindActivity.RenewalBindType bindType, DataCallback dataCallback) {
        HashMap<String, Object> policyNoMap = new HashMap<>();
        policyNoMap.put("policyNo", policyNo);
        // cardId is sent under the key accountType. bindType must be non-null, because its key
        // field is read directly.
        policyNoMap.put("accountType", cardId);
        policyNoMap.put("bindType", bindType.key);

        requestSimple(0, PolicyRenewalBindResponse.class, HttpMethod.POST,
                ApiUrls.policySignUrl(), policyNoMap, false, dataCallback);
    }

    public void queryPolicyCompatInfo(String policyId, String policyNo, String policyType,
                                      String policyLine, String isAuth, DataCallback dataCallback) {
        HashMap dataMap = new HashMap();
        dataMap.put("policyId", policyId);
        dataMap.put("policyNo", policyNo);
        dataMap.put("policyType", policyType);
        // policyLine is left out of the body when it is null or zero-length, since
        // TextUtils.isEmpty is true for both; isAuth below is likewise left out when
        // StringUtils.isBlank reports it blank.
        if (!TextUtils.isEmpty(policyLine)) {
            dataMap.put("policyLine", policyLine);
        }

        if (!StringUtils.isBlank((CharSequence) isAuth)) {
            dataMap.put("isAuth", isAuth);
        }

        requestSimple(0, PolicyCompatInfo.class, HttpMethod.POST,
                ApiUrls.neoPolicyDetailUrl(), dataMap, true, dataCallback);
    }
}
