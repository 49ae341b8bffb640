/*
 * Builds and posts the recipient-address requests: list, add, update and delete, plus a hand-off
 * to AreaDictionaryManager for the area dictionary. Each request method fills its own map and
 * calls the inherited request with an endpoint from ApiEndpoints and the caller's DataCallback,
 * which receives the reply. Delete and add always use request code 0, so a callback shared between
 * them cannot tell their replies apart by code.
 */
package com.minofen.user.provider;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.data.MyAddAddressData;
import com.minofen.user.data.MyRecipientAddress;
import com.minofen.user.manager.AreaDictionaryManager;

import java.util.HashMap;

public class AddressProvider extends BasePresenter {

    /**
     * Makes no request itself. The code and callback are handed to AreaDictionaryManager.
     */
    public void fetchAddressesFromManager(int code, DataCallback dataCallback) {
        AreaDictionaryManager.getInstance().requestDictionary(code, dataCallback);
    }

    public void deleteAddress(String addressID, DataCallback dataCallback) {
        HashMap<String, Object> userIdParams = new HashMap<>();
        userIdParams.put("reciveAddressId", addressID);
        request(0, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getAddressDeleteUrl(), userIdParams, false, dataCallback);
    }

    public void addAddress(String Name,
                           String ReciveNamemy,
                           String MobilPhone,
                           String MailABC,
                           String ProvinceABC,
                           String cityABC,
                           String districtABC,
                           String detailedAddress,
                           DataCallback dataCallback) {
        // Parameter names do not map one-to-one onto keys: Name is sent as defaultAddress and
        // districtABC as countryCode.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("reciveName", ReciveNamemy);
        maps.put("phoneNo", MobilPhone);
        maps.put("zipCode", MailABC);
        maps.put("provinceCode", ProvinceABC);
        maps.put("cityCode", cityABC);
        maps.put("countryCode", districtABC);
        maps.put("address", detailedAddress);
        maps.put("defaultAddress", Name);

        request(0, MyAddAddressData.class, HttpMethod.POST, ApiEndpoints.getAddressAddUrl(), maps, false, dataCallback);
    }

    public void updateAddress(String defaultAddress,String defaultAddChangeFlag,String reciveName,String phoneNo,
                              String zipCode,String provinceCode,String cityCode,String countryCode,
                              String Address,String addressId,
                              DataCallback dataCallback) {
        // Parsing comes first, so a null or non-numeric addressId throws NumberFormatException
        // before any map or request is built; for "42" the request code becomes 42.
        Integer reciveAddressId = Integer.parseInt(addressId);
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("reciveName", reciveName);
        maps.put("phoneNo", phoneNo);
        maps.put("zipCode", zipCode);
        maps.put("provinceCode", provinceCode);
        maps.put("cityCode", cityCode);
        maps.put("countryCode", countryCode);
        maps.put("address", Address);
        maps.put("defaultAddress", defaultAddress);
        maps.put("defaultAddChangeFlag", defaultAddChangeFlag);
        // The map keeps the original string, while only the parsed integer is used as the request
        // code.
        maps.put("reciveAddressId", addressId);
        // The address id doubles as the request code
        request(reciveAddressId, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getAddressUpdateUrl(), maps, false, dataCallback);
    }

    public void fetchRecipientAddresses(int code, DataCallback dataCallback) {
        // Passes null instead of a parameter map, so the list call carries no fields of its own.
        request(code, MyRecipientAddress.class, HttpMethod.POST, ApiEndpoints.getAddressListUrl(), null, false, dataCallback);
    }

}
