/*
 * Fetches a CommonClaimApplyInfo by POST, either by policy or by claim, passing the caller's
 * request code and callback straight to the inherited requestSimple. The two methods share no
 * state, and each call builds a fresh parameter map.
 */
package com.minofen.policy.material.presenter;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.utils.StringUtils;
import com.minofen.policy.claim.data.material.CommonClaimApplyInfo;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class ClaimApplyInfoPresenter extends PresenterBase {
    public void requestApplyInfoByPolicy(int requestCode, String policyNo, String insuredName, DataCallback callback) {
        HashMap<String, Object> param = new HashMap<>();

        param.put("policyNo", policyNo);
        // policyNo is always sent, even when null or blank, but the reportNo entry (filled from
        // insuredName) is added only when policyNo is non-blank.
        if (!StringUtils.isBlank(policyNo)) {
            param.put("reportNo", insuredName);
        }

        requestSimple(requestCode, CommonClaimApplyInfo.class, HttpMethod.POST, ApiUrls.structureClaimableUrl(), param, false, callback);
    }

    public void requestApplyInfoByClaim(int requestCode, String claimNo, String insuredName, String policyNo, DataCallback callback) {
        HashMap<String, Object> param = new HashMap<>();
        // In this lookup, insuredName is sent under claimSystem and policyNo under reportNo.
        param.put("claimCode", claimNo);
        param.put("claimSystem", insuredName);
        param.put("reportNo", policyNo);
        requestSimple(requestCode, CommonClaimApplyInfo.class, HttpMethod.POST, ApiUrls.baseApplyDetailUrl(), param, false, callback);
    }
}
