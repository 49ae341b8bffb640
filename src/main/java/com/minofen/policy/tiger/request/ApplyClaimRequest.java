/*
 * Sends an order number by POST to the URL from UrlConfig.getTuhuPolicyQueryUrl. The reply, parsed
 * as TuhuApplyClaim, goes to the caller's DataCallback through BasePresenter.request.
 */
package com.minofen.policy.tiger.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.claim.data.TuhuApplyClaim;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class ApplyClaimRequest extends BasePresenter {
    // Hot-patch redirect used by Robust
    public static ChangeQuickRedirect changeQuickRedirect;

    public void requestApplyClaim(String orderNo, DataCallback callback) {
        // If a Robust patch handles this method, no request is sent from here.
        if (PatchProxy.proxy(new Object[]{orderNo, callback}, this, changeQuickRedirect, false, 14184,
                new Class[]{String.class, DataCallback.class}, void.class).isSupported) {
            return;
        }
        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("orderNo", orderNo);
        // The body holds the single key orderNo. Request type 0 is fixed for this call.
        request(0, TuhuApplyClaim.class, HttpMethod.POST,
            UrlConfig.getTuhuPolicyQueryUrl(), requestBody, false, callback);
    }
}
