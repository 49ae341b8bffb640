package com.minofen.policy.claim.presenter;

import android.content.Context;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.claim.api.ClaimProcedurePresenter;
import com.minofen.policy.claim.data.ClaimProcedureInfo;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

/**
 * The claim procedure: the steps of a plan, and the procedure page of a claim type.
 */
public class ClaimProcedureApi extends BasePresenter {

    public void queryClaimProcedure(String campaignId, String packageId, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("campaignId", campaignId);
        params.put("packageId", packageId);
        request(0, ClaimProcedureInfo.class, HttpMethod.POST, UrlConfig.getStructureProcessUrl(), params, false, callback);
    }

    /**
     * Opens the procedure page of a claim type, as ClaimProcedurePresenter does.
     */
    public void openClaimProcedure(Context context, String claimCode) {
        new ClaimProcedurePresenter().openProcedure(context, claimCode);
    }
}
