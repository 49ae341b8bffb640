package com.minofen.policy.list.presenter;

import android.text.TextUtils;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.utils.StringUtils;
import com.minofen.policy.list.data.PolicyCompatInfo;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

/**
 * The policy detail screen's presenter: one policy's detail, answered as PolicyCompatInfo, the
 * request PolicyRenewalRequest.queryPolicyCompatInfo sends.
 */
public class PolicyRepository extends BasePresenter {

    public void queryPolicyDetail(String policyId, String policyNo, String policyType, String policyLine,
                                  String isAuth, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("policyId", policyId);
        params.put("policyNo", policyNo);
        params.put("policyType", policyType);
        if (!TextUtils.isEmpty(policyLine)) {
            params.put("policyLine", policyLine);
        }
        if (!StringUtils.isBlank((CharSequence) isAuth)) {
            params.put("isAuth", isAuth);
        }
        request(0, PolicyCompatInfo.class, HttpMethod.POST, ApiUrls.neoPolicyDetailUrl(), params, true, callback);
    }
}
