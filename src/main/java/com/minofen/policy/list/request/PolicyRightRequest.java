/*
 * Lists the rights attached to a policy member and redeems one of them. Both methods send the
 * policy id, the policy number and the member id, with policyMemberId under the key memberUserId.
 * Both pass request code 0 and false to the inherited requestSimple.
 */
package com.minofen.policy.list.request;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.list.data.PolicyRight;
import com.minofen.policy.list.data.PolicyRightConsumeResponse;
import com.minofen.policy.list.data.PolicyRightListResponse;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class PolicyRightRequest extends PresenterBase {

    public void queryPolicyRights(String policyId, String policyNo, String policyMemberId, DataCallback dataCallback) {
        HashMap<String, Object> dataMap = new HashMap();
        dataMap.put("policyId", policyId);
        dataMap.put("policyNo", policyNo);
        dataMap.put("memberUserId", policyMemberId);

        requestSimple(0, PolicyRightListResponse.class, HttpMethod.POST,
                ApiUrls.castleRightListUrl(), dataMap, false, dataCallback);
    }

    public void consumePolicyRight(String policyId, String policyNo, String policyMemberId,
                                   PolicyRight data, DataCallback dataCallback) {
        HashMap<String, Object> dataMap = new HashMap();
        dataMap.put("policyId", policyId);
        dataMap.put("policyNo", policyNo);
        dataMap.put("memberUserId", policyMemberId);
        // data must be non-null. Five of its fields are copied one by one into the body, so a
        // field added to PolicyRight is not sent unless it is also added here.
        dataMap.put("giftName", data.giftName);
        dataMap.put("giftCode", data.giftCode);
        dataMap.put("desc", data.desc);
        dataMap.put("issueType", data.issueType);
        dataMap.put("eType", data.eType);

        requestSimple(0, PolicyRightConsumeResponse.class, HttpMethod.POST,
                ApiUrls.castleRightUrl(), dataMap, false, dataCallback);
    }
}
