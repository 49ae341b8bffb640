package com.minofen.policy.family.presenter;

import com.minofen.base.mvp.DataCallback;
import com.minofen.policy.family.api.FamilyApiService;
import com.minofen.policy.family.data.FamilyCalcPremiumRequest;
import com.minofen.policy.family.data.FamilyCommitOrderRequest;
import com.minofen.policy.family.data.FamilyDetailQuestionRequest;
import com.minofen.policy.family.data.FamilyPackageInfo;
import com.minofen.policy.family.data.FamilyTagsInfo;

import java.util.ArrayList;

/**
 * The family guarantee screens' presenter. Each call is one of FamilyApiService's, chosen by what
 * the screen hands in; the int is the request id that comes back to the callback unchanged.
 */
public class FamilyGuaranteePresenter extends FamilyApiService {

    /** The family policy records. */
    public void request(int requestId, DataCallback callback) {
        fetchRecordList(requestId, callback);
    }

    public void queryRecordList(int requestId, DataCallback callback) {
        fetchRecordList(requestId, callback);
    }

    /** The tags saved for an account. */
    public void request(int requestId, String accountId, DataCallback callback) {
        fetchTags(requestId, accountId, callback);
    }

    public void queryFamilyTags(int requestId, String accountId, DataCallback callback) {
        fetchTags(requestId, accountId, callback);
    }

    /** The plans recommended for an account's tags. */
    public void requestPlans(int requestId, String accountId, DataCallback callback) {
        fetchPlans(requestId, accountId, callback);
    }

    public void request(int requestId, FamilyDetailQuestionRequest request, DataCallback callback) {
        fetchDetailQuestions(requestId, request, callback);
    }

    public void request(int requestId, FamilyCalcPremiumRequest request, DataCallback callback) {
        calcPremium(requestId, request, callback);
    }

    public void request(int requestId, ArrayList<FamilyPackageInfo> packages, DataCallback callback) {
        fetchPackages(requestId, packages, callback);
    }

    public void request(int requestId, FamilyCommitOrderRequest[] orders, DataCallback callback) {
        commitOrder(requestId, orders, callback);
    }

    public void request(int requestId, FamilyTagsInfo tags, DataCallback callback) {
        updateTags(requestId, tags, callback);
    }

    public void request(int requestId, String orderNo, ArrayList<Long> policyIds, DataCallback callback) {
        fetchRecordDetail(requestId, orderNo, policyIds, callback);
    }

    /** The insurance information of a channel. */
    public void queryInsuranceInfo(int requestId, String channelId, DataCallback callback) {
        fetchInformation(requestId, channelId, callback);
    }
}
