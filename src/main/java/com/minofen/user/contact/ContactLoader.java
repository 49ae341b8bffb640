/*
 * Reads the Android contacts provider through a ContentResolver and turns the rows into
 * ContactBean objects or a map from name to phone numbers. loadContact takes the Intent returned
 * by a contact picker, reads name and id from its data URI, then looks up phone, email and postal
 * rows by that id. listContacts walks every contact id and fills each bean through three
 * queryDataItem calls, one per MIME type. loadPhoneMap refills the shared contactPhones field. The
 * Context given to the constructor serves listContacts and loadPhoneMap, while loadContact uses
 * the Activity passed to it.
 */
package com.minofen.user.contact;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.user.contact.data.ContactBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ContactLoader {

    /**
     * Source of the ContentResolver for listContacts and loadPhoneMap; loadContact uses its
     * Activity argument instead.
     */
    private Context context;

    /**
     * Projection for the Contacts query in loadPhoneMap, which reads columns by position (0 name,
     * 1 has-phone flag, 2 id), so this order must not change.
     */
    String[] contactColumns = new String[] {
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.HAS_PHONE_NUMBER,
            ContactsContract.Contacts._ID,
    };

    /**
     * Projection for the per-contact phone query in loadPhoneMap, which reads position 0 as the
     * number, so NUMBER must stay first.
     */
    String[] phoneColumns = new String[] {
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.TYPE,
    };

    public static final String[] nameAndPhoneColumns = new String[] {
            ContactsContract.PhoneLookup.DISPLAY_NAME,
            ContactsContract.Data.DATA1,
    };

    /**
     * Display name to ArrayList of numbers. It is cleared and refilled by each loadPhoneMap call
     * and returned as the same instance, so a map the caller kept changes on the next call. Two
     * contacts with the same name share one key, and the later one replaces the earlier list.
     */
    private Map<String, Object> contactPhones = new HashMap<String, Object>();
    /**
     * Scratch state for loadPhoneMap: a new list per contact, and afterwards it holds the last
     * contact's numbers.
     */
    private ArrayList phoneNumbers;
    /**
     * Name of the contact loadPhoneMap is processing; afterwards it holds the last one handled.
     */
    private String currentContactName;

    public ContactLoader(Context context) {
        this.context = context;
    }


    /**
     * Returns column data1 (the value of Phone.NUMBER) of the first Data row matching the contact
     * id and MIME type. For StructuredName rows that column is the display name, and for Email
     * rows the address. Returns "" when the cursor is null or has no rows.
     */
    private String queryDataItem(ContentResolver resolver, String contactId, String mimeType) {
        StringBuilder sb = new StringBuilder();
        Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI, new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER },
                ContactsContract.Data.CONTACT_ID + "=? AND " +
                        ContactsContract.Data.MIMETYPE + "='" + mimeType + "'",
                new String[] { String.valueOf(contactId) }, null);

        // Only the first matching row is read; any further rows for the same MIME type are
        // ignored.
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                sb.append(number);
                sb.append("");
            }

        }
        // Closed separately from the read so a cursor with zero rows is closed too.
        if (cursor != null) {
            cursor.close();
        }
        return sb.toString();
    }

    /**
     * Fills a ContactBean from the contact picked in data.getData(): name and id first, then
     * phone, email and address looked up by that id. Any exception, such as a null URI or an empty
     * cursor, is printed. The dialog is shown when it is non-null, and the bean goes back with
     * whatever fields were set before the failure.
     */
    public ContactBean loadContact(Activity act, Intent data, ConfirmDialog confirmDialog) {
        Cursor r = null;
        Cursor cursor = null;
        Cursor phones = null;
        ContactBean bean = new ContactBean();
        try {
            ContentResolver reContentResolverol = act.getContentResolver();
            Uri contactData = data.getData();
            cursor = reContentResolverol.query(contactData, null, null, null, null);
            // The result of moveToFirst is not checked; on an empty cursor the next getString
            // throws and control moves to the catch block.
            cursor.moveToFirst();
            String username = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            bean.name = username;
            String contactId = cursor.getString(cursor
                    .getColumnIndex(ContactsContract.Contacts._ID));
            bean.id = contactId;
            // The contact id is inserted into the selection text itself rather than passed as a
            // selection argument.
            phones = reContentResolverol.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                            + " = " + contactId, null, null);
            // only the first phone number is taken
            if (phones.moveToNext()) {
                // 手机号码
                String phoneNumber = phones.getString(phones.getColumnIndex
                        (ContactsContract.CommonDataKinds.Phone.NUMBER));
                bean.phone = phoneNumber;
            }

            StringBuilder sb = new StringBuilder();
            // 查找email
            r = reContentResolverol.query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID
                            + " = " + contactId, null, null);
            while (r.moveToNext()) {
                // 邮箱地址
                String emailAddress = r.getString(r.getColumnIndex(
                        ContactsContract.CommonDataKinds.Email.DATA));
                sb.append(",Email=").append(emailAddress);
                // Reassigned on each row, so a contact with several emails ends with the last
                // row's address.
                bean.email = emailAddress;
            }
            // Closed here before r is reassigned to the postal query.
            r.close();

            r = reContentResolverol.query(
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID
                            + " = " + contactId, null, null);
            // 获得联系人地址
            while (r.moveToNext()) {
                String address = r.getString(r.getColumnIndex(ContactsContract.
                        CommonDataKinds.StructuredPostal.DATA));
                sb.append(",address").append(address);
                // As with email, the last postal row wins.
                bean.address = address;
            }
            r.close();
        } catch (Exception e) {
            e.printStackTrace();
            // The dialog appears only on failure, and only when the caller supplied one.
            if (confirmDialog != null)
                confirmDialog.show(act, null);
        } finally {
            if (phones != null)
                phones.close();
            if (cursor != null)
                cursor.close();
            // the bean is returned on every path, even when an error was thrown
            return bean;
        }
    }

    /**
     * Lists contacts in provider order with name, phone and email; a size of zero or less means no
     * limit. Each contact costs three extra queries through queryDataItem. A null or empty cursor
     * gives an empty list.
     */
    public ArrayList<ContactBean> listContacts(Activity act, int size) {
        ArrayList<ContactBean> ret = new ArrayList<>();
        Cursor cursor = null;
        int count = 0;
        ContentResolver cr = context.getContentResolver();
        String contactId;
        cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts._ID},
                null, null, null);

        // The null check comes first so getCount is never called on null; the cursor is closed
        // before the early return.
        if (cursor == null || cursor.getCount() <= 0 || !cursor.moveToFirst()) {
            if (cursor != null)
                cursor.close();
            return ret;
        }

        // The size check runs before moveToNext, so the cursor stops at the last row needed. For
        // example, with size 2 and five contacts, the second pass makes count 2, 2 < 2 is false,
        // and two beans are returned.
        do {
            count++;
            ContactBean bean = new ContactBean();
            contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            String name = queryDataItem(cr, contactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            bean.name = name;
            String mobile = queryDataItem(cr, contactId, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            bean.phone = mobile;
            String email = queryDataItem(cr, contactId, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
            bean.email = email;
            ret.add(bean);
        } while ((size <= 0 || count < size) && cursor.moveToNext());

        cursor.close();
        return ret;
    }


    /**
     * Collects numbers for at most 200 contacts, ordered by last update with the newest first,
     * that have a non-empty display name and HAS_PHONE_NUMBER=1. The limit clause is appended to
     * the sort order string. Exceptions are printed, and the map is returned as filled so far.
     */
    public Map loadPhoneMap() {
        Cursor phones = null;
        Cursor cursor = null;
        try {
            contactPhones.clear();
            ContentResolver cr = context.getContentResolver();
            cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, contactColumns,
                    "((" + ContactsContract.Contacts.DISPLAY_NAME + " NOTNULL) AND (" + ContactsContract.Contacts.HAS_PHONE_NUMBER + "=1)"
                            + " AND (" + ContactsContract.Contacts.DISPLAY_NAME + " != '' ))",
                    null, ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP + " COLLATE LOCALIZED DESC limit 200");
            // A null or empty result returns the already cleared map; finally still runs and
            // closes a non-null cursor.
            if (cursor == null || cursor.getCount() == 0) {
                return contactPhones;
            }
            String contactId;
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Read as an int from position 2 and turned into text for the phone selection.
                contactId = cursor.getInt(2) + "";
                // has phone number
                if (cursor.getInt(1) > 0) {
                    currentContactName = cursor.getString(0);
                    String contactNumber;

                    phones = context.getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            phoneColumns, // 选择有电话号码需要显示的列
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
                    // A null phones cursor leaves the contact out of the map. A cursor with no
                    // rows still stores an empty list under the name.
                    if (phones != null) {
                        phoneNumbers = new ArrayList();
                        if (phones.moveToFirst()) {
                            do {
                                contactNumber = phones.getString(0);
                                phoneNumbers.add(contactNumber);
                            } while (phones.moveToNext());
                        }
                        contactPhones.put(currentContactName, phoneNumbers);
                        phones.close();
                        // Nulled after closing so finally does not close the same cursor a second
                        // time.
                        phones = null;
                    }
                }
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes both cursors on every path, including the early return and exceptions.
            if (cursor != null)
                cursor.close();
            if (phones != null)
                phones.close();
        }

        return contactPhones;
    }


}
