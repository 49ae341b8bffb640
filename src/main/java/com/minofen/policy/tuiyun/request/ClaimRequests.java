/*
 * Sends three POST requests for the tuiyun claim flow through the inherited requestSimple helper,
 * and each one hands its result to the caller's DataCallback. The methods keep no shared state and
 * can be called in any order.
 */
package com.minofen.policy.tuiyun.request;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.tuiyun.data.ExpressListInfo;
import com.minofen.policy.tuiyun.data.TuiyunClaimResult;
import com.minofen.policy.tuiyun.data.TuiyunPolicyInfo;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class ClaimRequests extends PresenterBase {

    public void loadExpressList(DataCallback cb) {
        // No parameters are sent here, so null is passed in place of a map.
        requestSimple(0, ExpressListInfo.class, HttpMethod.POST, ApiUrls.tuiyunExpressCompanyUrl(), null, false, cb);
    }

    public void loadPolicyInfo(String type, String code, String reportNo, DataCallback cb) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("queryType", type);
        // A null claim code or report number goes out as an empty string, so both keys are always
        // present, while type is sent as given, even when null.
        params.put("claimId", code == null ? "" : code);
        params.put("reportNo", reportNo == null ? "" : reportNo);
        requestSimple(0, TuiyunPolicyInfo.class, HttpMethod.POST, ApiUrls.tuiyunDetailUrl(), params, false, cb);
    }

    public void loadClaimResult(HashMap params, DataCallback cb) {
        // The caller builds the whole parameter map, and nothing is added or defaulted here.
        requestSimple(0, TuiyunClaimResult.class, HttpMethod.POST, ApiUrls.tuiyunApplyUrl(), params, false, cb);
    }
}
