/*
 * Wraps a set of server calls as POST requests and returns results through a DataCallback. Each
 * method copies its arguments into a string-keyed HashMap body and passes it to a helper inherited
 * from PresenterBase. With the body go the caller's token, the response class to parse, a URL from
 * ApiUrls and a boolean flag. The methods share no state here and can be called in any order; each
 * call stands alone.
 */
package com.minofen.policy.family.api;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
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
import com.minofen.user.api.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Extends PresenterBase only to reach its requestSimple and request helpers; it declares no
 * fields.
 */
public class FamilyApi extends PresenterBase {
    /**
     * Sends a null body instead of an empty map, with the flag set to true.
     */
    public void getRecordList(int token, DataCallback response) {
        requestSimple(token, FamilyRecordListResponse.class, HttpMethod.POST, ApiUrls.intelligentPolicyListUrl(),
                null, true, response);
    }

    /**
     * Reads three fields of request straight into the body, so a null request throws
     * NullPointerException before any call is made. This is one of three methods that pass false
     * as the flag.
     */
    public void calcPremium(int token, FamilyCalcPremiumRequest request, DataCallback response) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("insuredAmountDTOList", request.insuredAmountDTOList);
        map.put("hss", request.hss);
        map.put("orderInsurantList", request.orderInsurantList);

        requestSimple(token, FamilyCalcPremiumReponse.class, HttpMethod.POST, ApiUrls.calcPremiumUrl(), map, false,
                response);
    }

    /**
     * Like calcPremium, this dereferences request without a check and passes false as the flag.
     */
    public void queryDetailQuestion(int token, FamilyDetailQuestionRequest request, DataCallback response) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channelid", request.channelid);
        map.put("productIdList", request.productIdList);

        requestSimple(token, FamilyDetailQuestionResponse.class, HttpMethod.POST, ApiUrls.intelligentProductDetailUrl(), map, false,
                response);
    }

    /**
     * Forwards request.accountId and request.tagList as they are; a null tag list is put into the
     * body as null.
     */
    public void updateTags(int token, FamilyTagsInfo request, DataCallback response) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", request.accountId);
        map.put("tagList", request.tagList);

        requestSimple(token, FamilyTagUpdateResponse.class, HttpMethod.POST, ApiUrls.taggingUrl(), map, true,
                response);
    }

    /**
     * The userId argument is sent under the key accountId, which matches the key updateTags uses.
     */
    public void queryTags(int token, String userId, DataCallback response) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", userId);

        requestSimple(token, FamilyTagResponse.class, HttpMethod.POST, ApiUrls.tagsUrl(), map, true,
                response);
    }

    /**
     * The recordId is sent as orderNo and detailList as policyIdList, so the body keys differ from
     * the parameter names.
     */
    public void queryRecordDetail(int token, String recordId, ArrayList<Long> detailList, DataCallback response) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderNo", recordId);
        map.put("policyIdList", detailList);

        requestSimple(token, FamilyRecordDetailResponse.class, HttpMethod.POST, ApiUrls.intelligentPolicyDetailUrl(), map, true,
                response);
    }

    /**
     * Places the whole packages list under one key, familyGroupDTOList, and passes false as the
     * flag, like calcPremium.
     */
    public void queryPackages(int token, ArrayList<FamilyPackageInfo> packages, DataCallback response) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("familyGroupDTOList", packages);

        requestSimple(token, FamilyPackageResponse.class, HttpMethod.POST, ApiUrls.batchCalcPremiumUrl(), map, false,
                response);

    }

    /**
     * Uses the longer request helper rather than requestSimple so that it can add a headers map
     * and the literal 0 argument. The subChannel header is fixed, not taken from the caller.
     */
    public void commitFamilyOrder(int token, FamilyCommitOrderRequest[] v, DataCallback response) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("familyDTOList", v);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("subChannel", "80_ANDROID");

        request(token, FamilyCommitOrderReponse.class, HttpMethod.POST, 0, ApiUrls.checkOrderUrl(), headers, map, true,
                response);
    }

    public void queryInformation(int token, String channelid, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channelid", channelid);

        requestSimple(token, FamilyInfomationInfoResponse.class, HttpMethod.POST, ApiUrls.insuranceInfoUrl(), map, true,
                callback);
    }

    /**
     * Builds the same body and header as commitFamilyOrder. The only difference is the URL,
     * confirmOrderUrl in place of checkOrderUrl.
     */
    public void commitFamilyOrderAlt(int token, FamilyCommitOrderRequest[] request, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("familyDTOList", request);

        HashMap<String, String> headers = new HashMap<>();
        headers.put("subChannel", "80_ANDROID");

        request(token, FamilyCommitOrderReponse.class, HttpMethod.POST, 0, ApiUrls.confirmOrderUrl(), headers, map, true,
                callback);
    }

    /**
     * The channelid argument is sent under the key accountId, not channelid as in
     * queryInformation.
     */
    public void queryPlan(int token, String channelid, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", channelid);

        requestSimple(token, FamilyPlanResponse.class, HttpMethod.POST, ApiUrls.familyRecommendUrl(), map, true,
                callback);
    }
}
