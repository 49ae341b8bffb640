/*
 * Shows the user's profile and lets it be edited: UserData from the service data manager is copied
 * into the views, and each tappable row opens an editor fragment, a picker dialog or another
 * activity. Name, nickname and sex edits go through improveUserInfo, with every other profile
 * field copied from the current UserData. Results arrive later through eventCallback, which hides
 * the progress indicator and then refreshes the views or shows the error message. The avatar path
 * chains activity results: camera or gallery, then crop, then upload. needBackFragment and
 * accountNo carry state from each request to the callback branch that reads it.
 */
package com.minofen.insurance.module.version102.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.FragmentBase;
import com.minofen.appbasemodule.ui.fragment.ZADialogFragment;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthenticationResult;
import com.minofen.insurance.module.ZAFragmentFactory;
import com.minofen.insurance.ui.activity.CropPicActivity;
import com.minofen.insurance.ui.activity.IdentityInformationActivity;
import com.minofen.insurance.ui.activity.RealNameAuthenticationActivity;
import com.minofen.insurance.ui.activity.RecipientAddressActivity;
import com.minofen.insurance.ui.activity.ResetPasswordSecActivity;
import com.minofen.insurance.ui.activity.VerifyTransactionPasswordActivity;
import com.minofen.insurance.ui.dialog.ZADialog;
import com.minofen.insurance.ui.fragment.ZAFragmentBase;
import com.minofen.base.utils.FilePathUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the click listener for every row and for the photo picker buttons, and as the
 * ImageDownloadCallback for avatar downloads.
 */
