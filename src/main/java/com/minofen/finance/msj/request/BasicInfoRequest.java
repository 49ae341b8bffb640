/*
 * Covers the personal information step. It loads a saved address, saves contact and address
 * details, loads the area dictionary and fetches the credit-authorization encrypted data. Four of
 * the calls go through the inherited request method with a response class and the caller's
 * callback. The dictionary load is handed to AreaDictionaryManager instead.
 */
package com.minofen.finance.msj.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.finance.msj.data.MsjBasicInfoSaveDTO;
import com.minofen.finance.msj.data.MsjZhiMaEncryptDTO;
import com.minofen.finance.msj.data.QueryAddressDTO;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.manager.AreaDictionaryManager;

import java.util.HashMap;

public class BasicInfoRequest extends BasePresenter {

    /**
     * 查询 基本信息地址
     *
     * @param requestCode
     * @param dataCallback
     */
    public void queryAddress(int requestCode, final DataCallback dataCallback) {
        // Passes null as the parameter map, so no body fields are built for this query.
        request(requestCode, QueryAddressDTO.class, HttpMethod.POST, ApiEndpoints.getBasicInformationAddressUrl(), null, true, dataCallback);
    }

    /**
     * 保存基本个人信息
     *
     * @param requestCode
     * @param contactName
     * @param contactMobile
     * @param kinShipCode
     * @param provinceCode
     * @param cityCode
     * @param countryCode
     * @param address
     * @param productCode
     * @param detailInfo
     * @param dataCallback
     */
    public void saveBasicInfo(int requestCode, String contactName, String contactMobile, String kinShipCode,
                              String provinceCode, String cityCode, String countryCode, String address, String productCode,
                              String detailInfo, final DataCallback dataCallback) {

        // Several keys differ from the parameter names. contactName is sent as "contactsName",
        // contactMobile as "contactsMobile" and kinShipCode as "contactsRelation", while the
        // address and product fields keep their own names.
        HashMap<String, Object> intent = new HashMap<>();
        intent.put("contactsName", contactName);
        intent.put("contactsMobile", contactMobile);
        intent.put("contactsRelation", kinShipCode);
        intent.put("provinceCode", provinceCode);
        intent.put("cityCode", cityCode);
        intent.put("countryCode", countryCode);
        intent.put("address", address);
        intent.put("productCode", productCode);
        intent.put("detailInfo", detailInfo);

        request(requestCode, MsjBasicInfoSaveDTO.class, HttpMethod.POST, ApiEndpoints.getBasicInformationSaveUrl(), intent, true, dataCallback);
    }


    /**
     * 加载地址字典
     *
     * @param requestCode
     * @param dataCallback
     */
    public void loadUserProfile(int requestCode, final DataCallback dataCallback) {
        // Does not use this presenter's request method. The request code and callback go straight
        // to the AreaDictionaryManager singleton.
        AreaDictionaryManager.getInstance().requestDictionary(requestCode, dataCallback);
    }

    /**
     * 获取芝麻信用认证加密信息
     *
     * @param requestCode
     * @param dataCallack
     */
    public void queryZhimaEncrypt(int requestCode, final DataCallback dataCallack) {
        // Sends no parameters and passes false as the sixth argument. It is the same call as
        // queryZhimaEncrypt in CreditDataRequest and ZhimaEncryptRequest.
        HashMap<String, Object> intent = null;
        request(requestCode, MsjZhiMaEncryptDTO.class, HttpMethod.POST, ApiEndpoints.getZhimaCreditUrl(), intent, false, dataCallack);
    }
}
