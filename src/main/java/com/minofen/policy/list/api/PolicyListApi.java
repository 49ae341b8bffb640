/*
 * Issues the policy list requests: paged summaries from four list URLs, pending orders, a check on
 * whether the phone has policies, recommended insurance and a policy history detail, plus a static
 * helper that opens the detail page. Each instance method fills a new map and calls the inherited
 * request with the caller's request code (0 for the phone check), the response class and a
 * UrlConfig URL. Results go only to the DataCallback. The summary queries share the same paging
 * and family parameters and differ in URL, and in how searchType is chosen.
 */
package com.minofen.policy.list.api;

import android.content.Context;
import android.os.Bundle;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.policy.helper.FamilyRelationShip;
import com.minofen.policy.helper.PolicyType;
import com.minofen.policy.list.data.CheckPhonePolicyResponse;
import com.minofen.policy.list.data.PolicyListRecInsResponse;
import com.minofen.policy.list.data.PolicyOrderList;
import com.minofen.policy.list.data.PolicySumInfo;
import com.minofen.policy.list.data.PolicySummaryList;
import com.minofen.policy.list.newversion.data.NewPolicyHistoryDetailInfo;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class PolicyListApi extends BasePresenter {

    public void queryPolicySummary(int requestCode, int pageNo, int pageSize,
                                   FamilyRelationShip familyRelationShip, String searchType, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Page number and size are sent as decimal strings, e.g. pageNo 2 becomes "2". searchType
        // is concatenated the same way, so a null searchType is sent as the text "null" rather
        // than left out.
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        params.put("searchType", "" + searchType);
        // familyMemberShip is left out entirely when no relation is given, and is otherwise sent
        // as the text form of its key.
        if (null != familyRelationShip) {
            params.put("familyMemberShip", "" + familyRelationShip.getKey());
        }
        request(requestCode, PolicySummaryList.class, HttpMethod.POST, UrlConfig.getValidPolicyListUrl(), params, false, true, callback);
    }

    public void checkPhonePolicy(DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        request(0, CheckPhonePolicyResponse.class, HttpMethod.GET, UrlConfig.getCheckPhoneHasPolicyUrl(), params, false, false, callback);
    }

    /**
     * Takes the same parameters as queryPolicySummary; only the URL differs,
     * getInvalidPolicyListUrl here.
     */
    public void queryPolicySummaryForFamily(int requestCode, int pageNo, int pageSize,
                                            FamilyRelationShip familyRelationShip, String searchType, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        params.put("searchType", "" + searchType);
        if (null != familyRelationShip) {
            params.put("familyMemberShip", "" + familyRelationShip.getKey());
        }
        request(requestCode, PolicySummaryList.class, HttpMethod.POST, UrlConfig.getInvalidPolicyListUrl(), params, false, true, callback);
    }

    /**
     * Takes the same parameters as queryPolicySummary; only the URL differs,
     * getRenewalPolicyListUrl here.
     */
    public void queryPolicySummaryForMember(int requestCode, int pageNo, int pageSize,
                                            FamilyRelationShip familyRelationShip, String searchType, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        params.put("searchType", "" + searchType);
        if (null != familyRelationShip) {
            params.put("familyMemberShip", "" + familyRelationShip.getKey());
        }
        request(requestCode, PolicySummaryList.class, HttpMethod.POST, UrlConfig.getRenewalPolicyListUrl(), params, false, true, callback);
    }

    public void queryPolicySummaryByPolicyType(int requestCode, int pageNo, int pageSize,
                                               FamilyRelationShip familyRelationShip, PolicyType policyType, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        // A null policyType falls back to PolicyType.ALL's key, so searchType is never missing.
        // Unlike the methods above, this key and the family key go into the map as getKey returns
        // them and are not concatenated into a string.
        params.put("searchType", policyType != null ? policyType.getKey() : PolicyType.ALL.getKey());
        if (null != familyRelationShip) {
            params.put("familyMemberShip", familyRelationShip.getKey());
        }
        request(requestCode, PolicySummaryList.class, HttpMethod.POST, UrlConfig.getClaimablePolicyListUrl(), params, false, true, callback);
    }

    /**
     * No searchType is sent here, and the reply is parsed as PolicyOrderList rather than
     * PolicySummaryList.
     */
    public void queryPolicyOrders(int requestCode, int pageNo, int pageSize,
                                  FamilyRelationShip familyRelationShip, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + pageSize);
        if (null != familyRelationShip) {
            params.put("familyMemberShip", familyRelationShip.getKey());
        }
        request(requestCode, PolicyOrderList.class, HttpMethod.POST, UrlConfig.getPendingOrdersUrl(), params, false, true, callback);
    }

    /**
     * Static, so it needs no instance. It copies five string fields of data into a Bundle and
     * routes to the policy detail page; a null data throws NullPointerException at the first field
     * read.
     */
    public static void openPolicyDetail(Context context, PolicySumInfo data) {
        Bundle bundle = new Bundle();
        bundle.putString("policyId", data.policyId);
        bundle.putString("policyNo", data.policyNo);
        bundle.putString("policyType", data.policyType);
        bundle.putString("policyLine", data.policyLine);
        bundle.putString("isAuth", data.isAuth);
        new AppRouter().navigate(context, "zaapp://zai.policyDetail", bundle);
    }

    /**
     * 查询推荐保险
     *
     * @param requestCode  请求code
     * @param relationShip 关系
     * @param bizOrigin    来源
     * @param from         入口
     * @param callback     回调
     */
    public void queryRecommendInsuranceByOrigin(int requestCode, String relationShip, String bizOrigin, String from, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // from takes priority: when it is not blank, only from is sent and bizOrigin is dropped
        // even if given. bizOrigin is used only when from is blank.
        if (StringUtils.isBlank(from)) {
            if (StringUtils.isBlank(bizOrigin)) {
                params.put("bizOrigin", "My_PolicyList"); //默认执行My_PolicyList
            } else {
                params.put("bizOrigin", bizOrigin);
            }

        } else {
            params.put("from", from);
        }
        // Blank, "0" and "1" all collapse to "1"; any other value, e.g. "2", is sent unchanged.
        if (StringUtils.isBlank(relationShip) || "0".equals(relationShip) || "1".equals(relationShip)) {
            params.put("relationship", "1");
        } else {
            params.put("relationship", relationShip);
        }
        // Uses GET and the shorter request overload, which takes one boolean flag after params
        // instead of two.
        request(requestCode, PolicyListRecInsResponse.class, HttpMethod.GET, UrlConfig.getGapRecommendUrl(), params, false, callback);
    }

    public void queryNewPolicyHistoryDetail(int requestCode, String policyId, String policyNo,
                                            String policyType, String policyLine, DataCallback callback) {
        // Raw HashMap, so null arguments are kept as null values. The whole map, policy
        // identifiers included, is logged as JSON at debug level before the request is sent.
        HashMap map = new HashMap<>();
        map.put("policyId", policyId);
        map.put("policyNo", policyNo);
        map.put("policyType", policyType);
        map.put("policyLine", policyLine);

        LogUtils.debug("alex " + JsonUtils.toJson(map));
        request(requestCode, NewPolicyHistoryDetailInfo.class, HttpMethod.POST, UrlConfig.getPolicyHistoryUrl(), map, false, true, callback);
    }
}