@LogPageName(name = "UserInfoConfigFragment")
public class UserInfoConfigFragment extends FragmentBaseVersion102 implements
        View.OnClickListener, ImageManager.ImageDownloadCallback {

    /**
     * Recreated on every tap of the sex row by showGentleSelectDialog, so only the latest dialog
     * is kept here.
     */
    ZADialog dialogGentle;
    ZADialog dialogUserID;

    private String idType;

    private ViewGroup userEmailGroup;

    private ViewGroup mPWBtn, gentleBtn;
    private ViewGroup nameGroup, realNameGroup;

    private TextView userName, userSex,
            useEmail, nickNameTxt;

    private ImageView headerImg;

    private ImageView idtypeImage;

    private TextView userMobile, realNameTxt, realNameStyle;

    private Resources resources;

    /**
     * Replaced on each call to showChangePasswordFragment, so it refers only to the latest pushed
     * fragment.
     */
    private ZAFragmentBase changePasswrodFragment;

    /**
     * Replaced on each call to showEditFragment; its save callback is what triggers the name or
     * nickname update.
     */
    private EditTextFragment editTextFragment;

    /**
     * Display labels for sex; a label's index is the sex type sent to improveUserInfo and read
     * back in updateUserInfoViews.
     */
    private String[] gentleArray;

    /**
     * Identity-type labels in resource order; a stored identity type n is shown as idTypesArray[n
     * - 1].
     */
    private String[] idTypesArray;

    /**
     * Sent as the Constants.FROM extra when the email row leads to ResetPasswordSecActivity or
     * VerifyTransactionPasswordActivity.
     */
    public static final String FROM_SET_EMAIL = "sentEmail";

    /**
     * Sent as the Constants.FROM extra when RealNameAuthenticationActivity is opened from this
     * screen.
     */
    public static final String FROM_USERCONFIG = "form_user_config";

    ZAFragmentFactory zaFactory = ZAFragmentFactory.instance();

    private UserAuthenticationForms userAuthenticationForms;// 认証方式返回的类实例

    private AlertDialog alertDialog = null;

    /**
     * Set true only after a name or nickname save request is sent; read and reset in the event 107
     * branch of eventCallback.
     */
    private boolean needBackFragment = false;

    private Map<Integer, String> idTypesMap = new HashMap<Integer, String>();

    /**
     * One instance for the fragment's lifetime: each event 3044 response with at least one
     * category overwrites its result, and that same instance is cached.
     */
    private UserIdAuthentication userIdAuthentication = new UserIdAuthentication();

    /**
     * Bound to the looper of the thread that constructs the fragment; used to post the back press
     * so it runs after eventCallback returns.
     */
    private Handler mHandler = new Handler();
    
    /**
     * Kept in a field because the cancel listener is created before the dialog exists and needs it
     * to dismiss.
     */
    AlertDialog localAlertDialog;
    /**
     * Phone number taken when the email row is tapped; the event 3044 branch uses it as the cache
     * key and as the account extra, so it must be set before the forms request is sent.
     */
    private String accountNo = "";
    
    static final boolean USER_ADDRESS_NATIVE = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lets the fragment take part in the options menu; onCreateOptionsMenu only delegates to
        // the base class.
        setHasOptionsMenu(true);
        ActionBarPanel.BasePanelAdapter leftAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        // A single back icon on the left; the click listener ignores position and just finishes
        // the host activity.
        leftAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(leftAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                                    View view, int position) {
                getActivity().finish();

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getResources();
        gentleArray = getResources().getStringArray(R.array.gentle);
        // Each entry must have the form number#label: split puts the number at [0] and the label
        // at [1]. An entry without '#' throws ArrayIndexOutOfBoundsException, and a non-numeric
        // prefix throws NumberFormatException.
        String[] typeStrs = getResources().getStringArray(R.array.userid_types);
        idTypesArray = new String[typeStrs.length];
        idTypes:
        {
            int i = 0;
            for (String str : typeStrs) {
                String[] strs = str.split("#");
                idTypesMap.put(Integer.parseInt(strs[0]), strs[1]);
                // Labels are stored by entry position, not by their number. For example, an entry
                // 1#label listed first lands at index 0. The type - 1 lookups match only when
                // entries are listed as 1, 2, 3 in order.
                idTypesArray[i] = strs[1];
                i++;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only logs and delegates; the layout itself comes from the base class.
        ZALog.d("UserCenterFragment onCreateView");
        return super.onCreateView(inflater, container,
                savedInstanceState);
    }

    /**
     * Returns the first index whose element equals calcuType. When nothing matches, or the array
     * is empty, it returns 0, which is the same result as a match at the first element.
     */
    private int findIndex(String[] list, String calcuType) {

        int index = 0;
        for (int i = 0; i < list.length; i++) {
            if (list[i].equals(calcuType)) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        {
            // The real-name value view is assigned to both realNameTxt and realNameStyle, so both
            // fields point at the same TextView.
            gentleBtn = (ViewGroup) view.findViewById(R.id.uc_nav_gentle);
            realNameGroup = (ViewGroup) view.findViewById(R.id.real_name_authentication);
            realNameTxt = (TextView) view.findViewById(R.id.real_name_authentication_vaule);
            mPWBtn = (ViewGroup) view.findViewById(R.id.uc_changepassword_group);
            userEmailGroup = (ViewGroup) view.findViewById(R.id.uc_change_email_group);
            userName = (TextView) view.findViewById(R.id.uc_name);
            userSex = (TextView) view.findViewById(R.id.uc_gentle);
            userMobile = (TextView) view.findViewById(R.id.uc_phone_no);
            nameGroup = (ViewGroup) view.findViewById(R.id.uc_name_group);
            headerImg = (ImageView) view.findViewById(R.id.headerImg);
            nickNameTxt = (TextView) view.findViewById(R.id.nickNameTxt);
            useEmail = (TextView) view.findViewById(R.id.uc_email);
            realNameStyle = (TextView) view.findViewById(R.id.real_name_authentication_vaule);

            // Every row registered here is handled by onClick below, which branches on the view
            // id.
            mPWBtn.setOnClickListener(this);
            gentleBtn.setOnClickListener(this);
            nameGroup.setOnClickListener(this);
            idtypeImage = (ImageView) view.findViewById(R.id.idtype_right_arrow_img);
            realNameGroup.setOnClickListener(this);
            userEmailGroup.setOnClickListener(this);

            view.findViewById(R.id.uc_nav_address).setOnClickListener(this);
            view.findViewById(R.id.headerView).setOnClickListener(this);
            view.findViewById(R.id.nickView).setOnClickListener(this);
            // Fills the views at once from the UserData already held; onResume then requests fresh
            // account info.
            updateUserInfoViews(getServiceDataMgr().getUserData());

        }
    }

    @Override
    public void onResume() {
        super.onResume();


        // Runs on every resume, including returns from the crop, address and authentication
        // activities. The progress indicator stays until an eventCallback branch calls
        // showProgress(false).
        getServiceDataMgr().getUserAccountInfo(null);

        showProgress(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void showChangePasswordFragment() {

        // A new fragment is made each time and added over R.id.activity_base rather than replacing
        // it. The back stack entry lets Back pop it and show this screen again.
        changePasswrodFragment = zaFactory.createFragment(
                "user_center_m_pw", R.layout.fragment_modify_pw);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.activity_base, changePasswrodFragment,
                changePasswrodFragment.getFragmentTag());

        transaction.addToBackStack(changePasswrodFragment.getFragmentTag());
        transaction.commit();
    }

    /**
     * requestid is both the listener's request id and the branch selector in the save callback.
     * R.id.uc_name_group edits the user name and R.id.nickView edits the nickname; any other id
     * does nothing on save.
     */
    private void showEditFragment(final int requestid, String text, int maxlen, String title) {

        editTextFragment = (EditTextFragment) zaFactory.createFragment("edit_text",
                R.layout.fragment_text_edit);

        Bundle args = new Bundle();
        // Keys read by EditTextFragment; onClick passes maxlen 6 for the name and 32 for the
        // nickname.
        args.putInt("max_length", maxlen);
        args.putString("original_text", text);
        args.putString("TITLE", title);
        editTextFragment.setActionBarTitle(title);
        editTextFragment.setFragmentWorkFinishListener(requestid, args,
                new FragmentBase.FragmentWorkFinishListener() {
                    @Override
                    public void onFrgamentWorkFinish(int requestId, Bundle args) {

                        String result = args
                                .getString("result_value");
                        String text = "" + result.trim();

                        // A name that is unchanged after trimming sends no request and just pops
                        // the editor through onBackPressed.
                        if (requestId == R.id.uc_name_group) {

                            String temp = "" + userName.getText();
                            if (!text.trim().equals(temp)) {

                                ZALog.d("onSave text = " + result + " temp = " + temp);
                                UserData userData = getServiceDataMgr().getUserData();
                                // Falls back to this fixed label when the stored identity type is
                                // 0 or below. Otherwise type n maps to idTypesArray[n - 1]; for
                                // example, type 2 uses the second label.
                                String userIDType = "身份证";
                                if (userData.getIdentityType() > 0) {
                                    userIDType = idTypesArray[userData.getIdentityType() - 1];
                                }

                                // improveUserInfo takes the whole profile, so every field except
                                // the name is copied from the current UserData to keep it as it
                                // is.
                                getServiceDataMgr().improveUserInfo(
                                        userData.getSexType(),
                                        text,
                                        userData.getIdentityNumber(),
                                        userIDType,
                                        userData.getProvince(),
                                        userData.getCity(),
                                        userData.getDistrict(),
                                        userData.getAddressDetail(),
                                        userData.getNickName());
                                // The editor stays open until the event 107 branch sees this flag
                                // and posts the back press.
                                needBackFragment = true;
                                showProgress(true);
                            } else {
                                getActivity().onBackPressed();
                            }
                        }
                        // Same flow as the name branch, but the edited text goes in as the last
                        // argument and the user name is taken from UserData.
                        if (requestId == R.id.nickView) {

                            String temp = "" + nickNameTxt.getText();
                            if (!text.trim().equals(temp)) {

                                ZALog.d("onSave text = " + result + " temp = " + temp);
                                UserData userData = getServiceDataMgr().getUserData();
                                String userIDType = "身份证";
                                if (userData.getIdentityType() > 0) {
                                    userIDType = idTypesArray[userData.getIdentityType() - 1];
                                }

                                getServiceDataMgr().improveUserInfo(
                                        userData.getSexType(),
                                        userData.getUserName(),
                                        userData.getIdentityNumber(),
                                        userIDType,
                                        userData.getProvince(),
                                        userData.getCity(),
                                        userData.getDistrict(),
                                        userData.getAddressDetail(),
                                        text);
                                needBackFragment = true;
                                showProgress(true);
                            } else {
                                getActivity().onBackPressed();
                            }
                        }
                    }
                });
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.activity_base, editTextFragment,
                editTextFragment.getFragmentTag());

        transaction.addToBackStack(editTextFragment.getFragmentTag());
        transaction.commit();
    }

    /**
     * The caller supplies the ok action; cancel only dismisses the dialog through the
     * localAlertDialog field.
     */
    private void showInputComfirmDialog(android.view.View.OnClickListener oklistener) {
        localAlertDialog = showZAAppPromptDialog("", getResources().getString(R.string.input_idnumber_confirm),
                getString(R.string.ok), getString(R.string.cancel),
                oklistener,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        localAlertDialog.dismiss();
                    }
                });
        localAlertDialog.show();
    }

    /**
     * Each call builds a new list dialog over gentleArray; the chosen position is sent directly as
     * the sex type.
     */
    private void showGentleSelectDialog() {
        dialogGentle = new ZADialog(getActivity());
        dialogGentle.setItems(gentleArray, new ZADialog.ZADialogOnClickListener() {

            @Override
            public void OnZAClickListener(View v, int which, long id) {

                // A negative which is ignored, and picking the label already shown sends nothing,
                // so in either case no request is made and no progress indicator appears.
                if (which > -1) {
                    CharSequence temp = userSex.getText();
                    if (!("" + temp).equals(gentleArray[which])) {
                        UserData userData = getServiceDataMgr().getUserData();
                        String userIDType = "身份证";
                        if (userData.getIdentityType() > 0) {
                            userIDType = idTypesArray[userData.getIdentityType() - 1];
                        }

                        // Only the sex type changes here. needBackFragment is not set because no
                        // editor fragment was pushed, so on success the event 107 branch only
                        // refreshes the views.
                        getServiceDataMgr().improveUserInfo(
                                which,
                                userData.getUserName(),
                                userData.getIdentityNumber(),
                                userIDType,
                                userData.getProvince(),
                                userData.getCity(),
                                userData.getDistrict(),
                                userData.getAddressDetail(),
                                userData.getNickName());
                        showProgress(true);
                    }
                }
            }
        });
        dialogGentle.setTitle(R.string.user_info_gentle);

        dialogGentle.setButtons(true, R.string.cancel, false, R.string.ok);
        dialogGentle.showDialog();
    }

    @Override
    public void onClick(View v) {

        // Handles this screen's rows and also the photo picker's camera and gallery buttons, which
        // register this fragment as their listener.
        int id = v.getId();
        if (id == R.id.uc_nav_gentle) {
            showGentleSelectDialog();
        }
        else if (id == R.id.real_name_authentication) {
            UserData ud = getServiceDataMgr().getUserData();
            // Does nothing until both the user data and its real-name status are present.
            if (ud == null || ud.getRealNameAuthStatus() == null) {
                return;
            }

            ZALog.d("+++++++++++++++++++++++++ "+ud.getRealNameAuthStatus());

            // Status "0" opens RealNameAuthenticationActivity, and status "1" or "2" opens
            // IdentityInformationActivity; any other value does nothing.
            if (ud.getRealNameAuthStatus().equals("0")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), RealNameAuthenticationActivity.class);
                intent.putExtra(Constants.FROM, FROM_USERCONFIG);
                startActivity(intent);
            }
            else if (ud.getRealNameAuthStatus().equals("1") || ud.getRealNameAuthStatus().equals("2")) {
                Intent intent = new Intent(getActivity(), IdentityInformationActivity.class);
                startActivity(intent);
            }
        }
        else if (id == R.id.uc_changepassword_group) {
            showChangePasswordFragment();
        }
        else if (id == R.id.uc_name_group) {
            // The text currently shown becomes the editor's starting text, and the row id becomes
            // the request id that selects the save branch.
            showEditFragment(R.id.uc_name_group, "" + userName.getText(), 6, getResources().getString(R.string.user_info_name));

        }
        else if (id == R.id.nickView) {
            showEditFragment(R.id.nickView, "" + nickNameTxt.getText(), 32, getResources().getString(R.string.nickName));

        }
        else if (id == R.id.uc_nav_address) {
            // Always passes true, so the native address activity is the only path taken.
            gotoUserAddressView(true);

        }
        else if (id == R.id.headerView) {
            // The dialog fragment becomes the tag of both picker buttons, so the camera and
            // gallery branches below can dismiss it from this listener.
            ZADialogFragment dialog = new ZADialogFragment();
            dialog.setListener(new ZADialogFragment.ZADiaogFragmentInterface() {
                @Override
                public View onCreateView(final ZADialogFragment dialogFragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                    View view = inflater.inflate(R.layout.dialog_photo_picker, container, false);
                    View camaeraBt = view.findViewById(R.id.cameraBt);
                    camaeraBt.setTag(dialogFragment);
                    camaeraBt.setOnClickListener(UserInfoConfigFragment.this);
                    view.findViewById(R.id.cancelBt).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View cancelView) {
                            dialogFragment.dismissAllowingStateLoss();
                        }
                    });
                    View picBt = view.findViewById(R.id.picBt);
                    picBt.setTag(dialogFragment);
                    picBt.setOnClickListener(UserInfoConfigFragment.this);
                    return view;
                }

                @Override
                public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {
                    // requestFeature has to run before the dialog's content is set, which is why
                    // it is done in onCreateDialog. The remaining calls pin the dialog to the
                    // bottom at full width with no padding.
                    Window window = dialog.getWindow();
                    window.requestFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCanceledOnTouchOutside(true);
                    window.setBackgroundDrawable(null);
                    window.setGravity(Gravity.BOTTOM);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams attr = window.getAttributes();
                    attr.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(attr);
                }
            });
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.bottomDialog);
            dialog.setCancelable(true);
            dialog.show(getFragmentManager(), "selectPic");
        }
        else if (id == R.id.cameraBt) {
            // Dismissing with state loss allowed avoids an exception if state was already saved;
            // the picker closes before the camera starts.
            DialogFragment dialogFragment = (DialogFragment) v.getTag();
            dialogFragment.dismissAllowingStateLoss();
            //直接调用相机
            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes camera.jpg at the external storage root. onActivityResult rebuilds
            // the same path for request code 10, so the two must stay in step.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "camera.jpg")));
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            startActivityForResult(intent, 10);
        }
        else if (id == R.id.picBt) {
            DialogFragment dialogFragment = (DialogFragment) v.getTag();
            dialogFragment.dismissAllowingStateLoss();
            //选择本地图库
            try {
                // ACTION_GET_CONTENT is tried first. If no activity handles it,
                // ActivityNotFoundException leads to ACTION_PICK on external images, with the same
                // request code 11.
                Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
                innerIntent.setType("image/*");
                startActivityForResult(innerIntent, 11);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                try {
                    Intent innerIntent = new Intent(Intent.ACTION_PICK, null);
                    innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(innerIntent, 11);
                } catch (Exception ex) {
                    e.printStackTrace();
                }
            }
        }
        else if (id == R.id.uc_change_email_group) {
            // Fetches authentication forms keyed by the stored phone number. Nothing happens when
            // no phone number is stored.
            UserData ud = getServiceDataMgr().getUserData();
            if (ud.getPhoneNumber() != null) {
                accountNo = ud.getPhoneNumber();
                showProgress(true);
                getModuleDataServiceMgrVersion200().getUserAuthenticationFormsList(accountNo);
            }
        }
    }

    /**
     * Passing false opens nothing.
     */
    private void gotoUserAddressView(boolean nativeView) {
        if (nativeView) {
            Intent intent = new Intent(activityBase, RecipientAddressActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled camera, are ignored without a message.
        if (resultCode == Activity.RESULT_OK) {
            // Request code 10 is the camera, 11 the gallery and 20 the crop. Codes 10 and 11 both
            // hand a file path to CropPicActivity in the imageURL extra and wait for code 20.
            if (requestCode == 10) {
                String targetUrl = new File(Environment.getExternalStorageDirectory(), "camera.jpg").getAbsolutePath();

                Intent intent = new Intent(getActivity(), CropPicActivity.class);
                intent.putExtra("imageURL", targetUrl);
                startActivityForResult(intent, 20);
            }
            else if (requestCode == 11) {
                // The picked content Uri is turned into a file path, because CropPicActivity
                // receives a path string.
                Uri originalUri = data.getData();
                String imagePath = FilePathUtils.getRealPathFromUri(getActivity(), originalUri);

                Intent intent = new Intent(getActivity(), CropPicActivity.class);
                intent.putExtra("imageURL", imagePath);
                startActivityForResult(intent, 20);
            }
            else if (requestCode == 20) {//裁剪后的图片
                // The cropped file's path comes back in the img extra and is uploaded; the
                // progress indicator stays until an eventCallback branch hides it.
                String newImgPath = data.getStringExtra("img");
                showProgress(true);
                getModuleDataServiceMgr().headPicUpload(newImgPath);
            }
        }

    }

    @Override
    public boolean eventCallback(int eventID, Object reqTag, int errorCode, String errorMessage,
                                 Object data) {

        ZALog.d("UserCenterFragment" + errorCode + "/" + errorMessage);
        // Each branch here reports the event as handled; other ids go to the superclass, and its
        // return value is used.
        boolean handled = true;
        if (eventID == 3044) {
            showProgress(false);
            // A success code with null data takes the else branch and shows errorMessage.
            if (errorCode == 0 && data != null) {
                userAuthenticationForms = (UserAuthenticationForms) data;
                ZaDataCache.instance.saveCacheData(accountNo, ZaDataCache.USER_AUTHENTICATION_FORMS, userAuthenticationForms);
                UserIdAuthenticationResult result = null;
                if (userAuthenticationForms.getResult() != null) {
                    result = new UserIdAuthenticationResult();
                    if (userAuthenticationForms.getResult().getAuthenticationCategory() != null && userAuthenticationForms.getResult().getAuthenticationCategory().size() >= 1) {//接口返回正常
                        // Picks the category with the lowest priority; because the test is <=, the
                        // last of several equal lowest entries wins. Example: priorities 3, 1, 1
                        // select index 0, then 1, then 2, so the third category is used.
                        UserAuthenticationForms.Category category = userAuthenticationForms.getResult().getAuthenticationCategory().get(0);
                        for (int i = 0; i < userAuthenticationForms.getResult().getAuthenticationCategory().size(); i++) {
                            if (userAuthenticationForms.getResult().getAuthenticationCategory().get(i).getPriority() <= category.getPriority()) {
                                category = userAuthenticationForms.getResult().getAuthenticationCategory().get(i);
                            }
                        }
                        result.setPriority(category.getPriority());
                        result.setStep(category.getStep());
                        result.setAuthResult(false);//无效值
                        userIdAuthentication.setResult(result);
                        ZaDataCache.instance.saveCacheData(
                                accountNo,
                                ZaDataCache.USER_AUTHENTICATION,
                                userIdAuthentication);
                    }

                    // userIdAuthentication keeps its result between calls, so when this response
                    // had no categories the result checked here is the one set by an earlier
                    // response.
                    if (userIdAuthentication.getResult() != null) {
                        ZALog.d("+++++++ resetpw first step  = " + userIdAuthentication.getResult().getStep());
                        ZALog.d("+++++++ resetpw first priority  = " + userIdAuthentication.getResult().getPriority());
                        ZALog.d("+++++++ resetpw first account   = " + accountNo);
                        // Priority 6, step 1 or step 4 opens ResetPasswordSecActivity, and
                        // otherwise step 3 opens VerifyTransactionPasswordActivity; any other
                        // combination starts nothing. Both intents carry accountNo and
                        // FROM_SET_EMAIL.
                        if (userIdAuthentication.getResult().getPriority() == 6
                                || userIdAuthentication.getResult().getStep() == 1
                                || userIdAuthentication.getResult().getStep() == 4) {
                            Intent intent = new Intent(getActivity(), ResetPasswordSecActivity.class);
                            intent.putExtra(Constants.FROM, FROM_SET_EMAIL);
                            intent.putExtra("account", accountNo);
                            startActivity(intent);
                        }
                        else if (userIdAuthentication.getResult().getStep() == 3) {
                            Intent intent = new Intent(getActivity(), VerifyTransactionPasswordActivity.class);
                            intent.putExtra("account", accountNo);
                            intent.putExtra(Constants.FROM, FROM_SET_EMAIL);
                            startActivity(intent);
                        }
                    }
                }
            }
            else {
                showResultInfo(errorMessage);
            }
        }
        else if (eventID == 108) {
            ZALog.d("userLoginResult ----" + errorCode + " :" + errorMessage);
            showProgress(false);
            // On success the views are redrawn from the data manager's current UserData, not from
            // the data argument.
            if (errorCode == 0) {
                updateUserInfoViews(getServiceDataMgr().getUserData());
            }
            else {
                showResultInfo(errorMessage);
            }

        }
        else if (eventID == 107) {
            showProgress(false);
            if (errorCode == 0) {
                UserData ud = getServiceDataMgr().getUserData();

                // Shows the success message first, then redraws the views from the updated
                // UserData.
                showResultInfo(R.string.uesrinfo_update_success);
                updateUserInfoViews(ud);
                // Set only by the name and nickname editors, so a successful save pops the editor.
                // The back press is posted to run after this callback returns. The flag is cleared
                // on both the success and the error path.
                if (needBackFragment) {
                    mHandler.post(new Runnable(){

                        @Override
                        public void run() {
                            // The host activity can be gone by the time the posted task runs, so
                            // it is checked for null before the back press.
                            if (getActivity() != null) {
                                try {
                                    getActivity().onBackPressed();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                    needBackFragment = false;

                }

            }
            else {

                needBackFragment = false;
                showResultInfo(errorMessage);
            }

        }
        else if (eventID == 1019) {
            showProgress(false);
            if (errorCode == 0) {
                // data is taken as the new avatar URL. A null or blank value skips the download,
                // but the message is still shown.
                if (data != null && !data.toString().trim().equals("")) {
                    startDownloadImage((String) data, headerImg, UserInfoConfigFragment.this);
                }
                showResultInfo(errorMessage);
            }
            else {
                showResultInfo(errorMessage);
            }
        }
        else {
            handled = super.eventCallback(eventID, reqTag, errorCode, errorMessage,
                    data);
        }

        return handled;
    }

    /**
     * Null user data leaves every view as it is. Otherwise each view is set from its own field, in
     * the order below.
     */
    private void updateUserInfoViews(UserData ud) {

        if (ud != null) {
            // A status other than "0", "1" or "2" leaves the text unchanged. Only "1" sets a text
            // color, and no branch resets it.
            if (ud.getRealNameAuthStatus() != null) {
                if (ud.getRealNameAuthStatus().equals("0")) {
                    realNameStyle.setText(getResources().getString(R.string.no_auth));
                }
                else if (ud.getRealNameAuthStatus().equals("1")) {
                    realNameStyle.setText(getResources().getString(R.string.authenticatoned));
                    realNameStyle.setTextColor(getResources().getColor(R.color.green));
                }
                else if (ud.getRealNameAuthStatus().equals("2")) {
                    realNameStyle.setText(getResources().getString(R.string.no_pic_auth));
                }
            }
            userName.setText(ud.getUserName());
            nickNameTxt.setText(ud.getNickName() == null ? "" : ud.getNickName());
            // A bitmap already held by ImageManager is shown at once; otherwise a download starts
            // and downloadCallback sets the image later. A null or empty URL shows the default
            // portrait.
            if (ud.getHeadPicUrl() != null && !ud.getHeadPicUrl().equals("")) {
                Bitmap bitmap00 = ImageManager.getInstance().getBitmap(ud.getHeadPicUrl());
                if (bitmap00 != null) {
                    headerImg.setImageBitmap(bitmap00);
                }
                else {
                    startDownloadImage(ud.getHeadPicUrl(), headerImg, UserInfoConfigFragment.this);
                }
            }
            else {
                headerImg.setImageResource(R.drawable.head_portrait_default);
            }
            // A sex type of -1 leaves the view unchanged; any other value is used directly as an
            // index into gentleArray.
            if (ud.getSexType() != -1) {
                userSex.setText(gentleArray[ud.getSexType()]);
            }
            if (!TextUtils.isEmpty(ud.getEmail())) {
                int p = ud.getEmail().indexOf("@");
                String subEmail00 = ud.getEmail().substring(0, p);
                String subEmail01 = ud.getEmail().substring(p, ud.getEmail().length());
                String subEmail02 = subEmail00.substring(0, 1) + "***" + subEmail00.substring(subEmail00.length() - 1, subEmail00.length()) + subEmail01;
                useEmail.setText(subEmail02);
            }
            if (ud.getPhoneNumber() != null) {
                String mobileNum = ud.getPhoneNumber();
                // Keeps the first three and last four digits, so 12345678901 becomes 123****8901.
                String subMobileNum = mobileNum.substring(0, 3) + "****" + mobileNum.substring(mobileNum.length() - 4, mobileNum.length());
                userMobile.setText("" + subMobileNum);
            }
        }
    }

    @Override
    public void downloadCallback(String url, boolean success, Bitmap image, Object extraData) {

        // extraData is cast to the ImageView to fill. A failed download or a null extraData leaves
        // the current image in place.
        if (success && extraData != null) {
            ImageView target = (ImageView) extraData;
            target.setImageBitmap(image);
        }
    }
}
