/*
 * Wraps the custom-policy, company, recommendation, family and resource-by-code endpoints as thin
 * request builders on top of PresenterBase. Each method fills a parameter map, names the response
 * class the reply is parsed into, and hands both to the inherited requestSimple along with the
 * caller's tag and callback. The methods share no state of their own, so they can be called in any
 * order. Results come back through the DataCallback, and the tag tells the caller which request
 * answered.
 */
package com.minofen.policy.custom;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.policy.custom.moudle.AdvInfo;
import com.minofen.policy.custom.moudle.CreateCustomPolicyInfo;
import com.minofen.policy.custom.moudle.CustomPolicyInfo;
import com.minofen.policy.custom.moudle.PolicyCompanyInfo;
import com.minofen.policy.newfamily.data.MyFamilyResponse;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.newcms.data.NewCms;

import java.util.HashMap;

public class CustomPolicyApi extends PresenterBase {

    public static String familyListKey = "KEY_FAMILY_LIST_INFO";

    /**
     * The id is sent twice: as the "policyId" parameter, and as text inside the URL path, made by
     * joining it to an empty string. The reply is parsed only as a plain ResponseBase, so no
     * policy body is read here.
     */
    public void fetchPolicyById(int what, long id, DataCallback callback) {
        HashMap params = new HashMap<>();
        params.put("policyId", id);
        requestSimple(what, ResponseBase.class, HttpMethod.GET, ApiUrls.deleteCustomPolicyUrl("" + id), params, false, callback);
    }

    public void fetchCompanyList(int what, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // An empty map is sent here, not null as in fetchFamilyList.
        requestSimple(what, PolicyCompanyInfo.class, HttpMethod.GET, ApiUrls.customPolicyCompaniesUrl(), params, false, callback);
    }

    public void createPolicy(int what, CreateCustomPolicyInfo policyInfo, DataCallback callback) {
        // Copies thirteen fields of the info object one-to-one under the server's key names,
        // including the spelling "catagory". A null field goes into the map as a null value.
        HashMap<String, Object> params = new HashMap<>();
        params.put("policyName", policyInfo.policyName);
        params.put("insurantName", policyInfo.insurantName);
        params.put("catagory", policyInfo.catagory);
        params.put("effectiveDate", policyInfo.effectiveDate);
        params.put("expiryDate", policyInfo.expiryDate);
        params.put("sumInsured", policyInfo.sumInsured);
        params.put("premium", policyInfo.premium);
        params.put("company", policyInfo.company);
        params.put("policyNo", policyInfo.policyNo);
        params.put("years", policyInfo.years);
        params.put("birthday", policyInfo.birthday);
        params.put("insureAges", policyInfo.insureAges);
        params.put("premiumUnit", policyInfo.premiumUnit);

        requestSimple(what, ResponseBase.class, HttpMethod.POST, ApiUrls.createCustomPolicyUrl(), params, false, callback);
    }

    public void fetchAdvInfo(int what, String type, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // type is the only parameter sent.
        params.put("type", type);
        requestSimple(what, AdvInfo.class, HttpMethod.GET, ApiUrls.recommendByTypeUrl(), params, false, callback);
    }

    public void fetchCustomPolicy(int what, long id, DataCallback callback) {
        HashMap params = new HashMap<>();
        params.put("policyId", id);
        // Builds the id the same way as fetchPolicyById, but parses the reply into
        // CustomPolicyInfo.
        requestSimple(what, CustomPolicyInfo.class, HttpMethod.GET, ApiUrls.customPolicyUrl("" + id), params, false, callback);
    }

    public void fetchFamilyList(int callBackTag, DataCallback callback) {
        // Passes null instead of a parameter map, with POST, and parses the reply into
        // MyFamilyResponse.
        requestSimple(callBackTag, MyFamilyResponse.class, HttpMethod.POST, ApiUrls.queryOrCreateFamilyUrl(), null, false, callback);
    }

    public void updatePolicy(int what, CreateCustomPolicyInfo policyInfo, DataCallback callback) {
        // Sends the same thirteen fields as createPolicy plus policyId, which createPolicy leaves
        // out. The two maps must be kept in step when a field is added.
        HashMap<String, Object> params = new HashMap<>();
        params.put("policyId", policyInfo.policyId);
        params.put("policyName", policyInfo.policyName);
        params.put("insurantName", policyInfo.insurantName);
        params.put("catagory", policyInfo.catagory);
        params.put("effectiveDate", policyInfo.effectiveDate);
        params.put("expiryDate", policyInfo.expiryDate);
        params.put("sumInsured", policyInfo.sumInsured);
        params.put("premium", policyInfo.premium);
        params.put("company", policyInfo.company);
        params.put("policyNo", policyInfo.policyNo);
        params.put("years", policyInfo.years);
        params.put("birthday", policyInfo.birthday);
        params.put("insureAges", policyInfo.insureAges);
        params.put("premiumUnit", policyInfo.premiumUnit);
        requestSimple(what, ResponseBase.class, HttpMethod.POST, ApiUrls.modifyCustomPolicyUrl(), params, false, callback);
    }

    public void fetchNewCms(int callbackTag, String code, DataCallback callback) {
        // Unlike the other methods, starts from the map returned by initParams() instead of an
        // empty one, then adds resourceCode to it.
        HashMap<String, Object> params = initParams().getParams();
        params.put("resourceCode", code);
        requestSimple(callbackTag, NewCms.class, HttpMethod.POST, ApiUrls.resourceByCodeUrl(), params, false, callback);
    }
}
