/*
 * Fetches a claim summary and opens the detail screen that matches a claim's type.
 * loadClaimSummary posts five identifiers and parses ClaimSummary; openClaimDetail builds a Bundle
 * and navigates through a new Router with no network call.
 */
package com.minofen.policy.claim.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.claim.data.ClaimSummary;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class ClaimDetailPresenter extends PresenterBase {
    public void loadClaimSummary(String policyId, String policyID, String claimId, String reportNo, String status, DataCallback callback) {
        HashMap<String, Object> body = new HashMap<>();
        // Arguments go out under other names: policyId as claimCode, policyID as claimId, claimId
        // as reportNo and reportNo as policyId.
        body.put("claimCode", policyId);
        body.put("claimId", policyID);
        body.put("reportNo", claimId);
        body.put("policyId", reportNo);
        body.put("claimSystem", status);

        requestSimple(0, ClaimSummary.class, HttpMethod.POST, ApiUrls.baseDetailV244Url(), body, true, callback);
    }

    /**
     * Picks the route by claimType; because equals is called on the literal, a null or unmatched
     * claimType throws nothing and falls to the last branch.
     */
    public void openClaimDetail(Context context, String claimType, String productCode, String productName, String claimQuery, String planCode) {
        if ("tuiyunClaim".equals(claimType)) {
            Bundle bundle = new Bundle();
            bundle.putString("CLAIM_ID", productCode);
            bundle.putString("REPORT_NO", productName);
            new Router().navigate(context, "zaapp://zai.tuiyun.detail", bundle);
        } else if ("tuhuClaim".equals(claimType)) {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_POLICY_ID_CLAIM_DETAIL", planCode);
            bundle.putString("KEY_CLAIM_ID_SUMMARY", productCode);
            new Router().navigate(context, "zaapp://zai.tiger.claim.detail", bundle);
        } else {
            // This branch passes claimType itself as KEY_CLAIM_CODE and adds
            // FLAG_ACTIVITY_CLEAR_TOP, which in Android clears activities above an existing
            // instance of the target in the task.
            Bundle bundle = new Bundle();
            bundle.putString("KEY_REPORT_NO", productName);
            bundle.putString("KEY_CLAIM_CODE", claimType);
            bundle.putString("KEY_CLAIM_SYSTEM", claimQuery);
            new Router().navigate(context, "zaapp://zai.structural.apply.detail", bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }
}
