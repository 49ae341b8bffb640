/*
 * Builds POST queries for claim application info, one keyed by policy number and one by claim code
 * and system. Both are parsed into CommonClaimApplyInfo and delivered to the caller's DataCallback
 * under the given request code.
 */
package com.minofen.policy.material.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.utils.StringUtils;
import com.minofen.policy.claim.data.material.CommonClaimApplyInfo;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class ClaimApplyInfoRequest extends BasePresenter {

    public void queryApplyInfoByPolicy(int requestCode, String policyCode, String reportNo,
            DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("policyNo", policyCode);
        // reportNo is sent only when policyCode is non-blank; with a blank or null policy number
        // the map holds just policyNo.
        boolean isBlank = StringUtils.isBlank(policyCode);
        if (!isBlank) {
            params.put("reportNo", reportNo);
        }
        request(requestCode, CommonClaimApplyInfo.class, HttpMethod.POST, UrlConfig.getStructureClaimableUrl(),
                params, false, callback);
    }

    public void queryApplyInfoByClaim(int requestCode, String caseId, String system, String reportNo,
            DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Unlike the policy query, reportNo is always included here, even when it is null.
        params.put("claimCode", caseId);
        params.put("claimSystem", system);
        params.put("reportNo", reportNo);
        request(requestCode, CommonClaimApplyInfo.class, HttpMethod.POST, UrlConfig.getBaseApplyDetailUrl(),
                params, false, callback);
    }
}
