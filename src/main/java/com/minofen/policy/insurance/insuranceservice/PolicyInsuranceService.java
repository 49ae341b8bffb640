/*
 * Sends three POST requests through the inherited requestSimple helper. Each request names the
 * response class to parse into, an endpoint from ApiUrls, a parameter map and the caller's
 * requestId and DataCallback. The methods share no state, so they can be called in any order or at
 * the same time. The policy list sends no fields, the policy card sends one code, and the service
 * grid sends the current account.
 */
package com.minofen.policy.insurance.insuranceservice;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.insurance.insuranceservice.data.InsuranceGridResponse;
import com.minofen.policy.insurance.insuranceservice.data.PolicyCardResponse;
import com.minofen.policy.insurance.insuranceservice.data.PolicyResponse;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.cms.CmsProgramRequest;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.HashMap;

public class PolicyInsuranceService extends CmsProgramRequest {
    /**
     * Returns the parsed object as is, with no per-requestId reshaping, so the data stays an
     * instance of the class passed to requestSimple.
     */
    @Override
    protected Object transformData(int requestId, Object data) {
        return data;
    }

    public void requestPolicy(int requestId, DataCallback clientCallback) {
        Class<PolicyResponse> resultClass = PolicyResponse.class;
        HashMap<String, Object> params = new HashMap<>();
        // The map stays empty, so this request carries no body fields.
        requestSimple(requestId, resultClass, HttpMethod.POST, ApiUrls.serverMineUrl(), params, true, clientCallback);
    }

    public void requestPolicyCard(int requestId, String serverCode, DataCallback clientCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("serverCode", serverCode);
        requestSimple(requestId, PolicyCardResponse.class, HttpMethod.POST, ApiUrls.serverDetailUrl(), params, true,
            clientCallback);
    }

    public void requestInsuranceGrid(int requestId, DataCallback clientCallback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        UserData user = UserManager.getInstance().getUserData();
        // If no user data is held, an empty account id is sent instead of calling getAccountId on
        // null, which would throw.
        params.put("accountId", user == null ? "" : user.getAccountId());
        params.put("serviceCode", "");
        requestSimple(requestId, InsuranceGridResponse.class, HttpMethod.POST, ApiUrls.accountServiceListUrl(), params,
            false, clientCallback);
    }
}
