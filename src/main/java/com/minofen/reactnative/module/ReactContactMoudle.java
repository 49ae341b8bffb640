/*
 * Gives JavaScript access to the device contacts behind the READ_CONTACTS permission. It can ask
 * for the permission, read its state, let the user pick one contact in the system picker, or read
 * a list of contacts on a background thread. The permission-gated calls go through
 * PermissionRationale; on denial the two contact-reading methods reject the promise first and then
 * show a dialog that can send the user to the app's system settings. Picking works in two steps: a
 * ContactPickListener holding the promise is registered on the React context, then the picker
 * activity is started, and the listener settles the promise on the next activity result and
 * unregisters itself.
 */
package com.minofen.reactnative.module;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.cxxbridge.Arguments;
import com.facebook.react.module.annotations.ReactModule;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.permission.listener.AppDetailListener;
import com.minofen.permission.listener.PermissionCallback;
import com.minofen.permission.PermissionRationale;
import com.minofen.permission.PermissionChecker2;
import com.minofen.permission.bean.PermissionBean;
import com.minofen.permission.dialog.PermissionDialog;
import com.minofen.user.contact.ContactUtils;
import com.minofen.user.contact.data.ContactBean;

import java.util.ArrayList;
import java.util.List;

@ReactModule(name = ReactContactMoudle.NAME)
public class ReactContactMoudle extends ReactBaseModule {

    /**
     * Kept so the pick listener can be added here and removed again from inside
     * ContactPickListener.
     */
    ReactApplicationContext reactContext;

    public ReactContactMoudle(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext=reactContext;
    }
    /**
     * 请求授权
     */
    @ReactMethod
    public void askUserGranted(final Promise promise){

        // Resolves or rejects with a fixed message; the PermissionBean passed to either callback
        // is not read.
        PermissionRationale.getInstance().requestPermission(Manifest.permission.READ_CONTACTS, new PermissionCallback() {
            @Override
            public void onPermissionGranted(PermissionBean permissionBean) {
                if(promise!=null){
                    promise.resolve("授权成功");
                }

            }

            @Override
            public void onPermissionDenied(PermissionBean permissionBean) {
                if(promise!=null){
                    promise.reject("授权失败");
                }

            }
        });
    }

