/*
 * Builds the three POST requests behind the insurance service screen: the user's own policies, the
 * cards for one service code, and the account's service grid. Each method passes its request code
 * and DataCallback to CmsRequestService.request, together with the response class to parse into
 * and a URL from UrlConfig. convertData returns the parsed object unchanged, whatever the request
 * code. loadInsuranceGrid passes false for request's boolean flag, where the other two pass true.
 */
package com.minofen.policy.insurance.insuranceservice;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.insurance.insuranceservice.data.InsuranceGridResponse;
import com.minofen.policy.insurance.insuranceservice.data.PolicyCardResponse;
import com.minofen.policy.insurance.insuranceservice.data.PolicyResponse;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.HashMap;

public class InsuranceServiceApi extends CmsRequestService {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void loadPolicy(int requestCode, DataCallback dataCallback) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), dataCallback}, this, changeQuickRedirect, false, 11282, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            // Sends an empty parameter map; the request is identified only by its URL.
            request(requestCode, PolicyResponse.class, HttpMethod.POST, UrlConfig.getPolicyServerMineUrl(), new HashMap<String, Object>(), true, dataCallback);
        }
    }

    public void loadPolicyCard(int requestCode, String serviceCode, DataCallback dataCallback) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), serviceCode, dataCallback}, this, changeQuickRedirect, false, 11283, new Class[]{Integer.TYPE, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            HashMap<String, Object> hashMap = new HashMap<>();
            // The parameter key is serverCode, not the serviceCode key used in loadInsuranceGrid,
            // so keep the exact spelling when editing.
            hashMap.put("serverCode", serviceCode);
            request(requestCode, PolicyCardResponse.class, HttpMethod.POST, UrlConfig.getPolicyServerDetailUrl(), hashMap, true, dataCallback);
        }
    }

    @Override
    public Object convertData(int i, Object obj) {
        return obj;
    }

    public void loadInsuranceGrid(int requestCode, DataCallback dataCallback) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), dataCallback}, this, changeQuickRedirect, false, 11284, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            HashMap<String, Object> hashMap = new HashMap<>();
            UserData userData = UserManager.getInstance().getUserData();
            // With no user data, accountId is still sent, as an empty string rather than left out.
            hashMap.put("accountId", userData == null ? "" : userData.getAccountId());
            // serviceCode is always sent as an empty string.
            hashMap.put("serviceCode", "");
            request(requestCode, InsuranceGridResponse.class, HttpMethod.POST, UrlConfig.getAccountServiceListUrl(), hashMap, false, dataCallback);
        }
    }
}
