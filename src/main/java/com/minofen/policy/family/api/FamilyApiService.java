/*
 * Wraps the family-insurance HTTP calls, each sent as POST through the request method inherited
 * from BasePresenter. Each method copies its arguments into a HashMap body under fixed key names,
 * picks an endpoint URL from ApiEndpoints and a response class, and forwards the caller's request
 * code and DataCallback unchanged. Results therefore reach the caller through that callback, not
 * through a return value. The two order methods use a longer request overload that also takes a
 * header map.
 */
package com.minofen.policy.family.api;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.family.data.FamilyCalcPremiumReponse;
import com.minofen.policy.family.data.FamilyCalcPremiumRequest;
import com.minofen.policy.family.data.FamilyCommitOrderReponse;
import com.minofen.policy.family.data.FamilyCommitOrderRequest;
import com.minofen.policy.family.data.FamilyDetailQuestionRequest;
import com.minofen.policy.family.data.FamilyDetailQuestionResponse;
import com.minofen.policy.family.data.FamilyInfomationInfoResponse;
import com.minofen.policy.family.data.FamilyPackageInfo;
import com.minofen.policy.family.data.FamilyPackageResponse;
import com.minofen.policy.family.data.FamilyPlanResponse;
import com.minofen.policy.family.data.FamilyRecordDetailResponse;
import com.minofen.policy.family.data.FamilyRecordListResponse;
import com.minofen.policy.family.data.FamilyTagResponse;
import com.minofen.policy.family.data.FamilyTagUpdateResponse;
import com.minofen.policy.family.data.FamilyTagsInfo;
import com.minofen.user.api.ApiEndpoints;

import java.util.ArrayList;
import java.util.HashMap;

public class FamilyApiService extends BasePresenter {

    public void fetchRecordList(final int request, final DataCallback callback) {
        // No body map is passed for the record list, so the call carries no parameters of its own.
        request(request, FamilyRecordListResponse.class, HttpMethod.POST, ApiEndpoints.getIntelligentPolicyListUrl(), null, true, callback);
    }

    /**
     * Only these three fields of the request object are copied into the body. pm must not be null,
     * since each field is read directly.
     */
    public void calcPremium(final int request, FamilyCalcPremiumRequest pm, final DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("insuredAmountDTOList", pm.insuredAmountDTOList);
        map.put("hss", pm.hss);
        map.put("orderInsurantList", pm.orderInsurantList);
        request(request, FamilyCalcPremiumReponse.class, HttpMethod.POST, ApiEndpoints.getIntelligentCalcPremiumUrl(), map, false, callback);
    }

    public void fetchDetailQuestions(final int request, FamilyDetailQuestionRequest param, final DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channelid", param.channelid);
        // The product ids are sent as one list under "productIdList", beside the channel id.
        map.put("productIdList", param.productIdList);
        request(request, FamilyDetailQuestionResponse.class, HttpMethod.POST, ApiEndpoints.getIntelligentProductDetailUrl(), map, false, callback);
    }

    public void updateTags(final int request, FamilyTagsInfo tagInfo, final DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId",tagInfo.accountId);
        map.put("tagList",tagInfo.tagList);
        request(request, FamilyTagUpdateResponse.class, HttpMethod.POST, ApiEndpoints.getGuiderTaggingUrl(), map, true, callback);
    }

    public void fetchTags(final int request, String account, final DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId",account);
        request(request, FamilyTagResponse.class, HttpMethod.POST, ApiEndpoints.getGuiderTagsUrl(), map, true, callback);
    }

    /**
     * The order number and the Long id list go into the same body under "orderNo" and
     * "policyIdList".
     */
    public void fetchRecordDetail(final int request, String orderNo, ArrayList<Long>idList, final DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo",orderNo);
        map.put("policyIdList", idList);
        request(request, FamilyRecordDetailResponse.class, HttpMethod.POST, ApiEndpoints.getIntelligentPolicyDetailUrl(), map, true, callback);
    }

    /**
     * The whole package list is sent under one key, "familyGroupDTOList", and is answered with a
     * FamilyPackageResponse.
     */
    public void fetchPackages(final int request, ArrayList<FamilyPackageInfo> packages, final DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("familyGroupDTOList", packages);
        request(request, FamilyPackageResponse.class, HttpMethod.POST, ApiEndpoints.getIntelligentBatchCalcPremiumUrl(), map, false, callback);
    }

    /**
     * Sends the order array under "familyDTOList" with a "subChannel" header, through the overload
     * that takes an extra int argument, here 0, and a header map.
     */
    public void commitOrder(final int request, FamilyCommitOrderRequest[] pm, final DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("familyDTOList", pm);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("subChannel","80_ANDROID");
        request(request, FamilyCommitOrderReponse.class, HttpMethod.POST, 0, ApiEndpoints.getIntelligentCheckOrderUrl(), headers, map, true, callback);
    }

    public void fetchInformation(final int request,String info_id, final DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // The id argument is sent under the key "channelid", the same key fetchDetailQuestions
        // uses for its channel id.
        map.put("channelid", info_id);
        request(request, FamilyInfomationInfoResponse.class, HttpMethod.POST, ApiEndpoints.getIntelligentInsuranceInfoUrl(), map, true, callback);
    }
    /**
     * Builds the same body and header as commitOrder and differs only in the endpoint,
     * getIntelligentConfirmOrderUrl instead of getIntelligentCheckOrderUrl, so the caller picks
     * the step by choosing the method.
     */
    public void commitFamilyOrder(final int request, FamilyCommitOrderRequest[] pm, final DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("familyDTOList", pm);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("subChannel","80_ANDROID");
        request(request, FamilyCommitOrderReponse.class, HttpMethod.POST, 0, ApiEndpoints.getIntelligentConfirmOrderUrl(), headers, map, true, callback);
    }

    /**
     * Uses the same "accountId" body as fetchTags but a different endpoint and FamilyPlanResponse.
     */
    public void fetchPlans(final int request, String account, final DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId",account);
        request(request, FamilyPlanResponse.class, HttpMethod.POST, ApiEndpoints.getGuiderFamilyRecommendUrl(), map, true, callback);
    }
}
