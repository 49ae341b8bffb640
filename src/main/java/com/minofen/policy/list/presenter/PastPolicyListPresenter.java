package com.minofen.policy.list.presenter;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.list.data.PastPolicyListInfo;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

/**
 * The past policies of one policy, the request PolicyListRequest.getPastPolicyList sends.
 */
public class PastPolicyListPresenter extends BasePresenter {

    public void requestPastPolicyList(int requestCode, String policyId, String policyType, String policyLine,
                                      DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("policyId", policyId);
        params.put("policyType", policyType);
        // The server reads this key as spelled.
        params.put("poilcyLine", policyLine);
        request(requestCode, PastPolicyListInfo.class, HttpMethod.POST, ApiUrls.neoPolicyHistoryUrl(), params, false,
                callback);
    }
}
