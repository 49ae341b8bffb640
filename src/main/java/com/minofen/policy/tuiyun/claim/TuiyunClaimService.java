/*
 * Sends three claim requests as POSTs through BasePresenter.request: one fetches a policy's detail
 * for the claim page, one submits a claim and one loads the express company list. Each method
 * passes its callback straight on to request, together with the class it names for the reply
 * (TuiyunPolicyInfo, TuiyunClaimResult or ExpressListInfo) and a URL taken from UrlConfig.
 */
package com.minofen.policy.tuiyun.claim;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.tuiyun.data.ExpressListInfo;
import com.minofen.policy.tuiyun.data.TuiyunClaimResult;
import com.minofen.policy.tuiyun.data.TuiyunPolicyInfo;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class TuiyunClaimService extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void queryPolicyInfo(String queryType, String claimId, String reportNo, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{queryType, claimId, reportNo, callback}, this, changeQuickRedirect, false, 14346, new Class[]{String.class, String.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("queryType", queryType);
        // Null ids are sent as empty strings, so both keys are always in the body; queryType is
        // sent as given, even when null.
        map.put("claimId", claimId == null ? "" : claimId);
        map.put("reportNo", reportNo == null ? "" : reportNo);
        request(0, TuiyunPolicyInfo.class, HttpMethod.POST, UrlConfig.getTuiyunDetailUrl(), map, false, callback);
    }

    /**
     * The caller builds the whole request body; the map is passed to request unchanged.
     */
    public void submitClaim(HashMap map, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{map, callback}, this, changeQuickRedirect, false, 14347, new Class[]{HashMap.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        request(0, TuiyunClaimResult.class, HttpMethod.POST, UrlConfig.getTuiyunApplyUrl(), map, false, callback);
    }

    public void queryExpressList(DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 14348, new Class[]{DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // This request has no body parameters, so null is passed in place of a map.
        request(0, ExpressListInfo.class, HttpMethod.POST, UrlConfig.getTuiyunExpressCompanyUrl(), null, false, callback);
    }
}
