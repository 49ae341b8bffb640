/*
 * Builds request parameters for four certificate operations (listing a user's certificates, saving
 * one, deleting one, and recognizing one from a base64 image) and hands each to the inherited
 * request method as an HTTP POST. The caller's DataCallback receives the parsed result. Every
 * method first offers the call to PatchProxy with its own id, and when a patch reports isSupported
 * the body is skipped entirely. The presenter keeps no state of its own between calls.
 */
package com.minofen.user.idmanager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IdCardPresenter extends BasePresenter {
    // Robust 热修复重定向
    public static ChangeQuickRedirect changeQuickRedirect;

    public void queryIdCardList(String accountId, DataCallback dataCallback) {
        Class[] parameterTypes = {String.class, DataCallback.class};
        // PatchProxy receives the arguments and their parameter types; if a loaded patch claims
        // this method, result.isSupported is true and the request below is never sent.
        PatchProxyResult result = PatchProxy.proxy(new Object[] { accountId, dataCallback }, this, changeQuickRedirect, false, 18117, parameterTypes,
                Void.TYPE);
        if (result.isSupported) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);
        // The filter list always holds exactly the two codes "I" and "P"; the caller cannot narrow
        // or widen it.
        List<String> certiTypeList = new ArrayList<>();
        certiTypeList.add("I");
        certiTypeList.add("P");
        params.put("certiTypeList", certiTypeList);
        // The response is parsed into IDCardListResponse; request code 10001 and the two flags are
        // passed to the inherited request as they stand.
        request(10001, IDCardListResponse.class, HttpMethod.POST,
                UrlConfig.getContactsQueryUrl(), params, false, true, dataCallback);
    }

    public void addIdCard(String recognitionType, String idCardNo, String contactsId, String certiType, String username,
            String objectId, DataCallback dataCallback) {
        Class[] parameterTypes = {String.class, String.class, String.class, String.class, String.class, String.class,
                DataCallback.class};
        PatchProxyResult result = PatchProxy.proxy(
                new Object[] { recognitionType, idCardNo, contactsId, certiType, username, objectId, dataCallback }, this,
                changeQuickRedirect, false, 18118, parameterTypes, Void.TYPE);
        if (result.isSupported) return;
        // Argument names differ from the keys: recognitionType goes under certificatesType,
        // idCardNo under certificatesNumber, certiType under certificatesName, objectId under
        // imageUrl and username under name, so swapping arguments at a call site sends values
        // under the wrong keys.
        HashMap<String, Object> params = new HashMap<>();
        params.put("certificatesType", recognitionType);
        params.put("certificatesNumber", idCardNo);
        params.put("contactsId", contactsId);
        params.put("certificatesName", certiType);
        params.put("imageUrl", objectId);
        params.put("name", username);
        // Only a ResponseBase is parsed, so the caller learns the outcome but gets no saved record
        // back.
        request(10002, ResponseBase.class, HttpMethod.POST,
                UrlConfig.getSaveOrModifyCertiUrl(), params, false, true, dataCallback);
    }

    public void deleteIdCard(long id, DataCallback dataCallback) {
        Class[] parameterTypes = {long.class, DataCallback.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[] { id, dataCallback }, this, changeQuickRedirect, false, 18119, parameterTypes,
                Void.TYPE);
        if (result.isSupported) return;
        HashMap<String, Object> params = new HashMap<>();
        // The primitive id is boxed to a Long and sent under cerId.
        params.put("cerId", id);
        // This call uses the request overload with one boolean fewer than the other three methods.
        request(10003, ResponseBase.class, HttpMethod.POST,
                UrlConfig.getDeleteCertiUrl(), params, false, dataCallback);
    }

    public void recognizeIdCard(String base64Content, DataCallback dataCallback) {
        Class[] parameterTypes = {String.class, DataCallback.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[] { base64Content, dataCallback }, this, changeQuickRedirect, false, 18120, parameterTypes,
                Void.TYPE);
        if (result.isSupported) return;
        HashMap<String, Object> params = new HashMap<>();
        // The whole image travels as one base64 string under the image key, and the result is
        // parsed as PassPortDTO.
        params.put("image", base64Content);
        request(10004, PassPortDTO.class, HttpMethod.POST,
                UrlConfig.getUploadCertiUrl(), params, false, true, dataCallback);
    }
}
