/*
 * Sends the given card number as "cardNo" in a POST to the policy-card binding endpoint and passes
 * the result to the caller's callback as a ResponseBase, tagged with the caller's requestId.
 */
package com.minofen.policy.insurance.card.presenter;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

public class CardQueryPresenter extends BasePresenter {

    public void queryCard(int requestId, String cardNumber, DataCallback callback) {
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("cardNo", cardNumber);

        request(requestId, ResponseBase.class, HttpMethod.POST,
                ApiEndpoints.getPolicyCardBindingUrl(), jsonParams, false, callback);
    }
}
