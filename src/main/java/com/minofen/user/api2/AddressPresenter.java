/*
 * Builds request parameter maps for the recipient-address screens and passes each one to the
 * inherited requestSimple as a POST, together with the caller's DataCallback, instead of returning
 * a result. fetchAreaDictionary works differently: it hands the caller's request code and callback
 * to the AreaDictionaryManager singleton. The methods share no state. Add and update send the same
 * address keys, and update also sends a change flag and the address id.
 */
package com.minofen.user.api2;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.data.MyAddAddressData;
import com.minofen.user.data.MyRecipientAddress;
import com.minofen.user.manager.AreaDictionaryManager;

import java.util.HashMap;

public class AddressPresenter extends PresenterBase {

    public void fetchAreaDictionary(int requestCode, DataCallback callback) {
        AreaDictionaryManager.getInstance().requestDictionary(requestCode, callback);
    }

    public void deleteAddress(String receiveAddressId, DataCallback callback) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("reciveAddressId", receiveAddressId);
        // Passes the fixed request code 0 rather than a caller-supplied one, as addAddress does.
        requestSimple(0, ResponseBase.class, HttpMethod.POST, ApiUrls.addressDeleteUrl(), paramMap, false, callback);
    }

    public void addAddress(String defaultFlag, String name, String phone, String zipCode, String provinceCode, String cityCode, String districtCode, String address, DataCallback callback) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("reciveName", name);
        paramMap.put("phoneNo", phone);
        paramMap.put("zipCode", zipCode);
        paramMap.put("provinceCode", provinceCode);
        paramMap.put("cityCode", cityCode);
        // districtCode is sent under the key countryCode. The key strings, not the Java parameter
        // names, are what go into the request.
        paramMap.put("countryCode", districtCode);
        paramMap.put("address", address);
        paramMap.put("defaultAddress", defaultFlag);
        requestSimple(0, MyAddAddressData.class, HttpMethod.POST, ApiUrls.addressAddUrl(), paramMap, false, callback);
    }

    public void updateAddress(String defaultFlag, String changeFlag, String name, String phone,
                              String zipCode, String provinceCode, String cityCode, String districtCode,
                              String address, String receiveAddressId, DataCallback callback) {
        // The address id is also used as the request code. Integer.parseInt throws
        // NumberFormatException before any request is made if the id is null, empty, non-numeric
        // or beyond int range (for example "3000000000").
        int requestCode = Integer.parseInt(receiveAddressId);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("reciveName", name);
        paramMap.put("phoneNo", phone);
        paramMap.put("zipCode", zipCode);
        paramMap.put("provinceCode", provinceCode);
        paramMap.put("cityCode", cityCode);
        paramMap.put("countryCode", districtCode);
        paramMap.put("address", address);
        paramMap.put("defaultAddress", defaultFlag);
        // Only the update sends defaultAddChangeFlag alongside defaultAddress.
        paramMap.put("defaultAddChangeFlag", changeFlag);
        paramMap.put("reciveAddressId", receiveAddressId);
        requestSimple(requestCode, ResponseBase.class, HttpMethod.POST, ApiUrls.addressUpdateUrl(), paramMap, false, callback);
    }

    public void fetchAddresses(int requestCode, DataCallback callback) {
        // Passes null as the parameter map, so this method adds no body fields.
        requestSimple(requestCode, MyRecipientAddress.class, HttpMethod.POST, ApiUrls.addressListUrl(), null, false, callback);
    }
}
