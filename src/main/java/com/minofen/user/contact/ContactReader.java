/*
 * Reads contacts from the Android contacts provider into ContactBean objects, either one contact
 * returned by a picker or a list of all contacts. readContact resolves the picked URI to a name
 * and id, then runs separate phone, email and postal queries filtered by that id. loadContacts
 * walks the contact ids and calls queryContactData once per MIME type for each contact. Errors are
 * caught: readContact may show the given dialog, and loadContacts returns whatever it had
 * collected.
 */
package com.minofen.user.contact;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.user.contact.data.ContactBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ContactReader {

    private Map<String, Object> cache = new HashMap<>();
    String[] CONTACT_PROJECTION = new String[]{
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.HAS_PHONE_NUMBER,
            ContactsContract.Contacts._ID
    };
    String[] DATA_PROJECTION = {
            ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.TYPE
    };
    private Context context;

    /**
     * The stored context is the one loadContacts queries through; readContact uses the activity
     * passed to it instead.
     */
    public ContactReader(Context context) {
        this.context = context;
    }

    /**
     * Returns the DATA1 value of the first Data row for this contact and MIME type, or an empty
     * string when the cursor is null or has no rows. The contact id is bound as an argument, while
     * the MIME type is written into the selection text.
     */
    private String queryContactData(ContentResolver cr, String contactId, String mimeType) {
        StringBuilder sb = new StringBuilder();

        Cursor cursor = cr.query(ContactsContract.Data.CONTENT_URI, new String[]{ContactsContract.Data.DATA1},
                ContactsContract.Data.CONTACT_ID + "=? AND mimetype='" + mimeType + "'", new String[]{String.valueOf(contactId)}, null);

        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                // Only the first matching row is read, so a contact with two phone numbers yields
                // just the first.
                String value = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1));
                sb.append(value);
            }
        }
        if (cursor != null) {
            //关闭游标
            cursor.close();
        }
        return sb.toString();
    }


    /**
     * @param pickerResultIntent onActivityResult返回的Intent
     */
    public ContactBean readContact(Activity activity, Intent pickerResultIntent, ConfirmDialog confirmDialog) {
        ContactBean cb = new ContactBean();
        Cursor cursor = null;
        Cursor phone = null;
        ContentResolver contentResolver;
        try {
            contentResolver = activity.getContentResolver();
            cursor = contentResolver.query(pickerResultIntent.getData(), null, null, null, null);
            // The return value is not checked; with an empty result the getString calls below
            // throw, and control goes to the catch block.
            cursor.moveToFirst();

            // 取得联系人名字
            cb.name = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));

            // The id is the key that the phone, email and postal queries below filter on.
            cb.id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

            // 取得电话号码
            phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + cb.id, null, null);
            // The break means only the first phone row is taken, even when the contact has several
            // numbers.
            while (phone.moveToNext()) {
                cb.phone = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                break;
            }

            StringBuilder params = new StringBuilder();
            Cursor cur = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + cb.id, null, null);
            // Each row overwrites cb.email, so with two emails the bean keeps the second one.
            while (cur.moveToNext()) {
                String peemail = cur.getString(cur.getColumnIndex(
                        ContactsContract.CommonDataKinds.Email.DATA));
                params.append(",Email=");
                params.append(peemail);
                cb.email = peemail;
            }
            // This cursor and addrCur are closed here, on the normal path; the finally block
            // closes only phone and cursor.
            cur.close();

            Cursor addrCur = contentResolver.query(
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = " + cb.id, null, null);
            // As with email, the last postal row wins when there are several.
            while (addrCur.moveToNext()) {
                String postal = addrCur.getString(addrCur.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.DATA));
                params.append(",address");
                params.append(postal);
                cb.address = postal;
            }
            addrCur.close();

        } catch (Exception e) {
            e.printStackTrace();
            if (confirmDialog != null) {
                confirmDialog.show(activity, null);
            }
        } finally {
            if (phone != null) {
                phone.close();
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        // The bean is returned even after an error, so callers can get one with a null name, phone
        // or email.
        return cb;
    }


    /**
     * Each contact costs one query for its id plus three queries for name, phone and email, so the
     * work grows with the number of contacts read.
     */
    public ArrayList<ContactBean> loadContacts(Activity mContext, final int size) {
        ArrayList<ContactBean> list = new ArrayList<>();

        Cursor cursor = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts._ID}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    int count = 0;
                    do {
                        count++;
                        ContactBean contactInfo = new ContactBean();

                        String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                        contactInfo.name = queryContactData(resolver, contactId,
                                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
                        contactInfo.phone = queryContactData(resolver, contactId,
                                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
                        contactInfo.email = queryContactData(resolver, contactId,
                                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
                        list.add(contactInfo);
                        // a non-positive size means no limit
                        if (size > 0 && count >= size) {
                            break;
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Throwable e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public static final String[] NAME_PROJECTION = new String[] {
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Data.DATA1
    };

}
