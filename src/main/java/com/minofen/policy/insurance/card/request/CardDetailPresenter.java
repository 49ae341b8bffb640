/*
 * Sends a card number as a POST request to the card-binding endpoint through the inherited
 * requestSimple helper and passes the result to the caller's callback under the given request id.
 */
package com.minofen.policy.insurance.card.request;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class CardDetailPresenter extends PresenterBase {

    public void loadCardDetail(int requestId, String cardNo, DataCallback callback) {

        final HashMap<String, Object> params = new HashMap<>();
        params.put("cardNo", cardNo);

        // The reply is parsed only as the generic ResponseBase.
        requestSimple(requestId, ResponseBase.class, HttpMethod.POST, ApiUrls.policyCardBindingUrl(),
            params, false, callback);
    }

}
