/*
 * Issues renewal and policy detail requests: querying and binding a renewal account, the main
 * detail, its service, clause, function and generalize modules, and recommended insurance. Each
 * method builds a new map and passes it to the inherited request with POST (GET for the
 * recommendation), a UrlConfig URL and a response class. The request code is 0 except where the
 * caller supplies one. Several methods add policyLine or isAuth only when present, and the clause,
 * function and generalize queries map their first two arguments onto the policyId and policyNo
 * keys.
 */
package com.minofen.policy.list.api;

import android.text.TextUtils;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.policy.detail.data.NewPolicyDetailFunctionInfo;
import com.minofen.policy.detail.data.NewPolicyDetailGeneralizeInfo;
import com.minofen.policy.detail.data.NewPolicyDetailInfo;
import com.minofen.policy.detail.data.NewPolicyDetailServiceInfo;
import com.minofen.policy.list.data.PolicyListRecInsResponse;
import com.minofen.policy.list.data.PolicyRenewalBindResponse;
import com.minofen.policy.list.data.PolicyRenewalQueryResponse;
import com.minofen.policy.list.newversion.data.PolicyClauseInfo;
import com.minofen.policy.list.ui.PolicyRenewalBindActivity;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class PolicyRenewalApi extends BasePresenter {

    /**
     * 查询续保信息
     *
     * @param policyNo 保单号
     * @param callback 回调
     */
    public void queryRenewal(String policyNo, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("policyNo", policyNo);
        request(0, PolicyRenewalQueryResponse.class, HttpMethod.POST, UrlConfig.getBindCardInfoDetailUrl(), params, false, true, callback);
    }

    /**
     * 续保绑卡
     *
     * @param policyNo    保单号
     * @param accountType 账户类型
     * @param type        绑卡类型
     * @param callback    回调
     */
    public void bindRenewal(String policyNo, String accountType, PolicyRenewalBindActivity
            .RenewalBindType type, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("policyNo", policyNo);
        params.put("accountType", accountType);
        // type must not be null: its key field is read here, so a null throws NullPointerException
        // before any request is made.
        params.put("bindType", type.key);
        request(0, PolicyRenewalBindResponse.class, HttpMethod.POST, UrlConfig.getPolicyScreenSignUrl(), params, false, true, callback);
    }

    public void queryNewPolicyDetail(String policyId, String policyNo, String policyType,
                                     String policyLine, String isAuth, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("policyId", policyId);
        params.put("policyNo", policyNo);
        params.put("policyType", policyType);

        // policyLine is dropped only when it is null or zero-length per TextUtils.isEmpty, so a
        // whitespace-only value is still sent. isAuth below is checked with StringUtils.isBlank
        // instead.
        if (!TextUtils.isEmpty(policyLine)) {
            params.put("policyLine", policyLine);
        }

        if (!StringUtils.isBlank(isAuth)) {
            params.put("isAuth", isAuth);
        }

        // Logs the finished parameter map as JSON at debug level before the request is sent.
        LogUtils.debug("alex  getNewPolicyDetail " + JsonUtils.toJson(params));
        request(0, NewPolicyDetailInfo.class, HttpMethod.POST, UrlConfig.getPolicyDetailUrl(), params, false, true, callback);
    }

    /**
     * Builds the same map, with the same optional fields, as queryNewPolicyDetail but does not log
     * it. It posts to the exclusive-service URL and expects a NewPolicyDetailServiceInfo result.
     */
    public void queryPolicyService(String policyId, String policyNo, String policyType,
                                   String policyLine, String isAuth, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("policyId", policyId);
        params.put("policyNo", policyNo);
        params.put("policyType", policyType);

        if (!TextUtils.isEmpty(policyLine)) {
            params.put("policyLine", policyLine);
        }

        if (!StringUtils.isBlank(isAuth)) {
            params.put("isAuth", isAuth);
        }

        request(0, NewPolicyDetailServiceInfo.class, HttpMethod.POST, UrlConfig.getPolicyDetailExclusiveServiceUrl(), params, false, true, callback);
    }

    public void queryPolicyClause(String policyNo, String policyClassNumber, String policyType,
                                  String policyLine, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The argument named policyNo is sent under the key policyId, and policyClassNumber under
        // policyNo, so callers must pass the policy id first. policyLine is always put, even when
        // null or empty.
        params.put("policyId", policyNo);
        params.put("policyNo", policyClassNumber);
        params.put("policyType", policyType);
        params.put("policyLine", policyLine);

        request(0, PolicyClauseInfo.class, HttpMethod.POST, UrlConfig.getPolicyClauseUrl(), params, false, true, callback);
    }

    /**
     * Uses the same key mapping as queryPolicyClause, with isAuth added only when it is not blank.
     */
    public void queryPolicyFunction(String policyNo, String policyClassNumber, String policyType,
                                    String policyLine, String isAuth, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("policyId", policyNo);
        params.put("policyNo", policyClassNumber);
        params.put("policyType", policyType);
        params.put("policyLine", policyLine);

        if (!StringUtils.isBlank(isAuth)) {
            params.put("isAuth", isAuth);
        }

        request(0, NewPolicyDetailFunctionInfo.class, HttpMethod.POST, UrlConfig.getPolicyFunctionModuleUrl(), params, false, true, callback);
    }

    public void queryPolicyGeneralize(String policyNo, String policyClassNumber, String policyType,
                                      String policyLine, String isAuth, String moduleCode, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("policyId", policyNo);
        params.put("policyNo", policyClassNumber);
        params.put("policyType", policyType);
        params.put("policyLine", policyLine);

        if (!StringUtils.isBlank(isAuth)) {
            params.put("isAuth", isAuth);
        }

        // moduleCode is put unconditionally, so a null moduleCode is sent as a null value rather
        // than left out.
        params.put("moduleCode", moduleCode);

        request(0, NewPolicyDetailGeneralizeInfo.class, HttpMethod.POST, UrlConfig.getPolicyConfigUrl(), params, false, true, callback);
    }

    /**
     * Unlike queryRecommendInsuranceByOrigin in PolicyListApi, from is always sent, even when
     * blank or null, and bizOrigin never is. relationship is normalised the same way, e.g. "0"
     * becomes "1".
     */
    public void queryRecommendInsurance(int requestCode, String relationShip, String from, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("from", from);
        if (StringUtils.isBlank(relationShip) || "0".equals(relationShip) || "1".equals(relationShip)) {
            params.put("relationship", "1");
        } else {
            params.put("relationship", relationShip);
        }
        request(requestCode, PolicyListRecInsResponse.class, HttpMethod.GET, UrlConfig.getGapRecommendUrl(), params, false, callback);
    }
}
