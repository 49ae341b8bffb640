package com.minofen.policy.claim.provider;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.claim.data.ClaimMenuResourceResponse;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

/**
 * Loads the claim screen's bottom entries: the claimable categories, answered as
 * ClaimMenuResourceResponse.
 */
public class ClaimMenuProvider extends BasePresenter {

    public void loadMenu(DataCallback callback) {
        request(0, ClaimMenuResourceResponse.class, HttpMethod.POST, UrlConfig.getClaimableCategoryUrl(),
                new HashMap<String, Object>(), true, callback);
    }
}
