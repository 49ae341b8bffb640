/*
 * Sends one POST carrying an order number to the policy query endpoint through the inherited
 * requestSimple, with the response parsed as TuhuApplyClaim and handed to the caller's
 * DataCallback.
 */
package com.minofen.policy.tiger.request;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.claim.data.TuhuApplyClaim;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class TuhuApplyRequest extends PresenterBase {

    public void applyClaim(String orderNo, DataCallback callback) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("orderNo", orderNo);
        requestSimple(0, TuhuApplyClaim.class, HttpMethod.POST, ApiUrls.tuhuPolicyQueryUrl(), paramMap, false, callback);
    }

}
