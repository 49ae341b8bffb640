/*
 * Wraps the custom-policy network calls. Each method copies its inputs into a parameter map and
 * passes it to the inherited request() with a response class, an HTTP method and a URL from
 * UrlConfig. Results go back through the given DataCallback, tagged with the caller's requestId so
 * one callback can tell replies apart. Every public method first hands its arguments to the Robust
 * patch proxy and runs its own body only when the proxy does not report the call as handled.
 */
package com.minofen.policy.custom;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.policy.custom.moudle.AdvInfo;
import com.minofen.policy.custom.moudle.CreateCustomPolicyInfo;
import com.minofen.policy.custom.moudle.CustomPolicyInfo;
import com.minofen.policy.custom.moudle.PolicyCompanyInfo;
import com.minofen.policy.newfamily.data.MyFamilyResponse;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class CustomPolicyModel extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String familyListCacheKey = "KEY_FAMILY_LIST_INFO";

    /**
     * Posts the form to the create URL. The reply is parsed only as ResponseBase, so the caller
     * gets a status back rather than a typed policy.
     */
    public void createPolicy(int requestId, CreateCustomPolicyInfo createCustomPolicyInfo, DataCallback dataCallback) {
        // PatchProxy.proxy receives the boxed arguments and their types; when it reports
        // isSupported, a loaded patch has already run and nothing below executes.
        if (!PatchProxy.proxy(new Object[]{new Integer(requestId), createCustomPolicyInfo, dataCallback}, this, changeQuickRedirect, false, 10500, new Class[]{Integer.TYPE, CreateCustomPolicyInfo.class, DataCallback.class}, Void.TYPE).isSupported) {
            HashMap hashMap = new HashMap();
            // The map keys are sent exactly as written, including "catagory", so renaming a key
            // changes what the request carries.
            hashMap.put("policyName", createCustomPolicyInfo.policyName);
            hashMap.put("insurantName", createCustomPolicyInfo.insurantName);
            hashMap.put("catagory", createCustomPolicyInfo.catagory);
            hashMap.put("effectiveDate", createCustomPolicyInfo.effectiveDate);
            hashMap.put("expiryDate", createCustomPolicyInfo.expiryDate);
            hashMap.put("sumInsured", createCustomPolicyInfo.sumInsured);
            hashMap.put("premium", createCustomPolicyInfo.premium);
            hashMap.put("company", createCustomPolicyInfo.company);
            hashMap.put("policyNo", createCustomPolicyInfo.policyNo);
            hashMap.put("years", createCustomPolicyInfo.years);
            hashMap.put("birthday", createCustomPolicyInfo.birthday);
            hashMap.put("insureAges", createCustomPolicyInfo.insureAges);
            hashMap.put("premiumUnit", createCustomPolicyInfo.premiumUnit);
            // Both boolean flags are false then true here and in every other call in this class
            // except fetchAdvInfo, which uses the overload with one flag.
            request(requestId, ResponseBase.class, HttpMethod.POST, UrlConfig.getCustomPolicyCreateUrl(), hashMap, false, true, dataCallback);
        }
    }

    /**
     * Same thirteen fields as createPolicy plus policyId, sent to the modify URL. The info object
     * must therefore carry the id of an existing policy.
     */
    public void updatePolicy(int requestId, CreateCustomPolicyInfo createCustomPolicyInfo, DataCallback dataCallback) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestId), createCustomPolicyInfo, dataCallback}, this, changeQuickRedirect, false, 10501, new Class[]{Integer.TYPE, CreateCustomPolicyInfo.class, DataCallback.class}, Void.TYPE).isSupported) {
            HashMap hashMap = new HashMap();
            hashMap.put("policyId", createCustomPolicyInfo.policyId);
            hashMap.put("policyName", createCustomPolicyInfo.policyName);
            hashMap.put("insurantName", createCustomPolicyInfo.insurantName);
            hashMap.put("catagory", createCustomPolicyInfo.catagory);
            hashMap.put("effectiveDate", createCustomPolicyInfo.effectiveDate);
            hashMap.put("expiryDate", createCustomPolicyInfo.expiryDate);
            hashMap.put("sumInsured", createCustomPolicyInfo.sumInsured);
            hashMap.put("premium", createCustomPolicyInfo.premium);
            hashMap.put("company", createCustomPolicyInfo.company);
            hashMap.put("policyNo", createCustomPolicyInfo.policyNo);
            hashMap.put("years", createCustomPolicyInfo.years);
            hashMap.put("birthday", createCustomPolicyInfo.birthday);
            hashMap.put("insureAges", createCustomPolicyInfo.insureAges);
            hashMap.put("premiumUnit", createCustomPolicyInfo.premiumUnit);
            request(requestId, ResponseBase.class, HttpMethod.POST, UrlConfig.getCustomPolicyModifyUrl(), hashMap, false, true, dataCallback);
        }
    }

    /**
     * Sends a GET to the URL built by getCustomPolicyDeleteUrl, with the id both in the path and
     * in the parameter map, and parses the reply only as ResponseBase.
     */
    public void fetchPolicy(int requestId, long policyId, DataCallback dataCallback) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestId), new Long(policyId), dataCallback}, this, changeQuickRedirect, false, 10502, new Class[]{Integer.TYPE, Long.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            HashMap hashMap = new HashMap();
            hashMap.put("policyId", Long.valueOf(policyId));
            // Concatenating with "" turns the long into its decimal text, so 42 becomes "42" in
            // the URL.
            request(requestId, ResponseBase.class, HttpMethod.GET, UrlConfig.getCustomPolicyDeleteUrl("" + policyId), hashMap, false, true, dataCallback);
        }
    }

    /**
     * Same id handling as fetchPolicy, but the reply is parsed as CustomPolicyInfo so the caller
     * receives the policy's details.
     */
    public void fetchCustomPolicy(int requestId, long policyId, DataCallback dataCallback) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestId), new Long(policyId), dataCallback}, this, changeQuickRedirect, false, 10503, new Class[]{Integer.TYPE, Long.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            HashMap hashMap = new HashMap();
            hashMap.put("policyId", Long.valueOf(policyId));
            request(requestId, CustomPolicyInfo.class, HttpMethod.GET, UrlConfig.getCustomPolicyUrl("" + policyId), hashMap, false, true, dataCallback);
        }
    }

    public void fetchCompanyList(int requestId, DataCallback dataCallback) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestId), dataCallback}, this, changeQuickRedirect, false, 10504, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            // An empty map is passed rather than null; the PolicyCompanyInfo reply is what the
            // company picker reads its name list from.
            request(requestId, PolicyCompanyInfo.class, HttpMethod.GET, UrlConfig.getCustomPolicyCompaniesUrl(), new HashMap(), false, true, dataCallback);
        }
    }

    public void fetchFamilyList(int requestId, DataCallback dataCallback) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestId), dataCallback}, this, changeQuickRedirect, false, 10505, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            // Posts with a null parameter map; the reply is parsed as MyFamilyResponse.
            request(requestId, MyFamilyResponse.class, HttpMethod.POST, UrlConfig.getQueryOrAutoCreateFamilyUrl(), null, false, true, dataCallback);
        }
    }

    /**
     * The type string is the only parameter; unlike the other calls, this one uses the request()
     * overload with a single boolean flag.
     */
    public void fetchAdvInfo(int requestId, String type, DataCallback dataCallback) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestId), type, dataCallback}, this, changeQuickRedirect, false, 10506, new Class[]{Integer.TYPE, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            HashMap hashMap = new HashMap();
            hashMap.put("type", type);
            request(requestId, AdvInfo.class, HttpMethod.GET, UrlConfig.getCmsRecommendByTypeUrl(), hashMap, false, dataCallback);
        }
    }
}
