/*
 * Loads the claim procedure for a campaign and package as ClaimProcedureInfo, and opens a
 * procedure screen chosen by claim type through a new Router, with no network call.
 */
package com.minofen.policy.claim.api;

import android.content.Context;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.claim.data.ClaimProcedureInfo;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class ClaimProcedurePresenter extends PresenterBase {

    public void loadProcedure(String campaignId, String packageId, DataCallback callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("campaignId", campaignId);
        body.put("packageId", packageId);
        requestSimple(0, ClaimProcedureInfo.class, HttpMethod.POST, ApiUrls.structureProcessUrl(), body, false, callback);
    }

    public void openProcedure(Context context, String type) {
        // tuiyunClaim opens the claim procedure route, tigerClaim the tiger route, and any other
        // value, null included, the tuiyun procedure route.
        if ("tuiyunClaim".equals(type)) {
            new Router().navigate(context, "zaapp://zai.claim.procedure");
        } else if ("tigerClaim".equals(type)) {
            new Router().navigate(context, "zaapp://zai.tiger.procedure");
        } else {
            new Router().navigate(context, "zaapp://zai.tuiyun.procedure");
        }
    }
}
