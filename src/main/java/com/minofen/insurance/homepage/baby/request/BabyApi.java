/*
 * Issues the baby-section requests of the home page. Each method builds a parameter map and passes
 * it to the inherited requestSimple, along with the response bean class, an HTTP method and a URL
 * from ApiUrls. The caller's requestCode and DataCallback are handed on unchanged. Four of the
 * methods share the resource-by-code endpoint and differ only in the resourceCode they send.
 */
package com.minofen.insurance.homepage.baby.request;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.insurance.homepage.baby.data.BabyCardBean;
import com.minofen.insurance.homepage.baby.data.BabyFamilyResponse;
import com.minofen.insurance.homepage.baby.data.CmsMyResourceBean;
import com.minofen.user.api.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BabyApi extends PresenterBase {

    /**
     * The babyId argument is sent under the key "contactsId", and the reply is parsed as
     * BabyCardBean, the same type loadBabyCard uses.
     */
    public void loadCardByContact(int requestCode, long babyId, DataCallback dataCallback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("contactsId", babyId);
        requestSimple(requestCode, BabyCardBean.class, HttpMethod.POST, ApiUrls.vaccinePlanDetailUrl(), map, false, dataCallback);
    }

    /**
     * This is the only GET here. It sends a list-valued parameter holding one relation code, plus
     * two flags requesting the certificate list and the family info.
     */
    public void loadFamilyInfo(int requestCode, DataCallback dataCallback) {
        HashMap<String, Object> map = new HashMap<>();
        List<String> relations = new ArrayList<>();
        relations.add("3");
        map.put("relationList", relations);
        map.put("isNeedCerList", true);
        map.put("isNeedFamilyInfo", true);
        requestSimple(requestCode, BabyFamilyResponse.class, HttpMethod.GET, ApiUrls.babysInfoUrl(), map, false, dataCallback);
    }

    /**
     * Unlike loadCardByContact, the map stays empty, so no baby is identified in the request.
     */
    public void loadBabyCard(int requestCode, DataCallback dataCallback) {
        HashMap<String, Object> map = new HashMap<>();
        requestSimple(requestCode, BabyCardBean.class, HttpMethod.POST, ApiUrls.vaccinePlanForAppUrl(), map, false, dataCallback);
    }

    /**
     * The resourceCode value selects which resource set the endpoint returns, and the reply is
     * parsed as CmsMyResourceBean.
     */
    public void loadServiceResources(int requestCode, DataCallback dataCallback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("resourceCode", "App_MainTabChildren_Service");
        requestSimple(requestCode, CmsMyResourceBean.class, HttpMethod.POST, ApiUrls.resourceByCodeUrl(), map, false, dataCallback);
    }

    public void loadChoiceResources(int requestCode, DataCallback dataCallback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("resourceCode", "AppMain_Children_ChoiceList");
        requestSimple(requestCode, CmsMyResourceBean.class, HttpMethod.POST, ApiUrls.resourceByCodeUrl(), map, false, dataCallback);
    }

    public void loadEducationResources(int requestCode, DataCallback dataCallback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("resourceCode", "AppMain_Children_education");
        requestSimple(requestCode, CmsMyResourceBean.class, HttpMethod.POST, ApiUrls.resourceByCodeUrl(), map, false, dataCallback);
    }

    public void loadPolicyResources(int requestCode, DataCallback dataCallback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("resourceCode", "App_MainTabChildren_PolicyList");
        requestSimple(requestCode, CmsMyResourceBean.class, HttpMethod.POST, ApiUrls.resourceByCodeUrl(), map, false, dataCallback);
    }

}
