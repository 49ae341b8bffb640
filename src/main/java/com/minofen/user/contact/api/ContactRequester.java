/*
 * Sends the four contact operations (list, detail, save, delete) to the server. Each method fills
 * a fresh HashMap with request parameters and passes it to the inherited request method, together
 * with POST, the class the reply is parsed into, and an endpoint from UrlConfig. No fields are
 * kept between calls, so the methods can be called in any order. requestCode and callback are
 * passed through unchanged, so the caller can match each result to its request.
 */
package com.minofen.user.contact.api;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.contact.data.ContactInfo;
import com.minofen.user.contact.data.ContactList;
import com.minofen.user.contact.data.ContactResponse;
import com.minofen.user.manager.UserManager;

import java.util.HashMap;

public class ContactRequester extends BasePresenter {

    /**
     * The reply is parsed as ContactList, and only the account id is sent.
     */
    public void getContactList(int requestCode, String accountId, DataCallback callback) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("accountId", accountId);
        request(requestCode, ContactList.class, HttpMethod.POST, UrlConfig.getContactsListUrl(), request, true, callback);
    }

    public void getContactDetail(int requestCode, String contactsId, DataCallback callback) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("contactsId", contactsId);
        request(requestCode, ContactResponse.class, HttpMethod.POST, UrlConfig.getContactsInformationUrl(), request, true, callback);
    }

    /**
     * Insert and modify share one endpoint. The account id comes from the current UserManager user
     * rather than from data, and data's id and isShare are not sent.
     */
    public void saveContact(int requestCode, ContactInfo data, DataCallback callback) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("accountId", UserManager.getInstance().getUserData().getAccountId());

        request.put("gender", data.gender);
        request.put("birthday", data.birthday);

        request.put("name", data.name);
        request.put("certificatesNumber", data.certificatesNumber);
        request.put("contactsId", data.contactsId);
        request.put("isInsured", data.isInsured);

        request.put("headPortrait", data.headPortrait);
        request.put("isSocialSecurity", data.isSocialSecurity);

        request.put("hkamPasscheckName", data.hkamPasscheckName);
        request.put("hkamPasscheckNumber", data.hkamPasscheckNumber);

        request.put("mobilePhone", data.mobilePhone);
        request.put("passPort", data.passPort);
        request.put("passPortName", data.passPortName);

        request.put("twPasscheckName", data.twPasscheckName);
        request.put("twPasscheckNumber", data.twPasscheckNumber);

        request.put("relationship", data.relationship);
        request.put("headCode", data.headCode);

        request(requestCode, ResponseBase.class, HttpMethod.POST, UrlConfig.getInsertOrModifyContactsUrl(), request, true, callback);
    }

    /**
     * Only the contact id is sent, and the reply is read as a plain ResponseBase.
     */
    public void deleteContact(int requestCode, String contactsId, DataCallback callback) {
        HashMap<String, Object> request = new HashMap<>();
        request.put("contactsId", contactsId);
        request(requestCode, ResponseBase.class, HttpMethod.POST, UrlConfig.getDeleteContactsUrl(), request, true, callback);
    }

}
