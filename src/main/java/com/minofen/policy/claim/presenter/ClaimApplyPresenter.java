/*
 * Builds request bodies for the structured claim application flow and posts each one through the
 * inherited request helper, with the reply parsed into the class passed alongside. Every method
 * fills a fresh HashMap whose keys are the server's field names, picks a URL from UrlConfig and
 * hands the caller's DataCallback on unchanged. All but one method use request id 0;
 * queryMaterialOptions passes the caller's id instead. The class keeps no fields of its own.
 */
package com.minofen.policy.claim.presenter;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.claim.data.material.CommonClaimApplyInfo;
import com.minofen.policy.claim.data.material.CommonSubmitApplyClaimInfo;
import com.minofen.policy.claim.data.material.MaterialOptionsInfo;
import com.minofen.user.api.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;

public class ClaimApplyPresenter extends BasePresenter {

    public ClaimApplyPresenter() {
    }

    /**
     * 请求结构险申请理赔页面数据
     */
    public void getClaimApplyInfo(String policyNo, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("policyNo", policyNo);
        // Passes false for the boolean argument of request, as submitClaimReport and
        // queryMaterialOptions also do; the other three methods pass true.
        request(0, CommonClaimApplyInfo.class, HttpMethod.POST, UrlConfig
                .getStructureClaimableUrl(), params, false, callback);
    }

    /**
     * 理赔院方报案
     */
    public void submitClaimReport(String policyId,
                                  String claimNo,
                                  String campaignId,
                                  String packageId,
                                  String lossCause,
                                  DataCallback callback) {
        // The reply is parsed as CommonClaimApplyInfo, the same type getClaimApplyInfo and
        // modifyClaim use, though each of the three posts to a different URL.
        HashMap<String, Object> params = new HashMap<>();
        params.put("policyId", policyId);
        params.put("campaignId", campaignId);
        params.put("packageId", packageId);
        params.put("lossCause", lossCause);
        params.put("claimNo", claimNo);
        request(0, CommonClaimApplyInfo.class, HttpMethod.POST, UrlConfig
                .getLossCauseMaterialsUrl(), params, false, callback);
    }

    /**
     * @param reportNo 赔案号
     * @param lossCode 目标事故
     */
    public void modifyClaim(String reportNo,
                            String claimSystem,
                            String modifyType,
                            String lossCode,
                            DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("reportNo", reportNo);
        params.put("claimSystem", claimSystem);
        params.put("modifyType", modifyType);
        // lossCode is sent under the key lossCause, the same key submitClaimReport uses.
        params.put("lossCause", lossCode);

        request(0, CommonClaimApplyInfo.class, HttpMethod.POST, UrlConfig
                .getClaimChangeMaterialsUrl(), params, true, callback);
    }

    public void submitApplyClaim(String policyNo,
                                 String policyId,
                                 String insuredId,
                                 String campaignId,
                                 String productId,
                                 String productName,
                                 String packageId,
                                 ArrayList<CommonSubmitApplyClaimInfo.ClaimApply> claimApply,
                                 String reportNo,
                                 DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("policyNo", policyNo);
        params.put("policyId", policyId);
        params.put("insuredId", insuredId);
        params.put("campaignId", campaignId);
        params.put("productId", productId);
        params.put("productName", productName);

        params.put("packageId", packageId);
        // The claimApply list is stored as an object value, so how it is written into the body
        // depends on the request helper's serialisation.
        params.put("claimApply", claimApply);
        params.put("reportNo", reportNo);

        request(0, CommonSubmitApplyClaimInfo.class, HttpMethod.POST, UrlConfig
                .getCommonApplyUrl(), params, true, callback);
    }

    public void queryMaterialOptions(int runInfointId,
                                     String serviceCode,
                                     HashMap<String, String> paramMap,
                                     DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("serviceCode", serviceCode);
        // params stores a reference to paramMap, so the serviceCode entry added below still
        // reaches the posted body, and the caller's map is changed as well. A null paramMap is
        // stored as a null value and gets no service code added inside it.
        params.put("paramMap", paramMap);

        // the service code is also carried inside the parameter map
        if (paramMap != null) {
            paramMap.put("serviceCode", serviceCode);
        }

        // runInfointId is passed through as the request id in place of the 0 the other methods
        // use.
        request(runInfointId, MaterialOptionsInfo.class, HttpMethod.POST, UrlConfig
                .getMaterialContentUrl(), params, false, callback);
    }

    /**
     * Carries the same fields as submitApplyClaim except insuredId and productName. It posts them
     * to the account-modify URL instead of the common apply URL, and the reply is parsed as
     * CommonSubmitApplyClaimInfo.
     */
    public void submitClaimApply(String policyId,
                                 String policyNo, String reportNo,
                                 String campaignId,
                                 String packageId,
                                 String productId,
                                 ArrayList<CommonSubmitApplyClaimInfo.ClaimApply> claimApply, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("policyId", policyId);
        params.put("policyNo", policyNo);
        params.put("reportNo", reportNo);
        params.put("campaignId", campaignId);
        params.put("packageId", packageId);
        params.put("productId", productId);
        params.put("claimApply", claimApply);

        request(0, CommonSubmitApplyClaimInfo.class, HttpMethod.POST, UrlConfig
                .getAccountModifyUrl(), params, true, callback);
    }
}
