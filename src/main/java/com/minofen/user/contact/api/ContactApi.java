/*
 * Turns contact operations (save, list, detail and delete) into POST requests: each method fills a
 * HashMap of parameters and hands it to the inherited requestSimple, together with an ApiUrls
 * address and the class the reply is read as. The caller's request code and DataCallback are
 * passed straight through. No state is kept between calls.
 */
package com.minofen.user.contact.api;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.contact.data.ContactInfo;
import com.minofen.user.contact.data.ContactList;
import com.minofen.user.contact.data.ContactResponse;
import com.minofen.user.manager.UserManager;

import java.util.HashMap;

public class ContactApi extends PresenterBase {
    /**
     * 保存
     */
    public void saveContact(final int requestCode, ContactInfo contactsInfo,
                            DataCallback callback) {
        // Every ContactInfo field is copied under its server key; HashMap allows null values, so
        // unset fields are put as null entries rather than left out.
        HashMap<String, Object> param = new HashMap<>();
        // The account comes from UserManager's current user, not from contactsInfo, unlike
        // getContactList, which takes the account id from its caller.
        param.put("accountId", UserManager.getInstance().getUserData().getAccountId());
        param.put("gender", contactsInfo.gender);
        param.put("birthday", contactsInfo.birthday);
        param.put("name", contactsInfo.name);
        param.put("certificatesNumber",
            contactsInfo.certificatesNumber);
        param.put("contactsId", contactsInfo.contactsId);
        param.put("isInsured", contactsInfo.isInsured);
        param.put("headPortrait", contactsInfo.headPortrait);
        param.put("isSocialSecurity", contactsInfo.isSocialSecurity);
        param.put("hkamPasscheckName", contactsInfo.hkamPasscheckName);
        param.put("hkamPasscheckNumber",
            contactsInfo.hkamPasscheckNumber);
        param.put("mobilePhone", contactsInfo.mobilePhone);
        param.put("passPort", contactsInfo.passPort);
        param.put("passPortName", contactsInfo.passPortName);
        param.put("twPasscheckName", contactsInfo.twPasscheckName);
        param.put("twPasscheckNumber",
            contactsInfo.twPasscheckNumber);

        param.put("relationship", contactsInfo.relationship);
        param.put("headCode", contactsInfo.headCode);


        // Save and delete read the reply as plain ResponseBase with no contact payload, while the
        // two queries use subclasses that add an obj field.
        requestSimple(requestCode, ResponseBase.class,
            HttpMethod.POST, ApiUrls.saveContactsUrl(), param, true, callback);
    }

    /**
     * 查询我的联系人
     */
    public void getContactList(final int requestCode, String accountId,
                               DataCallback callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("accountId", accountId);
        // ContactList makes the reply's obj a list of ContactInfo.
        requestSimple(requestCode, ContactList.class,
            HttpMethod.POST, ApiUrls.contactsListUrl(), param, true, callback);
    }

    /**
     * 查询详情
     */
    public void getContactDetail(final int requestCode, String contactId,
                                 DataCallback callback) {
        HashMap<String, Object> param = new HashMap<>();
        // The same contactsId key that saveContact sends identifies the contact here and in
        // deleteContact.
        param.put("contactsId", contactId);
        requestSimple(requestCode, ContactResponse.class,
            HttpMethod.POST, ApiUrls.contactsInfoUrl(), param, true, callback);
    }

    /**
     * 删除
     */
    public void deleteContact(final int requestCode, String contactId,
                              DataCallback callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("contactsId", contactId);
        requestSimple(requestCode, ResponseBase.class,
            HttpMethod.POST, ApiUrls.deleteContactsUrl(), param, true, callback);
    }
}
