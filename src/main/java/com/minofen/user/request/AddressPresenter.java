/*
 * Sends address requests for the user's delivery addresses: listing, deleting, adding and updating
 * them. The area dictionary comes from AreaDictionaryManager instead of a direct request. Each
 * method builds its own HashMap of form fields and hands it to BasePresenter.request with the
 * caller's DataCallback.
 */
package com.minofen.user.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.data.MyAddAddressData;
import com.minofen.user.data.MyRecipientAddress;
import com.minofen.user.manager.AreaDictionaryManager;

import java.util.HashMap;

public class AddressPresenter extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void queryAddressList(int requestType, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{requestType,callback}, this, changeQuickRedirect, false, 18468, new Class[]{int.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hands off to AreaDictionaryManager, which reports back under the caller's request type.
        AreaDictionaryManager.getInstance().requestDictionary(requestType, callback);
    }

    public void queryRecipientAddress(int requestType, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{requestType,callback}, this, changeQuickRedirect, false, 18469, new Class[]{int.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // No body is sent; the server works out which addresses to return for the current account.
        request(requestType, MyRecipientAddress.class, HttpMethod.POST, UrlConfig.getAddressListUrl(), null, false, true, callback);
    }

    public void deleteAddress(String reciveAddressId, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{reciveAddressId,callback}, this, changeQuickRedirect, false, 18470, new Class[]{String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("reciveAddressId", reciveAddressId);
        // Delete always uses request type 0, so the callback cannot tell it apart from other
        // type-0 calls on the same callback.
        request(0, ResponseBase.class, HttpMethod.POST, UrlConfig.getAddressDeleteUrl(), params, false, callback);
    }

    public void addAddress(String ifset, String rname, String phone, String code, String pro, String city, String area, String detail, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{ifset,rname,phone,code,pro,city,area,detail,callback}, this, changeQuickRedirect, false, 18471, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("reciveName", rname);
        params.put("phoneNo", phone);
        params.put("zipCode", code);
        params.put("provinceCode", pro);
        params.put("cityCode", city);
        params.put("countryCode", area);
        params.put("address", detail);
        // ifset is sent as the defaultAddress flag; the other arguments map one to one onto form
        // fields.
        params.put("defaultAddress", ifset);
        request(0, MyAddAddressData.class, HttpMethod.POST, UrlConfig.getAddressAddUrl(), params, false, true, callback);
    }

    public void updateAddress(String ifset, String change, String rname, String phone, String code, String pro, String city, String area, String detail, String id, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{ifset,change,rname,phone,code,pro,city,area,detail,id,callback}, this, changeQuickRedirect, false, 18472, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The address id also serves as the request type: id "42" makes the reply arrive with
        // requestType 42. A non-numeric id makes parseInt throw NumberFormatException before any
        // request is sent.
        int index = Integer.parseInt(id);
        HashMap<String, Object> params = new HashMap<>();
        params.put("reciveName", rname);
        params.put("phoneNo", phone);
        params.put("zipCode", code);
        params.put("provinceCode", pro);
        params.put("cityCode", city);
        params.put("countryCode", area);
        params.put("address", detail);
        params.put("defaultAddress", ifset);
        // Update adds defaultAddChangeFlag and reciveAddressId to the field set used by
        // addAddress.
        params.put("defaultAddChangeFlag", change);
        params.put("reciveAddressId", id);
        request(index, ResponseBase.class, HttpMethod.POST, UrlConfig.getAddressUpdateUrl(), params, false, true, callback);
    }
}
