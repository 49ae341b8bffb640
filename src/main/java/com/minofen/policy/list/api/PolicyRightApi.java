/*
 * Lists the rights attached to a policy and consumes one of them. Each call posts the policy id,
 * policy number and member user id to a UrlConfig URL with request code 0, adding the right's
 * fields when consuming.
 */
package com.minofen.policy.list.api;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.list.data.PolicyRight;
import com.minofen.policy.list.data.PolicyRightConsumeResponse;
import com.minofen.policy.list.data.PolicyRightListResponse;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class PolicyRightApi extends BasePresenter {

    /**
     * policyRight must not be null, since six of its fields are copied into the map. The
     * memeberUserId argument is sent under the key memberUserId.
     */
    public void consumePolicyRight(String policyId, String policyNo, String memeberUserId,
                                   PolicyRight policyRight, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("policyId", policyId);
        params.put("policyNo", policyNo);
        params.put("memberUserId", memeberUserId);
        params.put("giftName", policyRight.giftName);
        params.put("giftCode", policyRight.giftCode);
        params.put("desc", policyRight.desc);
        params.put("issueType", policyRight.issueType);
        params.put("eType", policyRight.eType);
        request(0, PolicyRightConsumeResponse.class, HttpMethod.POST, UrlConfig.getCastleRightUrl(), params, false, true, callback);
    }

    public void queryPolicyRightList(String policyId, String policyNo, String memeberUserId, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("policyId", policyId);
        params.put("policyNo", policyNo);
        params.put("memberUserId", memeberUserId);
        request(0, PolicyRightListResponse.class, HttpMethod.POST, UrlConfig.getCastleRightListUrl(), params, false, true, callback);
    }
}
