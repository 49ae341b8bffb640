/*
 * Shows a one-time explanatory dialog before passing a runtime permission request on to
 * PermissionChecker2. Each request is first mapped by findRationale to a RationaleInfo, which
 * holds the dialog text, a SharedPreferences key, and whether the dialog is still due. If it is
 * due and a current activity exists, the key is stored as shown, the dialog is displayed, and the
 * real request runs only from its positive button. Otherwise the request goes to
 * PermissionChecker2 at once. Every method here except the constructor first offers its call to
 * PatchProxy and returns the patched result when isSupported is true.
 */
package com.minofen.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.permission.listener.MultiPermissionListener;
import com.minofen.permission.listener.PermissionCallback;
import com.minofen.permission.bean.PermissionBean;
import com.minofen.permission.bean.PermissionGroup;
import com.minofen.permission.dialog.PermissionDialog;

public class PermissionRationale {
    /**
     * Static redirect handed to every PatchProxy.proxy call in this class, including those made
     * from the anonymous listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Lazily created singleton, filled by getInstance.
     */
    private static PermissionRationale instance;
    /**
     * Each RationaleText pairs a title and a description string resource. audioRationale is
     * private while the other four are public.
     */
    public static final RationaleText phoneStateRationale = new RationaleText(R.string.phonestate_rationale_title,R.string.phonestate_rationale_desc);
    public static final RationaleText cameraRationale = new RationaleText(R.string.camera_rationale_title,R.string.camera_rationale_desc);
    public static final RationaleText locationRationale = new RationaleText(R.string.location_rationale_title,R.string.location_rationale_desc);
    private static final RationaleText audioRationale = new RationaleText(R.string.audio_rationale_title,R.string.audio_rationale_desc);
    public static final RationaleText contactRationale = new RationaleText(R.string.contact_rationale_title,R.string.contact_rationale_desc);

    /**
     * Preference keys that record whether a rationale was shown. They are written and read
     * lowercased. imeiStorageShownKey is shared by phone state and both storage permissions, and
     * locationShownKey by both location permissions, so one dialog covers the whole set.
     */
    private static String imeiStorageShownKey = "IMEI_AND_STORAGE_RATIONALE_SHOWED_KEY";
    private static String cameraShownKey = "CAMERA_RATIONALE_SHOWED_KEY";
    private static String locationShownKey = "LOCATION_RATIONALE_SHOWED_KEY";
    private static String audioShownKey = "AUDIO_RATIONALE_SHOWED_KEY";
    private static String contactShownKey = "CONTACT_RATIONALE_SHOWED_KEY";




    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private PermissionRationale(){

    }

