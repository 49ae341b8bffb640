/*
 * Binds a card by its number: it sends a POST with the single cardNo parameter to the card-binding
 * URL and has the reply parsed as a plain ResponseBase, passing requestId and the callback on to
 * BasePresenter's request.
 */
package com.minofen.policy.insurance.card.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class CardBindingPresenter extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void bindCard(int requestId, String cardNo, DataCallback callback) {
        // When PatchProxy reports the call as supported, its handler has already run and no
        // request is sent.
        if (PatchProxy.proxy(new Object[]{new Integer(requestId), cardNo, callback},
                             this,
                             changeQuickRedirect,
                             false,
                             11160,
                             new Class[]{int.class, String.class, DataCallback.class},
                             Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // cardNo goes in as given; HashMap accepts null, and no emptiness check is made here.
        params.put("cardNo", cardNo);
        request(requestId,
                ResponseBase.class,
                HttpMethod.POST,
                UrlConfig.getPolicyCardBindingUrl(),
                params,
                false,
                callback);
    }
}
