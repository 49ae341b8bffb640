/*
 * Sends the basic-information form and its lookups: the saved address, the area dictionary, and
 * the encrypt data that the other credit classes also fetch. saveBasicInfo maps each form argument
 * onto a server field name and posts the map, while fetchManagerData goes to the
 * AreaDictionaryManager singleton instead of the inherited request method.
 */
package com.minofen.finance.msh.credit;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.finance.msh.data.MshBasicInfoSaveDTO;
import com.minofen.finance.msh.data.MshZhiMaEncryptDto;
import com.minofen.finance.msj.data.QueryAddressDTO;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.manager.AreaDictionaryManager;

import java.util.HashMap;

public class BasicInfoRequest extends BasePresenter {

    public void fetchQueryAddress(int requestCode, DataCallback dataCallback) {

        request(requestCode, QueryAddressDTO.class, HttpMethod.POST, ApiEndpoints.getBasicInformationAddressUrl(), null, true, dataCallback);
    }

    /**
     * The argument names differ from the keys sent: countyNo is sent as liveArea and effectiveRent
     * as liveAddress.
     */
    public void saveBasicInfo(int requestCode, String linkmenName, String phoneNumber, String relationship,
                              String provinceNo, String cityNo, String countyNo, String effectiveRent, Object linkmenList, DataCallback dataCallback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("contactName", linkmenName);
        param.put("contactPhone", phoneNumber);
        param.put("contactRelationship", relationship);
        param.put("liveProvince", provinceNo);
        param.put("liveCity", cityNo);
        param.put("liveArea", countyNo);
        param.put("liveAddress", effectiveRent);
        // linkmenList is typed Object and goes into the map as given, so the caller decides its
        // shape.
        param.put("linkmen", linkmenList);

        //以下字段暂时给null
        param.put("education", null);
        param.put("marriage", null);
        param.put("company", null);
        param.put("industry", null);
        param.put("title", null);
        param.put("incomeInterval", null);

        request(requestCode, MshBasicInfoSaveDTO.class, HttpMethod.POST, ApiEndpoints.getConsumeCreditBasicSaveUrl(), param, true, dataCallback);
    }

    public void fetchManagerData(int requestCode, DataCallback dataCallback) {
        AreaDictionaryManager.getInstance().requestDictionary(requestCode, dataCallback);
    }

    public void fetchZhiMaEncryptData(int requestCode, DataCallback dataCallback) {
        request(requestCode, MshZhiMaEncryptDto.class, HttpMethod.POST, ApiEndpoints.getConsumeZhimaEncryptUrl(), null, true, dataCallback);
    }
}
