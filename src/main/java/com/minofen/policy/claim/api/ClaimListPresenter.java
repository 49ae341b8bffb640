/*
 * Issues the list, read-status and delete requests behind the claim lists, each a POST through the
 * inherited requestSimple with request id 0 and the same false flag. Paged methods take currPage
 * and pageSize from the caller; some send them as numbers and others as strings, so keep each
 * body's value types as they are. Reply types vary: typed list responses for the list reads, and
 * ResponseBase for the delete and status updates.
 */
package com.minofen.policy.claim.api;

import android.text.TextUtils;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.policy.claim.data.ClaimEntranceResponse;
import com.minofen.policy.claim.data.ClaimListResponse;
import com.minofen.policy.claim.data.ClaimRecordListInfo;
import com.minofen.policy.claim.data.TuiyunListInfo;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class ClaimListPresenter extends PresenterBase {
    /**
     * 获取退运保险理赔列表
     */
    public void loadTuiyunList(int currPage, int pageSize, DataCallback callback) {
        HashMap<String, Object> body = new HashMap<>();
        // Page values are turned into strings here, e.g. currPage 2 is sent as "2", unlike
        // loadClaimList, which sends the ints.
        body.put("pageSize", pageSize + "");
        body.put("currPage", currPage + "");
        body.put("taobaoUserId", "");
        body.put("taobaoToken", "");

        requestSimple(0, TuiyunListInfo.class, HttpMethod.POST, ApiUrls.tuiyunApplyListUrl(), body, false, callback);
    }

    /**
     * 获取理赔受理中列表
     */
    public void loadClaimList(int currPage, int pageSize, String claimType, DataCallback callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("currPage", currPage);
        body.put("pageSize", pageSize);
        body.put("claimType", claimType);

        requestSimple(0, ClaimListResponse.class, HttpMethod.POST, ApiUrls.claimProcessingListUrl(), body, false, callback);
    }

    /**
     * 获取理赔入口列表
     */
    public void loadClaimEntrance(DataCallback callback) {
        HashMap<String, Object> body = new HashMap<>();

        // Same endpoint and reply type as ClaimEntrancePresenter.loadClaimEntrance, but with an
        // empty map instead of null as the body.
        requestSimple(0, ClaimEntranceResponse.class, HttpMethod.POST, ApiUrls.claimEntranceUrl(), body, false, callback);
    }

    /**
     * 获取理赔服务首页的理赔入口列表
     */
    public void loadClaimApplyEntrance(DataCallback callback) {
        HashMap<String, Object> body = new HashMap<>();

        requestSimple(0, ClaimEntranceResponse.class, HttpMethod.POST, UrlConfig.getClaimApplyEntranceUrl(), body, false, callback);
    }

    /**
     * 获取理赔进度列表
     */
    public void loadClaimRecords(String displayStatus, int currPage, int pageSize, String policyId, DataCallback callback) {
        HashMap<String, Object> body = new HashMap<>();
        // displayStatus is sent under the claimCode key.
        body.put("claimCode", displayStatus);
        body.put("pageSize", pageSize + "");
        body.put("currPage", currPage + "");
        // TextUtils.isEmpty is true for both null and an empty string, so in those cases the
        // policyId key is left out entirely rather than sent blank.
        if (!TextUtils.isEmpty(policyId)) {
            body.put("policyId", policyId);
        }

        requestSimple(0, ClaimRecordListInfo.class, HttpMethod.POST, ApiUrls.baseClaimListUrl(), body, false, callback);
    }

    /**
     * 删除未提交的理赔
     */
    public void loadClaimByReportNo(String reportNo, DataCallback callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("reportNo", reportNo);

        // Posts reportNo to the unsubmitted-claim delete endpoint; the reply is read only as
        // ResponseBase.
        requestSimple(0, ResponseBase.class, HttpMethod.POST, ApiUrls.deleteUnsubmittedUrl(), body, false, callback);
    }

    /**
     * 更新理赔状态
     */
    public void updateClaimStatus(String id, String productCode, String claimProperty) {
        HashMap<String, Object> body = new HashMap<>();
        // id goes out as claimCode, productCode as claimId and claimProperty as claimStatus.
        body.put("claimCode", id);
        body.put("claimId", productCode);
        body.put("claimStatus", claimProperty);

        // Passes a null callback and the method has no callback parameter, so its caller gets no
        // result from this request.
        requestSimple(0, ResponseBase.class, HttpMethod.POST, ApiUrls.claimRecordReadUrl(), body, false, null);
    }

    /**
     * 更新普通结构化列表状态
     */
    public void updateReportClaimStatus(String policyNo, String claimID, String policyID, int claimStatus, DataCallback callback) {
        HashMap<String, Object> body = new HashMap<>();
        // claimStatus is sent as an int, while policyNo becomes reportNo and policyID becomes
        // claimType.
        body.put("claimId", claimID);
        body.put("reportNo", policyNo);
        body.put("claimType", policyID);
        body.put("claimStatus", claimStatus);

        requestSimple(0, ResponseBase.class, HttpMethod.POST, ApiUrls.claimReadDetailUrl(), body, false, callback);
    }

    /**
     * 获取理赔列表
     */
    public void loadClaimTypeList(int currPage, int pageSize, String claimType, DataCallback callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("currPage", currPage);
        body.put("pageSize", pageSize);
        body.put("claimType", claimType);

        // The body matches loadClaimList; only the endpoint differs, here the closed-claims list.
        requestSimple(0, ClaimListResponse.class, HttpMethod.POST, ApiUrls.claimClosedListUrl(), body, false, callback);
    }

    /**
     * 获取未提交理赔申请列表
     */
    public void loadClaimTypePage(int currPage, int pageSize, String claimType, DataCallback callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("currPage", currPage);
        body.put("pageSize", pageSize);
        body.put("claimType", claimType);

        // Same body again, sent to the unsubmitted-claims list endpoint.
        requestSimple(0, ClaimListResponse.class, HttpMethod.POST, ApiUrls.claimUnsubmittedListUrl(), body, false, callback);
    }
}
