/*
 * Posts a request with no body to the claim entrance endpoint through the inherited requestSimple
 * and hands the reply, parsed as ClaimEntranceResponse, to the caller's callback.
 */
package com.minofen.policy.claim.api;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.claim.data.ClaimEntranceResponse;
import com.minofen.user.api.ApiUrls;

/**
 * 理赔入口页Presenter
 */
public class ClaimEntrancePresenter extends PresenterBase {
    /**
     * 获取理赔入口信息
     */
    public void loadClaimEntrance(DataCallback callback) {
        requestSimple(0, ClaimEntranceResponse.class, HttpMethod.POST, ApiUrls.claimEntranceUrl(), null, false, callback);
    }
}
