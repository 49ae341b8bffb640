package com.minofen.user.contact;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.minofen.base.utils.AppEnv;
import com.minofen.user.contact.data.ContactListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取通讯录联系人（姓名、电话、邮箱、地址），供网页的通讯录接口使用。调用前需已获得读取联系人权限。
 */
public class ContactHelper {

    /**
     * The first count contacts, in the address book's name order.
     */
    public static List<ContactListBean> queryContacts(int count) {
        List<ContactListBean> contacts = new ArrayList<>();
        ContentResolver resolver = AppEnv.context.getContentResolver();
        Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext() && contacts.size() < count) {
                contacts.add(readContact(resolver, cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }

    /**
     * The contact that the address book's picker returned; null when it no longer exists.
     */
    public static ContactListBean queryContact(Uri contactUri) {
        ContentResolver resolver = AppEnv.context.getContentResolver();
        Cursor cursor = resolver.query(contactUri,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? readContact(resolver, cursor.getString(0), cursor.getString(1)) : null;
        } finally {
            cursor.close();
        }
    }

    private static ContactListBean readContact(ContentResolver resolver, String id, String name) {
        ContactListBean bean = new ContactListBean();
        bean.id = id;
        bean.name = name;
        bean.phone = readColumn(resolver, ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.CONTACT_ID, id);
        bean.email = readColumn(resolver, ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                ContactsContract.CommonDataKinds.Email.ADDRESS, ContactsContract.CommonDataKinds.Email.CONTACT_ID, id);
        bean.address = readColumn(resolver, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
                ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID, id);
        return bean;
    }

    private static List<String> readColumn(ContentResolver resolver, Uri uri, String column, String idColumn, String id) {
        List<String> values = new ArrayList<>();
        Cursor cursor = resolver.query(uri, new String[]{column}, idColumn + " = ?", new String[]{id}, null);
        if (cursor == null) {
            return values;
        }
        try {
            while (cursor.moveToNext()) {
                String value = cursor.getString(0);
                if (value != null) {
                    values.add(value.trim());
                }
            }
        } finally {
            cursor.close();
        }
        return values;
    }
}
