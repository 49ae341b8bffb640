package com.minofen.policy.list.presenter;

import com.minofen.base.mvp.DataCallback;
import com.minofen.policy.list.api.PolicyRenewalApi;

/**
 * The new policy detail screen's presenter: the detail and the services of one policy, through
 * PolicyRenewalApi.
 */
public class PolicyDetailApi extends PolicyRenewalApi {

    public void requestPolicyDetail(String policyId, String policyNo, String policyType, String policyLine,
                                    String isAuth, DataCallback callback) {
        queryNewPolicyDetail(policyId, policyNo, policyType, policyLine, isAuth, callback);
    }

    public void requestPolicyServices(String policyId, String policyNo, String policyType, String policyLine,
                                      String isAuth, DataCallback callback) {
        queryPolicyService(policyId, policyNo, policyType, policyLine, isAuth, callback);
    }
}
