/*
 * Builds the requests of the claim application flow, each a POST through the inherited
 * requestSimple: material options, the form for a policy or a loss cause, materials for editing a
 * report, and submitting or resubmitting claim items. Each method copies its arguments into a new
 * HashMap under fixed server keys that often differ from the parameter names, so keep the mapping
 * as written when callers change. Only loadMaterialOptions takes a request id; the rest pass 0.
 */
package com.minofen.policy.claim.api;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.claim.data.material.CommonClaimApplyInfo;
import com.minofen.policy.claim.data.material.CommonSubmitApplyClaimInfo;
import com.minofen.policy.claim.data.material.MaterialOptionsInfo;
import com.minofen.user.api.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 理赔申请Presenter
 */
public class ClaimApplyPresenter extends PresenterBase {

    /**
     * Sends policyNo as serviceCode both at the top level of the body and inside paramMap, and
     * parses the reply as MaterialOptionsInfo.
     */
    public void loadMaterialOptions(int requestId, String policyNo, HashMap<String, String> paramMap, DataCallback callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("serviceCode", policyNo);
        body.put("paramMap", paramMap);
        // The body holds the same map object, so adding serviceCode here still reaches the nested
        // paramMap before requestSimple runs; it also changes the caller's map. A null paramMap is
        // sent as null and gets no serviceCode.
        if (paramMap != null) {
            paramMap.put("serviceCode", policyNo);
        }
        requestSimple(requestId, MaterialOptionsInfo.class, HttpMethod.POST, ApiUrls.materialContentUrl(), body, false, callback);
    }

    /**
     * 根据保单获取需要提交的申请书信息
     */
    public void loadApplyInfoByPolicy(String policyNo, DataCallback callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("policyNo", policyNo);

        requestSimple(0, CommonClaimApplyInfo.class, HttpMethod.POST, ApiUrls.structureClaimableUrl(), body, false, callback);
    }

    /**
     * 获取出险原因对应的申请资料
     */
    public void queryClaimApply(String policyId, String policyNo, String campaignId, String packageId,
                                String productId, DataCallback callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("policyId", policyId);
        body.put("campaignId", campaignId);
        body.put("packageId", packageId);
        // productId is sent as lossCause and policyNo as claimNo; the reply has the same
        // CommonClaimApplyInfo type as loadApplyInfoByPolicy.
        body.put("lossCause", productId);
        body.put("claimNo", policyNo);

        requestSimple(0, CommonClaimApplyInfo.class, HttpMethod.POST, ApiUrls.lossCauseMaterialsUrl(), body, false, callback);
    }

    /**
     * 获取编辑资料
     */
    public void modifyClaimApply(String reportNo, String status, String productId, String materialId, DataCallback callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("reportNo", reportNo);
        // status goes out as claimSystem, productId as modifyType and materialId as lossCause.
        body.put("claimSystem", status);
        body.put("modifyType", productId);
        body.put("lossCause", materialId);

        requestSimple(0, CommonClaimApplyInfo.class, HttpMethod.POST, ApiUrls.claimChangeMaterialsUrl(), body, true, callback);
    }

    /**
     * 提交理赔申请
     */
    public void submitClaimApply(String policyNo, String policyId, String insuredId,
                                 String campaignId, String productId, String productName,
                                 String packageId,
                                 ArrayList<CommonSubmitApplyClaimInfo.ClaimApply> claimApplies,
                                 String reportNo,
                                 DataCallback callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("policyNo", policyNo);
        body.put("policyId", policyId);
        body.put("insuredId", insuredId);
        body.put("campaignId", campaignId);
        body.put("productId", productId);
        body.put("productName", productName);
        body.put("packageId", packageId);
        // The filled claim items go under the single claimApply key, next to the policy and
        // product identifiers.
        body.put("claimApply", claimApplies);
        body.put("reportNo", reportNo);

        requestSimple(0, CommonSubmitApplyClaimInfo.class, HttpMethod.POST, ApiUrls.commonApplyUrl(), body, true, callback);
    }

    /**
     * 提交理赔申请
     */
    public void resubmitClaimApply(String productCode, String userId, String campaignId,
                                   String mainClaimType, String planCode, String claimReason,
                                   ArrayList<CommonSubmitApplyClaimInfo.ClaimApply> claimApplies,
                                   DataCallback callback) {
        HashMap<String, Object> body = new HashMap<>();
        // Arguments land under other keys: productCode as policyId, userId as policyNo, campaignId
        // as reportNo, mainClaimType as campaignId, planCode as packageId and claimReason as
        // productId; no insuredId or productName is sent, and the endpoint differs from
        // submitClaimApply.
        body.put("policyId", productCode);
        body.put("policyNo", userId);
        body.put("reportNo", campaignId);
        body.put("campaignId", mainClaimType);
        body.put("packageId", planCode);
        body.put("productId", claimReason);
        body.put("claimApply", claimApplies);

        requestSimple(0, CommonSubmitApplyClaimInfo.class, HttpMethod.POST, ApiUrls.structureAccountModifyUrl(), body, true, callback);
    }
}