    /**
     * Double-checked lazy creation, locking on PermissionChecker2.class. The second null check
     * stops two threads that both passed the first check from each creating an instance.
     */
    public static PermissionRationale getInstance(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0],null,changeQuickRedirect,true,9273,new Class[0],PermissionRationale.class);
        if(result.isSupported){
            return (PermissionRationale) result.result;
        }
        if (instance == null) {
            synchronized (PermissionChecker2.class) {
                if (instance == null) {
                    instance = new PermissionRationale();
                }
            }
        }
        return instance;
    }






    /**
     * Result of findRationale. permissionKey is the preference key to mark, and show says whether
     * the dialog should appear now.
     */
    public static class RationaleInfo{
        RationaleText rationale;
        String permissionKey;
        boolean show;
    }
    /**
     * Holds resource ids only. The dialog builder resolves them when it is given this object
     * through setRationale.
     */
    public static class RationaleText{
        public int titleRes;
        public int descRes;
        RationaleText(int titleRes,int descRes){
            this.titleRes = titleRes;
            this.descRes = descRes;
        }
    }
    /**
     * Notified when the rationale dialog is dismissed, whether by the positive button or another
     * way.
     */
    public interface RationaleListener{
        void onRationaleDialogDismiss();
    }





    /**
     * Single-permission request with no dismiss listener and a dialog that cannot be cancelled. It
     * returns whatever requestPermissionWithRationale returns.
     */
    @MainThread
    public boolean requestPermission(@NonNull final String permission,@NonNull final  PermissionCallback callback){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{permission,callback},this,changeQuickRedirect,false,9274,new Class[]{String.class,PermissionCallback.class},Boolean.TYPE);
        if(result.isSupported){
            return ((Boolean)result.result).booleanValue();
        }
        return requestPermissionWithRationale(permission,callback,null,false);

    }



    /**
     * Returns true when the rationale path was taken, in which case the permission request is
     * deferred until the positive button is pressed. Returns false when the request was sent to
     * PermissionChecker2 immediately. The result is delivered to callback in both cases.
     */
    @MainThread
    public boolean requestPermissionWithRationale(@NonNull final String permission,@NonNull final  PermissionCallback callback,RationaleListener rationaleListener,boolean canCancel){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{permission,callback,rationaleListener,new Byte(canCancel?(byte)1:0)},this,changeQuickRedirect,false,9276,new Class[]{String.class,PermissionCallback.class,RationaleListener.class,Boolean.TYPE},Boolean.TYPE);
        if(result.isSupported){
            return ((Boolean)result.result).booleanValue();
        }
        // Wrapper that forwards both outcomes unchanged to the caller's callback. The same object
        // is used on the immediate path and the deferred path.
        PermissionCallback topCallback = new PermissionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPermissionGranted(PermissionBean permissionBean) {
                if(PatchProxy.proxy(new Object[]{permissionBean},this,changeQuickRedirect,false,9286,new Class[]{PermissionBean.class},Void.TYPE).isSupported){
                    return;
                }
                callback.onPermissionGranted(permissionBean);
            }

            @Override
            public void onPermissionDenied(PermissionBean permissionBean) {
                if(PatchProxy.proxy(new Object[]{permissionBean},this,changeQuickRedirect,false,9287,new Class[]{PermissionBean.class},Void.TYPE).isSupported){
                    return;
                }
                callback.onPermissionDenied(permissionBean);
            }
        };

        // Turns the single permission into a group so that findRationale can treat one-permission
        // and group requests the same way.
        PermissionGroup group = PermissionGroup.fromPermission(permission);
        RationaleInfo rationaleInfo = findRationale(group);
        if(rationaleInfo != null && rationaleInfo.show
                && PermissionChecker2.getInstance().getCurrentActivity() != null){
            // The key is stored before the dialog is built; without a current activity this branch
            // is skipped, so the rationale is not counted as shown.
            markRationaleShown(rationaleInfo.permissionKey);
            PermissionDialog.Builder builder = new PermissionDialog.Builder();
            // canCancel feeds setCancelable, while a touch outside never cancels. If the dialog
            // closes without the positive button, this path makes no permission request at all,
            // and the key stays marked as shown.
            builder
                    .setPositiveText("\u597d\u7684")
                    .setCancelable(canCancel)
                    .setCanceledOnTouchOutside(false)
                    .setRationale(rationaleInfo.rationale)
                    .setPositiveListener(new DialogInterface.OnClickListener() {
                       public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(PatchProxy.proxy(new Object[]{dialog,new Integer(which)},this,changeQuickRedirect,false,9288,new Class[]{DialogInterface.class,Integer.TYPE},Void.TYPE).isSupported){
                                return;
                            }
                            // The dialog is dismissed before the request is made. Dismissing it
                            // also triggers the dismiss listener registered in
                            // showRationaleDialog.
                            dialog.dismiss();
                            PermissionChecker2.getInstance().requestPermission(permission,topCallback);
                        }
                    });
            showRationaleDialog(builder,rationaleListener);
            return true;
        }

        // Reached when no rationale matches the permission, when the rationale was already shown
        // or the permissions are granted, or when there is no current activity.
        PermissionChecker2.getInstance().requestPermission(permission,topCallback);
        return false;

    }


    /**
     * Group request with no dismiss listener. It returns whatever requestPermissionsWithRationale
     * returns.
     */
    @MainThread
    public boolean requestPermissions(@NonNull final PermissionGroup permissionGroup,@NonNull final MultiPermissionListener multiPermissionCallback){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{permissionGroup,multiPermissionCallback},this,changeQuickRedirect,false,9277,new Class[]{PermissionGroup.class,MultiPermissionListener.class},Boolean.TYPE);
        if(result.isSupported){
            return ((Boolean)result.result).booleanValue();
        }
        return requestPermissionsWithRationale(permissionGroup,multiPermissionCallback,null);
    }



    /**
     * Group form of requestPermissionWithRationale with the same true/false meaning. It takes no
     * canCancel argument and never calls setCancelable.
     */
    @MainThread
    public boolean requestPermissionsWithRationale(@NonNull final PermissionGroup permissionGroup, @NonNull final MultiPermissionListener multiPermissionCallback,RationaleListener rationaleListener){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{permissionGroup,multiPermissionCallback,rationaleListener},this,changeQuickRedirect,false,9278,new Class[]{PermissionGroup.class,MultiPermissionListener.class,RationaleListener.class},Boolean.TYPE);
        if(result.isSupported){
            return ((Boolean)result.result).booleanValue();
        }
        MultiPermissionListener multiPermissionListener = new MultiPermissionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAllPermissionGranted(PermissionBean[] permissionBeans) {
                if(PatchProxy.proxy(new Object[]{permissionBeans},this,changeQuickRedirect,false,9289,new Class[]{PermissionBean[].class},Void.TYPE).isSupported){
                    return;
                }
                multiPermissionCallback.onAllPermissionGranted(permissionBeans);
            }

            @Override
            public void onPermissionDenied(PermissionBean[] permissionBeans) {
                if(PatchProxy.proxy(new Object[]{permissionBeans},this,changeQuickRedirect,false,9290,new Class[]{PermissionBean[].class},Void.TYPE).isSupported){
                    return;
                }
                multiPermissionCallback.onPermissionDenied(permissionBeans);
            }
        };
        RationaleInfo rationaleInfo = findRationale(permissionGroup);
        if(rationaleInfo != null && rationaleInfo.show
                && PermissionChecker2.getInstance().getCurrentActivity() != null){
            // The key is stored before the dialog exists, so a later call with the same group
            // skips the dialog even if this one is never seen.
            markRationaleShown(rationaleInfo.permissionKey);

            PermissionDialog.Builder builder = new PermissionDialog.Builder();
            builder
                    .setPositiveText("\u597d\u7684")
                    .setCanceledOnTouchOutside(false)
                    .setRationale(rationaleInfo.rationale)
                    .setPositiveListener(new DialogInterface.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(PatchProxy.proxy(new Object[]{dialog,new Integer(which)},this,changeQuickRedirect,false,9291,new Class[]{DialogInterface.class,Integer.TYPE},Void.TYPE).isSupported){
                                return;
                            }
                            dialog.dismiss();
                            // Requests the whole group, not only the permission whose rationale
                            // was shown.
                            PermissionChecker2.getInstance().requestPermissions(permissionGroup,multiPermissionListener);
                        }
                    });
            showRationaleDialog(builder,rationaleListener);
            return true;
        }
        // Immediate path. The wrapped listener forwards both outcomes unchanged to the caller.
        PermissionChecker2.getInstance().requestPermissions(permissionGroup,multiPermissionListener);
        return false;
    }


    /**
     * Looks up the current activity again, separately from the caller's check. If it is null by
     * now, no dialog is created and the listener is never called, although the caller has already
     * marked the key and returns true.
     */
    private void showRationaleDialog(PermissionDialog.Builder builder,RationaleListener rationaleListener){
        if(PatchProxy.proxy(new Object[]{builder,rationaleListener},this,changeQuickRedirect,false,9279,new Class[]{PermissionDialog.Builder.class,RationaleListener.class},Void.TYPE).isSupported){
            return;
        }
        Activity activity = PermissionChecker2.getInstance().getCurrentActivity();
        if(activity != null){
            final PermissionDialog dialog = builder.create(activity);
            dialog.show();

            // Registered after show(). It fires on every dismissal, including the dismiss() call
            // from the positive button, and calls rationaleListener only when it is non-null.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss(DialogInterface dialog) {
                    if(PatchProxy.proxy(new Object[]{dialog},this,changeQuickRedirect,false,9292,new Class[]{DialogInterface.class},Void.TYPE).isSupported){
                        return;
                    }
                    if(rationaleListener != null){
                        rationaleListener.onRationaleDialogDismiss();
                    }
                }
            });
        }

    }
    /**
     * Returns false for a key that has never been stored, so a first request counts as not yet
     * shown.
     */
    private Boolean wasRationaleShown(String permissionKey){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{permissionKey},this,changeQuickRedirect,false,9280,new Class[]{String.class},Boolean.class);
        if(result.isSupported){
            return (Boolean)result.result;
        }
        return getRationaleShown(permissionKey, false);
    }





    /**
     * Always stores true. No code here clears a key, so once a rationale is shown it stays shown
     * for the lifetime of the preference file.
     */
    private void markRationaleShown(String permissionKey){

        if(PatchProxy.proxy(new Object[]{permissionKey},this,changeQuickRedirect,false,9281,new Class[]{String.class},Void.TYPE).isSupported){
            return;
        }
        setRationaleShown(permissionKey,true);
    }


    /**
     * Opens the private preference file through the static PermissionChecker2.context. That
     * context must be set before any rationale lookup or mark happens.
     */
    private SharedPreferences getPreferences() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,9282,new Class[0],SharedPreferences.class);
        if(result.isSupported){
            return (SharedPreferences)result.result;
        }
        return PermissionChecker2.context.getSharedPreferences("zasharedpreferences_permssion", Context.MODE_PRIVATE);
    }







    /**
     * Silently ignores a null or empty key. The key is lowercased, so the value for cameraShownKey
     * is stored as camera_rationale_showed_key. apply() writes asynchronously, and any exception
     * is printed rather than thrown.
     */
    private void setRationaleShown(String permissionKey,boolean shown){
        if(PatchProxy.proxy(new Object[]{permissionKey,new Byte(shown?(byte)1:0)},this,changeQuickRedirect,false,9283,new Class[]{String.class,Boolean.TYPE},Void.TYPE).isSupported){
            return;
        }

        if(permissionKey == null || "".equals(permissionKey)){
            return;
        }
        try {
            getPreferences()
                    .edit().
                    putBoolean(permissionKey.toLowerCase(),shown)
                    .apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Lowercases the key to match setRationaleShown. A missing key yields defaultVaule; the
     * contains check gives the same result that getBoolean alone would.
     */
    private boolean getRationaleShown(String permissionKey,boolean defaultVaule){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{permissionKey,new Byte(defaultVaule?(byte)1:0)},this,changeQuickRedirect,false,9284,new Class[]{String.class,Boolean.TYPE},Boolean.TYPE);
        if(result.isSupported){
            return ((Boolean)result.result).booleanValue();
        }
        if(getPreferences().contains(permissionKey.toLowerCase())){
            return getPreferences().getBoolean(permissionKey.toLowerCase(),defaultVaule);
        }
        return defaultVaule;
    }





    /**
     * Returns null when no permission in the group matches any of the five cases; callers then
     * request directly with no dialog. For example, a group of CAMERA then RECORD_AUDIO first
     * builds camera info and then replaces it with audio info. Only audioShownKey is marked, and
     * the dialog shows the audio text.
     */
    private RationaleInfo findRationale(PermissionGroup permissionGroup){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{permissionGroup},this,changeQuickRedirect,false,9285,new Class[]{PermissionGroup.class},RationaleInfo.class);
        if(result.isSupported){
            return (RationaleInfo)result.result;
        }
        PermissionBean[] permissionBean = permissionGroup.getPermissions();
        RationaleInfo info = null;
        // the last matching permission in the group decides which rationale is used
        for(PermissionBean bean : permissionBean){
            String permission = bean.name;
            // Any one of the three permissions selects the shared phone-state rationale. Whether
            // it is due depends on hasPermissions for all three names together.
            if(Manifest.permission.READ_PHONE_STATE.equals(permission)||Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)||Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)){
                info = new RationaleInfo();
                info.rationale = phoneStateRationale;
                boolean granted = PermissionChecker2.getInstance().hasPermissions(Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
                // This parses as (shown || granted) ? false : true. If the key is absent and the
                // permissions are not granted, the result is (false || false) ? false : true,
                // which is true. If either one is true, show is false.
                info.show =  wasRationaleShown(imeiStorageShownKey) || granted?false:true;
                info.permissionKey = imeiStorageShownKey;
            }else if(Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission) || Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)){
                info =  new RationaleInfo();
                info.rationale = locationRationale;
                // Both location permissions are passed to hasPermissions together, as with the
                // phone-state set above.
                boolean granted = PermissionChecker2.getInstance().hasPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION);
                info.show = wasRationaleShown(locationShownKey) || granted?false:true;
                info.permissionKey = locationShownKey;
            }else if(Manifest.permission.CAMERA.equals(permission)){
                info =  new RationaleInfo();
                info.rationale = cameraRationale;
                // Camera, audio and contacts each check and mark only their own permission and
                // key.
                boolean granted = PermissionChecker2.getInstance().hasPermissions(Manifest.permission.CAMERA);
                info.show = wasRationaleShown(cameraShownKey) || granted?false:true;
                info.permissionKey = cameraShownKey;
            }else if(Manifest.permission.RECORD_AUDIO.equals(permission)){
                info =  new RationaleInfo();
                info.rationale = audioRationale;
                boolean granted = PermissionChecker2.getInstance().hasPermissions(Manifest.permission.RECORD_AUDIO);
                info.show = wasRationaleShown(audioShownKey) || granted?false:true;
                info.permissionKey = audioShownKey;
            }else if(Manifest.permission.READ_CONTACTS.equals(permission)){
                info =  new RationaleInfo();
                info.rationale = contactRationale;
                boolean granted = PermissionChecker2.getInstance().hasPermissions(Manifest.permission.READ_CONTACTS);
                info.show = wasRationaleShown(contactShownKey) || granted?false:true;
                info.permissionKey = contactShownKey;
            }
        }
        // Each object returned is newly built, so a caller can keep it without it being shared
        // with other requests.
        return info;
    }
}
