package com.minofen.finance.web.bridge;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;

import com.minofen.finance.web.ActivityResultListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "getAddressBook": lets the user pick a contact and sends its name and phone numbers.
 */
public class ContactsPlugin extends BasePlugin {
    private static final int REQUEST_CODE_CONTACTS = 258;
    private static final int REQUEST_PERMISSION_CONTACTS_CODE = 2;

    @Override
    protected void execute() {
        final Activity activity = ((Fragment) webView).getActivity();
        if (activity == null) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS},
                    REQUEST_PERMISSION_CONTACTS_CODE);
            respondError(-1, "无权限");
            return;
        }
        webView.startActivityWithResultListener(REQUEST_CODE_CONTACTS,
                new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), new ActivityResultListener() {
                    @Override
                    public void onResult(int requestCode, int resultCode, Intent data) {
                        if (requestCode == REQUEST_CODE_CONTACTS && resultCode == Activity.RESULT_OK
                                && data != null && data.getData() != null) {
                            readContact(activity.getContentResolver(), data.getData());
                        } else {
                            respondError(-1, "无权限");
                        }
                    }
                });
    }

    private void readContact(ContentResolver resolver, Uri contactData) {
        String name = null;
        String contactId = null;
        Cursor cursor = resolver.query(contactData, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            }
            cursor.close();
        }
        if (contactId == null) {
            respondError(-2, "获取失败");
            return;
        }
        JSONArray numbers = new JSONArray();
        Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
        if (phone != null) {
            while (phone.moveToNext()) {
                numbers.put(phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)));
            }
            phone.close();
        }
        JSONObject res = new JSONObject();
        try {
            res.put("name", name);
            res.put("phoneNumber", numbers);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        respond(res, getSuccessCallbackId());
    }
}
