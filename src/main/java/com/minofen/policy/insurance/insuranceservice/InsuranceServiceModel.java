/*
 * Sends POST requests for three kinds of insurance data through the inherited request method, each
 * tagged with the caller's requestCode and a response class, and reporting to the supplied
 * DataCallback. Each method builds a new parameter map, so calls share no state.
 */
package com.minofen.policy.insurance.insuranceservice;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.insurance.insuranceservice.data.InsuranceGridResponse;
import com.minofen.policy.insurance.insuranceservice.data.PolicyCardResponse;
import com.minofen.policy.insurance.insuranceservice.data.PolicyResponse;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.cms.CmsRequest;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.HashMap;

public class InsuranceServiceModel extends CmsRequest {

    @Override
    protected Object convertData(int requestCode, Object response) {
        // Returns the response unchanged, so callbacks get whatever object request produced for
        // the given response class.
        return response;
    }

    /**
     * 获取保单统计信息
     */
    public void loadPolicy(int requestCode, final DataCallback call) {
        Class responseClass = PolicyResponse.class;
        // The map stays empty, so this endpoint is called with no fields.
        HashMap<String, Object> params = new HashMap<>();
        String url = ApiEndpoints.getHomePolicyServerMineUrl();
        request(requestCode, responseClass, HttpMethod.POST, url, params, true, call);
    }

    public void loadPolicyCard(int requestCode, String serviceCode, final DataCallback call) {
        Class responseClass = PolicyCardResponse.class;
        HashMap<String, Object> params = new HashMap<>();
        params.put("serverCode", serviceCode);
        String url = ApiEndpoints.getHomePolicyServerDetailUrl();
        request(requestCode, responseClass, HttpMethod.POST, url, params, true, call);
    }

    public void loadInsuranceGrid(int requestCode, final DataCallback call) {
        Class responseClass = InsuranceGridResponse.class;
        HashMap<String, Object> params = new HashMap<>();
        UserData user = UserManager.getInstance().getUserData();
        // With no user data, such as before login, an empty accountId is sent instead of failing
        // on null.
        params.put("accountId", user == null ? "" : user.getAccountId());
        params.put("serviceCode", "");
        String url = ApiEndpoints.getCornucopiaAccountServiceListUrl();
        // Unlike the other two loaders, this call passes false for the flag argument.
        request(requestCode, responseClass, HttpMethod.POST, url, params, false, call);
    }
}
