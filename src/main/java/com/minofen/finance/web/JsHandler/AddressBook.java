/*
 * Lets a web page pick a device contact and get back its display name and all its phone numbers.
 * Without READ_CONTACTS it only prompts for the permission and sends the page nothing; with it, it
 * starts the system contact picker through the web host and, in the callback, reads the chosen
 * contact's name and id, then queries the phone table by that id. Name and numbers go to the
 * page's success callback, while a cancelled or failed pick goes to the fail callback with code
 * -1.
 */
package com.minofen.finance.web.JsHandler;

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

import com.minofen.finance.web.IResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressBook extends BaseJsCommand {

    /**
     * Request code for the contacts permission prompt.
     */
    private static final int REQUEST_PERMISSION_CONTACTS_CODE = 2;

    @Override
    protected void doExecute() {
        // The web host must be an android.app.Fragment; if it has no activity, the command does
        // nothing at all.
        final Activity activity = ((Fragment) webHost).getActivity();
        if (activity != null) {
            // When permission is missing this call only prompts, so the page receives no response
            // from it.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) !=
                PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                    new String[] {Manifest.permission.READ_CONTACTS},
                    REQUEST_PERMISSION_CONTACTS_CODE);
            } else {
                // ACTION_PICK on the contacts URI opens a picker whose result data carries the
                // chosen contact's URI; the callback is keyed by REQUEST_CODE_CONTACTS.
                webHost.startActivityForResult(REQUEST_CODE_CONTACTS, new Intent(Intent.ACTION_PICK,
                    ContactsContract.Contacts.CONTENT_URI), new IResultCallback() {
                    @Override
                    public void onResult(int requestCode, int _ResultCode, Intent data) {
                        // Both the request code and RESULT_OK must match; any other outcome, such
                        // as the user backing out, reports failure code -1.
                        if (requestCode == REQUEST_CODE_CONTACTS
                            && _ResultCode == Activity.RESULT_OK) {
                            ContentResolver contentResolver = activity.getContentResolver();
                            // 取得联系人名字
                            Uri contactData = data.getData();
                            // managedQuery ties this cursor to the activity's lifecycle, which is
                            // why it is not closed here, unlike the phone cursor below.
                            Cursor cursor = activity.managedQuery(contactData, null, null, null, null);
                            // Reads only the first row, since the picked URI names a single
                            // contact.
                            cursor.moveToFirst();
                            String username = cursor.getString(cursor
                                .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                            // The contact _ID is the key that finds this contact's rows in the
                            // phone data table.
                            String contactId = cursor.getString(cursor
                                .getColumnIndex(ContactsContract.Contacts._ID));
                            //取得电话号码
                            Cursor phone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[] {contactId},
                                null);
                            // Collects every number for the contact in cursor order; no numbers,
                            // or a null phone cursor, gives an empty list.
                            List<String> phvalue = new ArrayList<String>();
                            if (phone != null) {
                                while (phone.moveToNext()) {
                                    String usernumber = phone.getString(phone.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.NUMBER));
                                    phvalue.add(usernumber);
                                }
                                phone.close();
                            }
                            // Runs later on the activity result path, after execute has already
                            // posted jsFinish.
                            handleSuccess(username, phvalue);
                        } else {
                            handleFailed(-1);
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds {response:{code, message}, callbackId} for the fail callback; -1 maps to the
     * no-permission message and any other code to a generic fetch-failed message.
     */
    private void handleFailed(int failId) {
        JSONObject result = new JSONObject();
        JSONObject response = new JSONObject();
        String message;
        switch (failId) {
            case -1:
                message = "无权限";
                break;
            default:
                message = "获取失败";
                break;
        }
        try {
            response.putOpt("code", failId);
            response.putOpt("message", message);
            result.putOpt("response", response);
            result.putOpt("callbackId", failedCallId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webHost.sendResponse(result);
    }

    /**
     * Sends {response:{name, phoneNumber}, callbackId} to the success callback; phoneNumber is a
     * JSON array even for zero or one number.
     */
    private void handleSuccess(String username, List<String> phValue) {
        JSONObject result = new JSONObject();
        JSONObject response = new JSONObject();
        try {
            response.put("name", username);
            response.put("phoneNumber", new JSONArray(phValue));
            result.putOpt("response", response);
            result.putOpt("callbackId", successCallId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webHost.sendResponse(result);
    }


}
