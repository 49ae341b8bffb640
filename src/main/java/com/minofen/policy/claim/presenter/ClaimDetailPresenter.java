/*
 * Fetches a claim summary and routes to one of three claim detail screens. queryClaimSummary posts
 * five identifiers, and the reply is parsed as ClaimSummary. openClaimDetail picks a route by the
 * value of fromPager and passes a different set of Bundle keys to each screen through a new
 * AppRouter.
 */
package com.minofen.policy.claim.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.claim.data.ClaimSummary;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class ClaimDetailPresenter extends BasePresenter {

    /**
     * Every argument goes into the body under its own name, null values included, with the boolean
     * argument of request set to true.
     */
    public void queryClaimSummary(String claimCode,
                                  String claimId,
                                  String reportNo,
                                  String policyId,
                                  String claimSystem,
                                  DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("claimCode", claimCode);
        params.put("claimId", claimId);
        params.put("reportNo", reportNo);
        params.put("policyId", policyId);
        params.put("claimSystem", claimSystem);
        request(0, ClaimSummary.class, HttpMethod.POST, UrlConfig
                .getBaseClaimDetailUrl(), params, true, callback);
    }

    /**
     * @param fromPager   来源类型，其他情况下作为理赔编码
     * @param sourId      理赔ID
     * @param reportNo    报案号
     * @param claimSystem 理赔系统标识
     */
    public void openClaimDetail(Context context, String fromPager, String sourId, String reportNo, String claimSystem, String policyId) {
        // equals is called on the literal, so a null fromPager falls through to the last branch
        // instead of throwing.
        if ("tuiyunClaim".equals(fromPager)) {
            Bundle bundle = new Bundle();
            bundle.putString("CLAIM_ID", sourId);
            bundle.putString("REPORT_NO", reportNo);
            AppRouter appRouter = new AppRouter();
            appRouter.navigate(context, "zaapp://zai.tuiyun.detail", bundle);
        } else if ("tuhuClaim".equals(fromPager)) {
            // This is the only branch that uses policyId; sourId goes out as the summary claim id.
            Bundle bundle = new Bundle();
            bundle.putString("KEY_POLICY_ID_CLAIM_DETAIL", policyId);
            bundle.putString("KEY_CLAIM_ID_SUMMARY", sourId);
            AppRouter appRouter = new AppRouter();
            appRouter.navigate(context, "zaapp://zai.tiger.claim.detail", bundle);
        } else {
            // Any other fromPager value is sent as the claim code. This route alone adds
            // FLAG_ACTIVITY_CLEAR_TOP, and it passes neither sourId nor policyId.
            Bundle bundle = new Bundle();
            bundle.putString("KEY_REPORT_NO", reportNo);
            bundle.putString("KEY_CLAIM_CODE", fromPager);
            bundle.putString("KEY_CLAIM_SYSTEM", claimSystem);
            AppRouter appRouter = new AppRouter();
            appRouter.navigate(context, "zaapp://zai.structural.apply.detail", bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
    }

}
