/*
 * Builds the parameter maps for listing, saving or editing, and deleting a user's identity
 * documents, and for recognizing a passport image, then passes each one to the inherited request
 * method. Every call is a POST with its own integer code, response class and endpoint, and results
 * reach the caller through the given DataCallback.
 */
package com.minofen.user.idmanager;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

public class IDCardManagerPresenter extends BasePresenter {

    /**
     * 查询证件列表
     **/
    public void loadIdCards(String accountId, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        // Only this call passes true for the boolean flag; the reply is parsed as
        // IDCardListResponse.
        request(10001, IDCardListResponse.class, HttpMethod.POST, ApiEndpoints.getContactsQueryUrl(), map, true, callback);
    }

    /**
     * 保存/修改证件
     **/
    public void addIdCard(String idType, String idNo, String accountId,
                          String enName, String chanName, String imgUrl,
                          DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("certificatesType", idType);
        map.put("certificatesNumber", idNo);
        // The accountId argument is sent under the key "contactsId", not "accountId".
        map.put("contactsId", accountId);

        map.put("certificatesName", enName);
        map.put("imageUrl", imgUrl);

        // chanName goes under "name", while enName goes under "certificatesName".
        map.put("name", chanName);
        request(10002, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getContactsSaveOrModifyCertiUrl(), map, false, callback);
    }

    /**
     * 删除证件
     **/
    public void deleteIdCard(long idCardId, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // The long id is autoboxed to a Long when it is put into the map.
        map.put("cerId", idCardId);
        request(10003, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getContactsDeleteCertiUrl(), map, false, callback);
    }

    /**
     * 护照识别
     **/
    public void recognizePassport(String imgBase64Str, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // The image string is sent as given, and the reply is parsed into PassPortDTO.
        map.put("image", imgBase64Str);
        request(10004, PassPortDTO.class, HttpMethod.POST, ApiEndpoints.getContactsUploadCertiUrl(), map, false, callback);
    }

}