    /**
     * 是否授权
     */
    @ReactMethod
    public void getUserGrantedStatus(final Promise promise){

        // Only reads the current state and never prompts; the answer comes as "1" through resolve
        // or "2" through reject, so JavaScript must catch the not-granted case.
        if (ContextCompat.checkSelfPermission(cast(Activity.class), Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            if(promise!=null){
                promise.reject("2");
                return;
            }
        }else{
            if(promise!=null){
                promise.resolve("1");
                return;
            }
        }

    }

    /**
     * 选择联系人
     */
    @ReactMethod
    public void presentContactsList(ReadableMap count, final Promise promise){

        // Both the picker and the denial dialog need a live Activity, so with none the call
        // returns here.
        final Activity activity = cast(Activity.class);
        if(activity == null){
            return;
        }
        PermissionRationale.getInstance().requestPermission(Manifest.permission.READ_CONTACTS, new PermissionCallback() {
            @Override
            public void onPermissionGranted(PermissionBean permissionBean) {

                // 授权成功监听
                reactContext.addActivityEventListener(new ContactPickListener(promise, activity));
                // The listener is registered just above, before the picker starts, so the result
                // of this request is observed; each call adds its own listener bound to its own
                // promise.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                // The request code lets ContactPickListener recognize this result; the chosen
                // contact comes back as a content URI in the result Intent.
                activity.startActivityForResult(intent,CONTACT_PICK_REQUEST);

            }

            @Override
            public void onPermissionDenied(PermissionBean permissionBean) {
                // The promise is rejected before the dialog appears, so granting access later in
                // settings does not retry the pick; JavaScript has to call again.
                if(promise!=null){
                    promise.reject("获取联系人失败");
                }

                // The dialog only offers a route to settings and reports nothing back to
                // JavaScript.
                PermissionDialog.Builder builder = new PermissionDialog.Builder();
                builder.setPositiveText("去设置")
                        .setNegativeText("取消")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setRationale(PermissionRationale.contactRationale)
                        .setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 跳系统设置界面监听
                                PermissionChecker2.getInstance().openSettings(new AppDetailListener() {
                                    @Override
                                    public void onBackFromAppDetail(Intent data) {
                                        // Back from settings, the dialog closes only if access was
                                        // granted there; otherwise it stays up so the user can
                                        // retry or cancel.
                                        if (PermissionChecker2.getInstance().hasPermissions(Manifest.permission.READ_CONTACTS)) {
                                            dialog.dismiss();
                                        }
                                    }
                                });

                            }
                        }).setNegativeListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create(activity).show();

            }
        });

    }

    /**
     * 获取所有联系人列表
     */
    @ReactMethod
    public void getAllContactsList(ReadableMap count, final Promise promise){
        final Activity activity = cast(Activity.class);
        // A missing map or an empty "count" rejects at once without asking for permission; a
        // non-numeric value makes Integer.valueOf throw a NumberFormatException on the next line
        // instead.
        if(count == null||TextUtils.isEmpty(count.getString("count"))){
            if(promise!=null){
                promise.reject("参数错误");
            }
            return;
        }
        // Parsed once on the calling thread and captured by the background task below.
        final int num=Integer.valueOf(count.getString("count"));
        PermissionRationale.getInstance().requestPermission(Manifest.permission.READ_CONTACTS, new PermissionCallback() {
            @Override
            public void onPermissionGranted(PermissionBean permissionBean) {
                // 授权成功监听

                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {

                        // Runs through ThreadUtils.runInBackground so the provider query stays off
                        // the calling thread; num is handed to ContactUtils.getContacts as is.
                        List<ContactBean> list=ContactUtils.getContacts(num);
                        List<WritableNativeMap> array=new ArrayList<>();

                        if(promise!=null){
                            // A null list is treated as empty, so the promise resolves with an
                            // empty array rather than rejecting.
                            if(list==null){
                                list=new ArrayList<>();
                            }

                            for(ContactBean item:list){
                                // Each contact becomes a map with the keys id, name, phone, email
                                // and address, the same keys ContactPickListener uses for a picked
                                // contact.
                                WritableNativeMap map=new WritableNativeMap();
                                map.putString("id",item.id);
                                map.putString("name",item.name);
                                map.putString("phone",item.phone);
                                map.putString("email",item.email);
                                map.putString("address",item.address);
                                array.add(map);
                            }

                            // The cxxbridge Arguments helper turns the list of native maps into
                            // one native array that can cross the bridge.
                            WritableNativeArray dataarray=Arguments.makeNativeArray(array);

                            promise.resolve(dataarray);
                        }
                    }
                });

            }

            @Override
            public void onPermissionDenied(PermissionBean permissionBean) {
                if(promise!=null){
                    promise.reject("获取联系人失败");
                }

                // Same settings dialog as in presentContactsList, shown after the promise is
                // already rejected.
                PermissionDialog.Builder builder = new PermissionDialog.Builder();
                builder.setPositiveText("去设置")
                        .setNegativeText("取消")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setRationale(PermissionRationale.contactRationale)
                        .setPositiveListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 跳系统设置界面监听
                                PermissionChecker2.getInstance().openSettings(new AppDetailListener() {
                                    @Override
                                    public void onBackFromAppDetail(Intent data) {
                                        if (PermissionChecker2.getInstance().hasPermissions(Manifest.permission.READ_CONTACTS)) {
                                            dialog.dismiss();
                                        }
                                    }
                                });

                            }
                        }).setNegativeListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create(activity).show();

            }
        });

    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * 联系人选择结果
     */
    class ContactPickListener extends BaseActivityEventListener{
        /**
         * The promise of the single presentContactsList call that registered this listener.
         */
        Promise promise;
        Activity activity;

        ContactPickListener(Promise promise, Activity activity){
            this.promise = promise;
            this.activity = activity;
        }

        /**
         * Settles its promise once and then removes itself, so each listener handles only the
         * first activity result after it was registered.
         */
        @Override
        public void onActivityResult(Activity activity,int requestCode,int resultCode,Intent data){
            super.onActivityResult(activity, requestCode, resultCode, data);
            // A result with any other request code also rejects, since the listener is removed
            // below in every case.
            if(requestCode == CONTACT_PICK_REQUEST){
                if(resultCode == Activity.RESULT_OK){
                    // RESULT_OK without data means no contact URI came back.
                    if(data == null){
                        if(promise!=null){
                            promise.reject("获取联系人失败");
                        }
                    }else{
                        Uri contactUri = data.getData();
                        // The returned URI is resolved through ContactUtils; a null ContactBean is
                        // treated as a failed pick.
                        ContactBean item=ContactUtils.getContact(contactUri);

                        if(promise!=null&&item!=null){

                            WritableMap map=new WritableNativeMap();
                            map.putString("name",item.name);
                            map.putString("phone",item.phone);
                            map.putString("email",item.email);
                            map.putString("address",item.address);
                            map.putString("id",item.id);

                            promise.resolve(map);
                        }else if(promise!=null){
                            promise.reject("获取联系人失败");
                        }
                    }
                }else {
                    // Backing out of the picker gives a non-OK result code and lands here.
                    if(promise!=null){
                        promise.reject("获取联系人失败");
                    }
                }
            }else {
                if(promise!=null){
                    promise.reject("获取联系人失败");
                }
            }
            // Removing itself after each result keeps listeners from piling up on the context
            // across repeated picks.
            reactContext.removeActivityEventListener(this);
        }
    }


    protected static final String NAME = "ZAIContactModule";
    /**
     * Request code shared by the startActivityForResult call and the check in ContactPickListener.
     */
    private static final int CONTACT_PICK_REQUEST = 0x1004;
}
