/*
 * Opens a policy detail page and posts paged list queries for policies and pending orders.
 * openPolicyDetail copies five string fields of a PolicySumInfo into a Bundle and navigates to the
 * policyDetail route. The other methods turn their arguments into fields of a new map and pass it
 * to the inherited requestSimple with the caller's request code and callback.
 * getPolicySummaryList, getSummaryListBySearch, getSummaryListByFilter and getSummaryListByType
 * build identical bodies and differ only in the ApiUrls address: the valid, invalid, renewal and
 * claimable policy lists. No state is shared between calls.
 */
package com.minofen.policy.list.request;

import android.content.Context;
import android.os.Bundle;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.helper.FamilyRelationShip;
import com.minofen.policy.list.data.PastPolicyListInfo;
import com.minofen.policy.list.data.PolicyOrderList;
import com.minofen.policy.list.data.PolicySumInfo;
import com.minofen.policy.list.data.PolicySummaryList;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class PolicyListRequest extends PresenterBase {

    /**
     * Static, so it needs no instance; policyInfo must be non-null, and each of its five fields is
     * stored as a string extra under a key of the same name.
     */
    public static void openPolicyDetail(Context context, PolicySumInfo policyInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("policyId", policyInfo.policyId);
        bundle.putString("policyNo", policyInfo.policyNo);
        bundle.putString("policyType", policyInfo.policyType);
        bundle.putString("policyLine", policyInfo.policyLine);
        bundle.putString("isAuth", policyInfo.isAuth);

        Router router = new Router();
        router.navigate(context, "zaapp://zai.policyDetail", bundle);
    }

    public void getPolicyOrderList(int requestCode, int pageNo, int pageSize
            , FamilyRelationShip familyRelation, DataCallback dataCallback) {
        // For FamilyRelationShip.Family the value is null, so familyMemberShip is sent as null;
        // any other relation sends its key as text, so a key of 2 becomes "2". familyRelation must
        // be non-null, or getKey() throws.
        String familyType = (familyRelation == FamilyRelationShip.Family) ? null : ("" + familyRelation.getKey());
        HashMap<String, Object> dataMap = new HashMap<>();
        // Page values are sent as text: pageNo 1 and pageSize 20 become "1" and "20".
        dataMap.put("pageNo", "" + pageNo);
        dataMap.put("pageSize", "" + pageSize);
        dataMap.put("familyMemberShip", familyType);

        requestSimple(requestCode, PolicyOrderList.class, HttpMethod.POST
                , ApiUrls.pendingOrdersUrl(), dataMap, false, dataCallback);
    }

    public void getPolicySummaryList(int requestCode, int pageNo, int pageSize
            , FamilyRelationShip familyRelation, String policyType, DataCallback dataCallback) {
        HashMap<String, Object> dataMap = new HashMap<>();
        dataMap.put("pageNo", "" + pageNo);
        dataMap.put("pageSize", "" + pageSize);
        // String concatenation turns a null policyType into the text "null" rather than leaving
        // the field empty.
        dataMap.put("searchType", "" + policyType);
        // Unlike getPolicyOrderList, Family is not mapped to null here; every relation, Family
        // included, is sent as its key's text.
        dataMap.put("familyMemberShip", "" + familyRelation.getKey());

        requestSimple(requestCode, PolicySummaryList.class, HttpMethod.POST
                , ApiUrls.validPolicyListUrl(), dataMap, false, dataCallback);
    }

    public void getPastPolicyList(int requestCode, String policyId, String policyType, String policyLine
            , DataCallback dataCallback) {
        HashMap<String, Object> dataMap = new HashMap<>();
        // Sends the policy identifiers instead of paging fields; the three values go in as given,
        // nulls included.
        dataMap.put("policyId", policyId);
        dataMap.put("policyType", policyType);
        dataMap.put("poilcyLine", policyLine);

        requestSimple(requestCode, PastPolicyListInfo.class, HttpMethod.POST
                , ApiUrls.neoPolicyHistoryUrl(), dataMap, false, dataCallback);
    }

    public void getSummaryListBySearch(int requestCode, int pageNo, int pageSize
            , FamilyRelationShip familyRelation, String policyType, DataCallback dataCallback) {
        HashMap<String, Object> dataMap = new HashMap<>();
        // Same body as getPolicySummaryList; only the address differs.
        dataMap.put("pageNo", "" + pageNo);
        dataMap.put("pageSize", "" + pageSize);
        dataMap.put("searchType", "" + policyType);
        dataMap.put("familyMemberShip", "" + familyRelation.getKey());

        requestSimple(requestCode, PolicySummaryList.class, HttpMethod.POST
                , ApiUrls.invalidPolicyListUrl(), dataMap, false, dataCallback);
    }

    public void getSummaryListByFilter(int requestCode, int pageNo, int pageSize
            , FamilyRelationShip familyRelation, String policyType, DataCallback dataCallback) {
        HashMap<String, Object> dataMap = new HashMap<>();
        // Same body again, posted to the renewal list address.
        dataMap.put("pageNo", "" + pageNo);
        dataMap.put("pageSize", "" + pageSize);
        dataMap.put("searchType", "" + policyType);
        dataMap.put("familyMemberShip", "" + familyRelation.getKey());

        requestSimple(requestCode, PolicySummaryList.class, HttpMethod.POST
                , ApiUrls.renewalPolicyListUrl(), dataMap, false, dataCallback);
    }

    public void getSummaryListByType(int requestCode, int pageNo, int pageSize
            , FamilyRelationShip familyRelation, String policyType, DataCallback dataCallback) {
        HashMap<String, Object> dataMap = new HashMap<>();
        // Same body again, posted to the claimable list address.
        dataMap.put("pageNo", "" + pageNo);
        dataMap.put("pageSize", "" + pageSize);
        dataMap.put("searchType", "" + policyType);
        dataMap.put("familyMemberShip", "" + familyRelation.getKey());

        requestSimple(requestCode, PolicySummaryList.class, HttpMethod.POST
                , ApiUrls.claimablePolicyListUrl(), dataMap, false, dataCallback);
    }
}
