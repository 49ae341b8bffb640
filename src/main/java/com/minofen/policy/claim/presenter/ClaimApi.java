package com.minofen.policy.claim.presenter;

import android.text.TextUtils;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.claim.data.ClaimRecordListInfo;
import com.minofen.policy.claim.data.TuiyunListInfo;
import com.minofen.policy.claim.newversion.data.NewClaimRecordInfo;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

/**
 * The claim record screens' presenter: the return-shipping claims, the claims of a status (and
 * policy), and the claims of one policy for the new record screen.
 */
public class ClaimApi extends BasePresenter {

    /**
     * 获取退运保险理赔列表
     */
    public void getTuiyunList(int currPage, int pageSize, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", pageSize + "");
        params.put("currPage", currPage + "");
        params.put("taobaoUserId", "");
        params.put("taobaoToken", "");
        request(0, TuiyunListInfo.class, HttpMethod.POST, UrlConfig.getTuiyunApplyListUrl(), params, false, callback);
    }

    /**
     * 获取理赔进度列表; the policy id is sent only when there is one.
     */
    public void getClaimRecordList(String claimCode, int currPage, int pageSize, String policyId, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("claimCode", claimCode);
        params.put("pageSize", pageSize + "");
        params.put("currPage", currPage + "");
        if (!TextUtils.isEmpty(policyId)) {
            params.put("policyId", policyId);
        }
        request(0, ClaimRecordListInfo.class, HttpMethod.POST, UrlConfig.getBaseClaimListUrl(), params, false, callback);
    }

    /**
     * The claims of one policy, answered as NewClaimRecordInfo.
     */
    public void getNewClaimRecordList(int requestId, String policyId, String policyNo, String policyType,
                                      String policyLine, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("policyId", policyId);
        params.put("policyNo", policyNo);
        params.put("policyType", policyType);
        params.put("policyLine", policyLine);
        request(requestId, NewClaimRecordInfo.class, HttpMethod.POST, UrlConfig.getClaimProcessingListUrl(), params, false, callback);
    }
}
