/*
 * Builds the signed-in user's profile screen, which shows name, nickname, gender, avatar, email,
 * phone, real-name status, points and WeChat binding, and lets the user edit them. View taps reach
 * onClick, which opens edit fragments, dialogs, image pickers or other screens, or sends service
 * requests. Each reply comes back asynchronously through eventCallback, keyed by event ID, and
 * most replies update the views through refreshUserInfo. Binding WeChat is a chain of steps:
 * startWeixinAuth, then onResume reads the auth response and requests a token (116), then the
 * WeChat user info (117), then a bind request, then updateTHData (118), then an account refresh
 * tagged "updateWX" (108). The fields wxInfo, accountPhone and needBackAfterSave carry state from
 * one of these steps to the next.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.ImageManager.ImageDownloadCallback;
import com.minofen.appbasemodule.PermissionAdapter.PermissionVerifyCallBack;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.securety.PackageUtil;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter.onItemClickListener;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.appbasemodule.ui.FragmentBase.FragmentWorkFinishListener;
import com.minofen.appbasemodule.ui.fragment.ZADialogFragment;
import com.minofen.appbasemodule.ui.fragment.ZADialogFragment.ZADiaogFragmentInterface;
import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.HostUrls;
import com.minofen.insurance.datatransaction.jsonbeans.BindWeiXin.BindWeiXinRequest;
import com.minofen.insurance.datatransaction.jsonbeans.BindWeiXin.BindWeiXinResponse;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms.Category;
import com.minofen.insurance.datatransaction.jsonbeans.UserCenterInfo;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthenticationResult;
import com.minofen.insurance.datatransaction.jsonbeans.WXInfo;
import com.minofen.insurance.module.fragment.basicfunction.FlowLauncher;
import com.minofen.insurance.module.fragment.basicfunction.FunctionConfig;
import com.minofen.insurance.ui.activity.CropPicActivity;
import com.minofen.insurance.ui.activity.IdentityInformationActivity;
import com.minofen.insurance.ui.activity.RealNameAuthenticationActivity;
import com.minofen.insurance.ui.activity.RecipientAddressActivity;
import com.minofen.insurance.ui.activity.ResetPasswordSecActivity;
import com.minofen.user.ui.activity.UserInfoConfigActivity;
import com.minofen.insurance.ui.activity.VerifyTransactionPasswordActivity;
import com.minofen.insurance.ui.dialog.ZADialog;
import com.minofen.insurance.ui.dialog.ZADialog.ZADialogOnClickListener;
import com.minofen.insurance.ui.fragment.ZAFragmentBase;
import com.minofen.insurance.util.ResourceUtil;
import com.minofen.insurance.wxapi.WXEntryActivity;
import com.minofen.insurance.service.ServiceManager;

import com.minofen.insurance.module.ZAFragmentFactory;
import com.minofen.insurance.navigation.CmsItemNavigator;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@LogPageName(name = "UserInfoConfigFragment")
public class UserInfoConfigFragment extends FragmentBaseAll implements OnClickListener, ImageDownloadCallback {

    /**
     * Gates the debug log lines in onCreateView and in the edit-text result callback.
     */
    static final boolean DEBUG_ENABLED = true;

    public static final String FROM_USERCONFIG = "form_user_config";

    public static final String FROM_SET_EMAIL = "sentEmail";
    private ViewGroup gentleNavGroup;
    private ViewGroup realNameGroup;
    private TextView realNameStatusText;
    private ViewGroup changePasswordGroup;
    private ViewGroup changeEmailGroup;
    private ViewGroup wxBindGroup;
    private TextView wxBindStateText;

    private TextView nameText;
    private TextView nickNameText;
    private EditTextFragment editTextFragment;
    ZADialog gentleDialog;
    ZADialog pendingDialog;
    private ZAFragmentBase modifyPwFragment;
    /**
     * Holds the last authentication-forms reply from event 3044, which is also cached under
     * accountPhone.
     */
    private UserAuthenticationForms authForms;

    private ImageView headImage;
    ZAFragmentFactory fragmentFactory = ZAFragmentFactory.instance();
    AlertDialog promptDialog;
    private AlertDialog confirmDialog = null;

    private String[] gentleOptions;
    private TextView gentleText;
    private TextView phoneText;
    private ViewGroup nameGroup;
    private TextView idTypeText;
    private TextView emailText;
    private ImageView idTypeArrowImage;

    /**
     * Set when a name or nickname edit is submitted. The success path of event 107 reads it, posts
     * one back press to close the editor, and clears it.
     */
    private boolean needBackAfterSave = false;
    /**
     * Maps each numeric ID-type code to its display name. onCreate fills it from "code#name"
     * entries.
     */
    private Map<Integer, String> idTypeMap = new HashMap<Integer, String>();
    /**
     * Holds the ID-type display names in resource order. Callers read it at identityType - 1, so
     * type 1 maps to the first entry.
     */
    private String[] idTypeNames;
    private TextView pointText;
    private RelativeLayout integralLayout;// 我的积分
    /**
     * Holds the last mine-info reply from event 3038. It is replaced only when the new reply's
     * toString differs, and refreshPointText reads it.
     */
    private UserCenterInfo userCenterInfo;
    /**
     * One reused object. Event 3044 overwrites its result, caches it, and then reads it to choose
     * the verification screen.
     */
    private UserIdAuthentication userIdAuthentication = new UserIdAuthentication();

    /**
     * Created on the thread that constructs the fragment. It is used to post the back press in
     * event 107 so that the back press runs after eventCallback returns.
     */
    private Handler mainHandler = new Handler();
    private TextView userNameText;
    private Resources resources;

    /**
     * The phone number used as the dataCache key in events 3044 and 3038, and passed as "account"
     * to the email-change flows.
     */
    private String accountPhone = "";

    /**
     * Holds access_token and openid from event 116. Event 117 adds the nickname and avatar URL to
     * it, and the bind reply and event 118 read it.
     */
    private WXInfo wxInfo;

    /**
     * Sets up the action bar. The left back icon finishes the host activity, and the blank right
     * panel acts as a tap counter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        BasePanelAdapter adapterLeft = new BasePanelAdapter(getActivity(), PanelSide.LEFT);
        adapterLeft.addPanel(getResources().getDrawable(R.drawable.back_icon), null);

        BasePanelAdapter adapterRight = new BasePanelAdapter(getActivity(), PanelSide.RIGHT);
        // The right panel has only blank text, so it shows nothing but still receives taps.
        adapterRight.addPanel(null, "    ");

        setActionBarPanel(adapterLeft, adapterRight, new onItemClickListener() {
            // Counts taps for this listener instance only. Taps 10, 20, 30 and so on show a toast,
            // and every other tap does nothing.
            int clickCount = 0;

            @Override
            public void onItemClick(PanelSide panelType, BasePanelAdapter parent, View view, int position) {
                if (panelType == PanelSide.LEFT) {
                    getActivity().finish();

                } else {

                    clickCount++;

                    // every tenth tap on the blank right panel shows which channel build this is
                    if (clickCount % 10 == 0) {
                        String packageName = PackageUtil.getAppChannel();
                        // An empty channel name ends the handler with no toast. Otherwise one
                        // fixed channel value picks the first message and every other value picks
                        // the second.
                        if (StringUtils.isEmpty(packageName)) {
                            return;
                        }
                        if (packageName.equals("minofen")) {
                            Toast.makeText(getContext(), "This is GateWay Version", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getContext(), "This is Normal Version", Toast.LENGTH_LONG).show();
                        }
                    }

                }
            }
        });
    }

    /**
     * Loads the gender option names and parses the ID-type entries before any view exists, because
     * the click handlers and refreshUserInfo index both arrays.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getResources();
        gentleOptions = getResources().getStringArray(R.array.gentle);
        String[] strs = getResources().getStringArray(R.array.userid_types);
        idTypeNames = new String[strs.length];
        int i = 0;
        for (String str : strs) {
            // Each entry is split on "#". For example, "2#Name" maps 2 to "Name" in idTypeMap and
            // stores "Name" in the next slot of idTypeNames. A missing "#" or a non-numeric code
            // throws here.
            String[] items = str.split("#");
            idTypeMap.put(Integer.parseInt(items[0]), items[1]);
            idTypeNames[i++] = items[1];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (DEBUG_ENABLED) {
            AppLog.d("UserCenterFragment onCreateView");
        }
        // The layout itself comes from the base class. This override only adds a debug log.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Finds the views and registers this fragment as their click listener. Every clickable row is
     * routed by view ID in onClick.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        gentleNavGroup = (ViewGroup) view.findViewById(R.id.uc_nav_gentle);
        realNameGroup = (ViewGroup) view.findViewById(R.id.real_name_authentication);
        realNameStatusText = (TextView) view.findViewById(R.id.real_name_authentication_vaule);
        changePasswordGroup = (ViewGroup) view.findViewById(R.id.uc_changepassword_group);
        changeEmailGroup = (ViewGroup) view.findViewById(R.id.uc_change_email_group);

        nameText = (TextView) view.findViewById(R.id.uc_name);
        gentleText = (TextView) view.findViewById(R.id.uc_gentle); // 性别
        phoneText = (TextView) view.findViewById(R.id.uc_phone_no); // 手机号
        nameGroup = (ViewGroup) view.findViewById(R.id.uc_name_group); // 姓名

        headImage = (ImageView) view.findViewById(R.id.headImg);
        headImage.setOnClickListener(this);

        pointText = (TextView) view.findViewById(R.id.tv_myIntegral);// 积分
        integralLayout = (RelativeLayout) view.findViewById(R.id.myIntegral);
        integralLayout.setOnClickListener(this);
        nickNameText = (TextView) view.findViewById(R.id.nickNameTxt);
        emailText = (TextView) view.findViewById(R.id.uc_email);
        userNameText = (TextView) view.findViewById(R.id.tv_username);// 头部标题显示
        userNameText.setOnClickListener(this);

        wxBindGroup = (ViewGroup) view.findViewById(R.id.uc_wx_bind_group);
        wxBindStateText = (TextView) view.findViewById(R.id.wx_bind_state);
        wxBindGroup.setOnClickListener(this);

        changePasswordGroup.setOnClickListener(this);
        gentleNavGroup.setOnClickListener(this);
        nameGroup.setOnClickListener(this);
        idTypeArrowImage = (ImageView) view.findViewById(R.id.idtype_right_arrow_img);
        realNameGroup.setOnClickListener(this);
        changeEmailGroup.setOnClickListener(this);

        view.findViewById(R.id.uc_nav_address).setOnClickListener(this);
        view.findViewById(R.id.headerView).setOnClickListener(this);
        view.findViewById(R.id.nickView).setOnClickListener(this);

        // Fills the screen at once from the locally held UserData, nickname included, before any
        // fresh server data arrives.
        refreshUserInfo(getServiceDataMgr().getUserData(), true);

    }

    /**
     * Each time the screen resumes, it requests fresh account info (event 108, tag "") and mine
     * info (event 3038) and shows progress until those replies come in.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The empty tag means event 108 refreshes the screen without overwriting the nickname
        // views.
        getServiceDataMgr().getUserAccountInfo("");
        getModuleDataServiceMgr().getMineInfo();
        showProgress(true);
        // Continues a pending WeChat login. A token request (event 116) is sent only when
        // getAuthResp returns a SendAuth response of the auth command type with ERR_OK, and the
        // response's code is passed along.
        BaseResp resp = WXEntryActivity.getAuthResp();
        if (resp != null && resp instanceof SendAuth.Resp) {
            SendAuth.Resp sendResp = (SendAuth.Resp) resp;
            if (sendResp != null && sendResp.getType() == ConstantsAPI.COMMAND_SENDAUTH
                    && sendResp.errCode == BaseResp.ErrCode.ERR_OK) {
                showProgress(true);
                getServiceDataMgr().getWXToken(HostUrls.getWXTokenUrl(), "", sendResp.code);
            }
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Adds the password-change fragment over R.id.activity_base and puts it on the back stack, so
     * that Back removes it and returns here.
     */
    private void showModifyPwFragment() {
        modifyPwFragment = fragmentFactory.createFragment("user_center_m_pw", R.layout.fragment_modify_pw);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.activity_base, modifyPwFragment, modifyPwFragment.getFragmentTag());
        fragmentTransaction.addToBackStack(modifyPwFragment.getFragmentTag());
        fragmentTransaction.commit();
    }

    /**
     * requestID is the ID of the tapped view. The finish callback uses it to decide whether the
     * edited text is the real name or the nickname.
     */
    private void showEditTextFragment(final int requestID, String text, int maxLength, String title) {
        editTextFragment = (EditTextFragment) fragmentFactory.createFragment("edit_text", R.layout.fragment_text_edit);
        Bundle bundle = new Bundle();
        bundle.putInt("max_length", maxLength);
        bundle.putString("original_text", text);
        bundle.putString("TITLE", title);
        editTextFragment.setActionBarTitle(title);
        // The bundle passes the length limit, the current text and the title to the editor. The
        // editor returns the entered text under "result_value".
        editTextFragment.setFragmentWorkFinishListener(requestID, bundle, new FragmentWorkFinishListener() {

            @Override
            public void onFrgamentWorkFinish(int mRequestID, Bundle bundle) {
                String s = bundle.getString("result_value");
                // The entered text is trimmed and compared with the text on screen. If they are
                // equal, the only action is a back press that closes the editor.
                String newText = s.trim();
                if (mRequestID == R.id.uc_name_group) {
                    String temp = "" + nameText.getText();
                    if (!newText.equals(temp)) {
                        if (DEBUG_ENABLED) {
                            AppLog.d("onSave text = " + s + " temp = " + temp);
                        }
                        UserData userData = getServiceDataMgr().getUserData();
                        // Resolves the ID-type name that improveUserInfo expects. A positive code
                        // indexes idTypeNames at code - 1, for example type 2 gives the second
                        // name, and 0 or below falls back to the fixed default.
                        String identityType = null;
                        if (userData.getIdentityType() > 0)
                            identityType = idTypeNames[userData.getIdentityType() - 1];
                        else
                            identityType = "身份证";
                        // improveUserInfo takes every profile field, so all values except the new
                        // name are copied unchanged from UserData.
                        getServiceDataMgr().improveUserInfo(userData.getSexType(), newText,
                                userData.getIdentityNumber(), identityType,
                                userData.getProvince(), userData.getCity(),
                                userData.getDistrict(), userData.getAddressDetail(),
                                userData.getNickName());
                        // The editor stays open until event 107 succeeds, which then pops it
                        // through this flag.
                        needBackAfterSave = true;
                        showProgress(true);
                    } else {
                        getActivity().onBackPressed();
                    }
                }
                // Taps on the nickname row and on the header title both edit the nickname. The
                // same save path is used, with the new text in the last argument.
                if (mRequestID == R.id.nickView || mRequestID == R.id.tv_username) {
                    String temp = "" + nickNameText.getText();
                    if (!newText.equals(temp)) {
                        if (DEBUG_ENABLED) {
                            AppLog.d("onSave text = " + s + " temp = " + temp);
                        }
                        UserData userData = getServiceDataMgr().getUserData();
                        String identityType = null;
                        if (userData.getIdentityType() > 0)
                            identityType = idTypeNames[userData.getIdentityType() - 1];
                        else
                            identityType = "身份证";
                        getServiceDataMgr().improveUserInfo(userData.getSexType(),
                                userData.getUserName(),
                                userData.getIdentityNumber(), identityType,
                                userData.getProvince(), userData.getCity(),
                                userData.getDistrict(), userData.getAddressDetail(),
                                newText);
                        needBackAfterSave = true;
                        showProgress(true);
                    } else {
                        getActivity().onBackPressed();
                    }
                }
            }
        });
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.activity_base, editTextFragment, editTextFragment.getFragmentTag());
        fragmentTransaction.addToBackStack(editTextFragment.getFragmentTag());
        fragmentTransaction.commit();
    }

    /**
     * Shows a confirm prompt. Cancel dismisses it through the promptDialog field, which is
     * assigned before the dialog is shown and so is set before any tap.
     */
    private void showPromptDialog(OnClickListener listener) {

        promptDialog = showZAAppPromptDialog("", getResources().getString(R.string.input_idnumber_confirm),
                getString(R.string.ok), getString(R.string.cancel), listener,
                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        promptDialog.dismiss();
                    }
                }

        );
        promptDialog.show();
    }

    /**
     * The selected index is sent as the sex type. The order of gentleOptions must therefore match
     * the sex-type codes, because refreshUserInfo displays gentleOptions[getSexType()].
     */
    private void showGentleDialog() {
        gentleDialog = new ZADialog(getActivity());
        gentleDialog.setItems(gentleOptions, new ZADialogOnClickListener() {

            @Override
            public void OnZAClickListener(View dialog, int which, long id) {
                // Negative indexes are ignored. An option equal to the text already shown sends no
                // request.
                if (which > -1) {
                    String s = "" + gentleText.getText();
                    if (!s.equals(gentleOptions[which])) {
                        UserData userData = getServiceDataMgr().getUserData();
                        String identityType = null;
                        if (userData.getIdentityType() > 0)
                            identityType = idTypeNames[userData.getIdentityType() - 1];
                        else
                            identityType = "身份证";
                        getServiceDataMgr().improveUserInfo(which, userData.getUserName(),
                                userData.getIdentityNumber(), identityType,
                                userData.getProvince(), userData.getCity(),
                                userData.getDistrict(), userData.getAddressDetail(),
                                userData.getNickName());
                        showProgress(true);
                    }
                }
            }
        });
        gentleDialog.setTitle(R.string.user_info_gentle);
        gentleDialog.setButtons(true, R.string.cancel, false, R.string.ok);
        gentleDialog.showDialog();
    }

    /**
     * Returns the index of the first exact match. An unmatched value returns 0, which looks the
     * same as a match on the first option.
     */
    private int indexOfOption(String[] options, String value) {
        for (int i = 0; i < options.length; i++) {
            if (options[i].equals(value)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Routes every click by view ID. It also receives the camera and gallery buttons of the photo
     * dialog, which carry that dialog in their tag.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.uc_nav_gentle) {
            showGentleDialog();

        } else if (id == R.id.myIntegral) {
            // Opens the points page only when the mine-info reply held a non-empty detail URL.
            // Before event 3038 arrives, the tap does nothing.
            if (userCenterInfo != null && userCenterInfo.getAccountInfo() != null &&
                    !StringUtils.isEmpty(userCenterInfo.getAccountInfo().getPointDetailUrl())) {
                CmsItemNavigator.with(getActivity()).from(this).
                        open((Object) userCenterInfo.getAccountInfo().getPointDetailUrl(), false).start();
            }

        } else if (id == R.id.real_name_authentication) {
            final UserData userData = getServiceDataMgr().getUserData();
            if (userData != null) {
                AppLog.d("+++++++++++++++++++++++++ " + userData.getRealNameAuthStatus());
                // 0 没认证，1 有证书， 2 无证书认证
                if (userData.getRealNameAuthStatus().equals("0")) {

                    FunctionConfig pageRoute = new FunctionConfig(getActivity(), UserInfoConfigActivity.class,
                            RealNameAuthenticationActivity.class,
                            UserInfoConfigActivity.class, UserInfoConfigActivity.class);
                    Bundle bundle = new Bundle();
                    FlowLauncher.getInstance().setConfig(pageRoute).setBundle(bundle)
                            .putParam("functon_params", "USERCONFIG_IDREALNAME")
                            .start();

                } else if (userData.getRealNameAuthStatus().equals("1") || userData.getRealNameAuthStatus().equals("2")) {
                    Intent i = new Intent(getActivity(), IdentityInformationActivity.class);
                    startActivity(i);
                }
            }
        } else if (id == R.id.uc_changepassword_group) {
            showModifyPwFragment();
        } else if (id == R.id.uc_name_group) {
            // The real name is limited to 6 characters. The nickname from either entry point is
            // limited to 32.
            showEditTextFragment(R.id.uc_name_group, "" + nameText.getText(), 6,
                    getResources().getString(R.string.user_info_name));

        } else if (id == R.id.nickView) {
            showEditTextFragment(R.id.nickView, "" + nickNameText.getText(), 32,
                    getResources().getString(R.string.nickName));

        } else if (id == R.id.tv_username) {
            showEditTextFragment(R.id.tv_username, "" + userNameText.getText(), 32,
                    getResources().getString(R.string.nickName));

        } else if (id == R.id.uc_nav_address) {
            openRecipientAddress(true);
        } else if (id == R.id.headImg) {
            // Shows a bottom-sheet photo picker. Each of its two action buttons gets the dialog as
            // its tag, so onClick can dismiss it before the camera or gallery starts.
            ZADialogFragment zaDialogFragment = new ZADialogFragment();
            zaDialogFragment.setListener(new ZADiaogFragmentInterface() {
                @Override
                public View onCreateView(ZADialogFragment dialogFragment, LayoutInflater inflater,
                        ViewGroup container, Bundle savedInstanceState) {
                    final DialogFragment fragment = dialogFragment;
                    View rootView = inflater.inflate(R.layout.dialog_photo_picker, container, false);
                    View button = rootView.findViewById(R.id.cameraBt);
                    button.setTag(dialogFragment);
                    button.setOnClickListener(UserInfoConfigFragment.this);
                    View cancel = rootView.findViewById(R.id.cancelBt);
                    cancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            fragment.dismissAllowingStateLoss();
                        }
                    });
                    button = rootView.findViewById(R.id.picBt);
                    button.setTag(dialogFragment);
                    button.setOnClickListener(UserInfoConfigFragment.this);
                    return rootView;
                }

                @Override
                public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {
                    // Runs in the onCreateDialog hook, so requestFeature is called before the
                    // dialog's content is set, as Android requires. The window is then stretched
                    // to full width at the bottom with no padding.
                    Window window = dialog.getWindow();
                    window.requestFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCanceledOnTouchOutside(true);
                    window.setBackgroundDrawable(null);
                    window.setGravity(Gravity.BOTTOM);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams wl = window.getAttributes();
                    wl.width = LayoutParams.MATCH_PARENT;
                    wl.height = LayoutParams.WRAP_CONTENT;
                    window.setAttributes(wl);
                }
            });
            zaDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.bottomDialog);
            zaDialogFragment.setCancelable(true);
            zaDialogFragment.show(getFragmentManager(), "selectPic");
        } else if (id == R.id.cameraBt) {
            ((DialogFragment) v.getTag()).dismissAllowingStateLoss();

            // The camera is requested only when the host is UserInfoConfigActivity, because its
            // permission adapter is used. Under any other host the tap only closes the dialog.
            if (getActivity() instanceof UserInfoConfigActivity) {
                ((UserInfoConfigActivity) getActivity()).getPermissionAdapter().requestCamera(
                        new PermissionVerifyCallBack() {
                            @Override
                            public void onPermissionGet() {
                                // The photo is written to camera.jpg at the root of external
                                // storage. onActivityResult rebuilds the same path for request
                                // code 10.
                                Intent intent = new Intent(
                                        MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(
                                        MediaStore.EXTRA_OUTPUT,
                                        Uri.fromFile(new File(
                                                Environment
                                                        .getExternalStorageDirectory(),
                                                "camera.jpg")));

                                intent.putExtra(
                                        MediaStore.EXTRA_VIDEO_QUALITY, 0);
                                startActivityForResult(
                                        intent,
                                        10);
                            }

                            @Override
                            public void onPermissionLost() {
                                showResultInfo(R.string.permission_lost);
                            }
                        });
            }

        } else if (id == R.id.picBt) {
            // 请求本地图片
            ((DialogFragment) v.getTag()).dismissAllowingStateLoss();
            // Tries the GET_CONTENT picker first and falls back to ACTION_PICK on the media store.
            // Both use request code 11, so either result takes the same path.
            try {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT,
                        null);
                intent.setType("image/*");
                startActivityForResult(intent,
                        11);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                // fall back to picking from the media store
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            null);
                    intent.setDataAndType(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    startActivityForResult(intent,
                            11);
                } catch (Exception e1) {
                    e.printStackTrace();
                }
            }
        } else if (id == R.id.uc_change_email_group) {
            // Email change starts with fetching the authentication forms for the account phone
            // (event 3044). A user without a phone number gets no reaction.
            UserData userData = getServiceDataMgr().getUserData();
            if (userData != null && userData.getPhoneNumber() != null) {
                accountPhone = userData.getPhoneNumber();
                showProgress(true);
                getModuleDataServiceMgrVersion200().getUserAuthenticationFormsList(accountPhone);
            }

        } else if (id == R.id.uc_wx_bind_group) {
            UserData userData = getServiceDataMgr().getUserData();

            // Starts binding only when the account's third-party types lack "1", which is the same
            // test refreshUserInfo uses to show the bound label. The WeChat package must also be
            // installed.
            if (userData == null || (userData.getThirdAccountTypes() == null
                    || !userData.getThirdAccountTypes().contains("1"))) {
                if (checkAPP("com.tencent.mm")) {
                    startWeixinAuth();
                } else {
                    showResultInfo("对不起，你未安装微信，请先安装微信");
                }
            }

        }
    }

    /**
     * Registers the app with the WeChat SDK and sends an auth request with the snsapi_userinfo
     * scope. The result arrives outside this fragment, and onResume picks it up.
     */
    private void startWeixinAuth() {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", true);
        wxapi.registerApp("YOUR_WX_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        wxapi.sendReq(req);
    }

    private void openRecipientAddress(boolean isBind) {
        // Opens the recipient address screen only when isBind is true. The only caller, onClick,
        // passes true.
        if (isBind) {
            Intent intent = new Intent(activityBase, RecipientAddressActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Runs the avatar chain: camera (10) or gallery (11), then the crop screen (20), then upload.
     * Canceled or failed results are dropped at every step.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    // The camera result intent carries no data, so the path is rebuilt from the
                    // same fixed file that the capture intent wrote to.
                    String imgURL = new File(Environment.getExternalStorageDirectory(), "camera.jpg")
                            .getAbsolutePath();
                    Intent intent = new Intent(getActivity(), CropPicActivity.class);
                    intent.putExtra("imageURL", imgURL);
                    startActivityForResult(intent, 20);
                    break;
                case 11:
                    // Turns the gallery URI into a file path with ResourceUtil.getPath, because
                    // the crop screen takes the path in "imageURL".
                    android.net.Uri uri = data.getData();
                    String path = ResourceUtil.getPath(getActivity(), uri);
                    Intent intent1 = new Intent(getActivity(), CropPicActivity.class);
                    intent1.putExtra("imageURL", path);
                    startActivityForResult(intent1, 20);
                    break;
                case 20:
                    // The crop screen returns the cropped image under "img". It is uploaded, and
                    // the reply arrives as event 3063.
                    String img = data.getStringExtra("img");
                    showProgress(true);
                    getModuleDataServiceMgrNative().uploadHeadImage(img);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Dispatches service replies by event ID. Each handled branch hides progress and returns true,
     * and unknown IDs go to the base class. The BindWeiXinResponse branch matches by object type
     * and is reached only when no earlier ID matched.
     */
    @Override
    public boolean eventCallback(int eventID, Object futureTag, int result, String msg, Object object) {
        AppLog.d("UserCenterFragment" + result + "/" + msg);
        if (eventID == 3044) {
            showProgress(false);

            if (result == 0 && null != object) {
                authForms = (UserAuthenticationForms) object;
                // The forms are cached per account phone, so the email-change screens started
                // below can read them by that key.
                AppGlobals.dataCache.put(accountPhone, AppGlobals.authFormsKey, authForms);

                if (authForms.getResult() != null) {
                    UserIdAuthenticationResult userIdAuthenticationResult = new UserIdAuthenticationResult();

                    if (authForms.getResult().getAuthenticationCategory() != null
                            && authForms.getResult().getAuthenticationCategory().size() >= 1) {

                        // Picks the category with the lowest priority. Because the test is <=, a
                        // tie goes to the later item: for priorities [3, 1, 1] the third category
                        // wins.
                        Category category = authForms.getResult().getAuthenticationCategory().get(0);

                        for (int i = 0; i < authForms.getResult().getAuthenticationCategory().size(); i++) {
                            if (authForms.getResult().getAuthenticationCategory().get(i).getPriority() <= category
                                    .getPriority()) {
                                category = authForms.getResult().getAuthenticationCategory().get(i);
                            }

                        }

                        userIdAuthenticationResult.setPriority(category.getPriority());
                        userIdAuthenticationResult.setStep(category.getStep());
                        // Starts with authentication not yet passed. The step and priority of the
                        // chosen category decide the next screen.
                        userIdAuthenticationResult.setAuthResult(false);
                        userIdAuthentication.setResult(userIdAuthenticationResult);
                        AppGlobals.dataCache.put(accountPhone, AppGlobals.idAuthenticationKey,
                                userIdAuthentication);
                    }

                    // If this reply had no categories, the result read here is the one left from
                    // an earlier reply, if any.
                    if (userIdAuthentication.getResult() != null) {
                        AppLog.d("+++++++ resetpw first step  = " + userIdAuthentication.getResult().getStep());
                        AppLog.d("+++++++ resetpw first priority  = "
                                + userIdAuthentication.getResult().getPriority());
                        AppLog.d("+++++++ resetpw first account   = "
                                + accountPhone);
                        // Priority 6, or step 1 or 4, goes to the reset-password screen, and step
                        // 3 goes to transaction-password verification. Any other step starts
                        // nothing.
                        if (userIdAuthentication.getResult().getPriority() == 6 ||
                                userIdAuthentication.getResult().getStep() == 1 ||
                                userIdAuthentication.getResult().getStep() == 4) {
                            FunctionConfig spr = new FunctionConfig(getActivity(), UserInfoConfigActivity.class,
                                    ResetPasswordSecActivity.class,
                                    UserInfoConfigActivity.class, UserInfoConfigActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("account", accountPhone);
                            FlowLauncher.getInstance().setConfig(spr).setBundle(bundle)
                                    .putParam("functon_params", "USER_CONFIG_SET_EMAIL")
                                    .start();

                        } else if (userIdAuthentication.getResult().getStep() == 3) {
                            FunctionConfig spr = new FunctionConfig(getActivity(), UserInfoConfigActivity.class,
                                    VerifyTransactionPasswordActivity.class,
                                    UserInfoConfigActivity.class, UserInfoConfigActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("account", accountPhone);
                            FlowLauncher.getInstance().setConfig(spr).setBundle(bundle)
                                    .putParam("functon_params", "USER_CONFIG_SET_EMAIL")
                                    .start();
                        }
                    }
                }
            } else {

                showResultInfo(msg);
            }

            return true;

        } else if (eventID == 108) {
            AppLog.d("userLoginResult ----" + result + " :" + msg);

            showProgress(false);
            if (result == 0) {
                UserData userData = getServiceDataMgr().getUserData();
                // The "updateWX" tag, sent after a WeChat bind, refreshes the nickname views as
                // well. Any other String tag, such as the "" from onResume, leaves them unchanged.
                // A null or non-String tag refreshes nothing.
                if (futureTag != null && futureTag instanceof String) {
                    String futureString = (String) futureTag;
                    if ("updateWX".equals(futureString)) {
                        refreshUserInfo(userData, true);
                    } else {
                        refreshUserInfo(userData, false);
                    }

                }

            } else {
                showResultInfo(msg);
            }

            return true;

        } else if (eventID == 107) {
            // dismiss dialog
            showProgress(false);

            // A successful profile update refreshes every view, nickname included, and closes a
            // pending editor if needBackAfterSave was set.
            if (result == 0) {
                UserData userData = getServiceDataMgr().getUserData();

                showResultInfo(R.string.uesrinfo_update_success);
                refreshUserInfo(userData, true);

                if (needBackAfterSave) {
                    // The back press is posted so that it runs after this callback returns.
                    // getActivity is checked again because the fragment may be detached by then.
                    mainHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            if (getActivity() != null)
                                try {
                                    getActivity().onBackPressed();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                        }
                    });

                    needBackAfterSave = false;
                }

            } else {
                showResultInfo(msg);
            }

            return true;
        } else if (eventID == 3063) {// 更改头像
            showProgress(false);
            if (result == 0) {

                // A non-empty reply object is taken as the new avatar URL and loaded into
                // headImage. The server message is shown whether or not a URL came back.
                if (object != null && !object.toString().trim().equals("")) {

                    startDownloadImage((String) object, headImage, this);
                }
                showResultInfo(msg);
            } else {
                showResultInfo(msg);
            }
            return true;
        } else if (eventID == 3038) {
            showProgress(false);
            if (result == 0 && object != null) {
                if (getServiceDataMgr().getUserData() != null) {
                    // Keeps accountPhone current, because the caching below uses it as the key.
                    accountPhone = getServiceDataMgr().getUserData().getPhoneNumber();
                }
                String oldUserCenterInfo = "";
                if (userCenterInfo != null)
                    oldUserCenterInfo = userCenterInfo.toString();

                UserCenterInfo userInfoTemp = (UserCenterInfo) object;
                if (userInfoTemp != null) {
                    // Copies the mine-info nickname and photo URL into the shared UserData, so
                    // later reads of those fields see the same values.
                    if (userInfoTemp.getAccountInfo() != null && userInfoTemp.getAccountInfo().nickName != null &&
                            getServiceDataMgr().getUserData() != null) {
                        getServiceDataMgr().getUserData().setNickNameUserCenter(userInfoTemp.getAccountInfo().nickName);
                    }

                    if (userInfoTemp.getAccountInfo() != null && userInfoTemp.getAccountInfo().getPhotoUrl() != null &&
                            getServiceDataMgr().getUserData() != null) {
                        getServiceDataMgr().getUserData().setHeadPicUrl(userInfoTemp.getAccountInfo().getPhotoUrl());
                    }
                }

                UserData userData = getServiceDataMgr().getUserData();

                if (userData != null) {
                    String phoneNum = userData.getPhoneNumber();
                    // The header title prefers the mine-info nickname, then the masked phone, and
                    // is blank when there is no phone.
                    if (userData.getNickNameUserCenter() != null
                            && !userData.getNickNameUserCenter().trim().equals("")) {
                        userNameText.setText(userData.getNickNameUserCenter());
                    } else if (!StringUtils.isEmpty(phoneNum)) {
                        // Masks characters 4 to 7 of the number with "****", by position. A
                        // number that fails isMobileNumber leaves the header unchanged.
                        if (StringUtils.isMobileNumber(phoneNum))
                            userNameText.setText(phoneNum.substring(0, 3) + "****"
                                    + phoneNum.substring(7));
                    } else {
                        userNameText.setText("");
                    }

                    if (userData.getHeadPicUrl() != null && !userData.getHeadPicUrl().equals("")) {
                        // Shows the default picture first, then replaces it with the cached
                        // bitmap, or starts a download when no bitmap is cached.
                        headImage.setImageResource(R.drawable.head_portrait_default);
                        Bitmap bm = ImageManager.getInstance().getBitmap(userData.getHeadPicUrl());
                        if (bm != null) {
                            headImage.setImageBitmap(bm);

                        } else {

                            startDownloadImage(userData.getHeadPicUrl(), headImage, this);

                        }
                    }
                }
                // Skips the cache write and the points refresh when the reply's toString matches
                // the last one. With no earlier info, the comparison is against an empty string.
                if (!oldUserCenterInfo.equals(object.toString())) {
                    userCenterInfo = (UserCenterInfo) object;
                    AppGlobals.dataCache.put(accountPhone, AppGlobals.userCenterInfoKey + "mineInfo", userCenterInfo);
                    refreshPointText();
                }

            } else {
                showResultInfo(msg);
            }
            return true;
        } else if (eventID == 116) {
            showProgress(false);
            if (result == 0 && object != null) {
                wxInfo = (WXInfo) object;
                if (wxInfo != null) {
                    // Both access_token and openid are needed for the next request. If either is
                    // empty, only the server message is shown.
                    if (StringUtils.isEmpty(wxInfo.getAccess_token())
                            || StringUtils.isEmpty(wxInfo.getOpenid())) {
                        showResultInfo(msg);
                    } else {
                        showProgress(true);

                        // Builds the WeChat userinfo query from the token and openid, in Chinese,
                        // and sends it together with both values. The reply arrives as event 117.
                        String URLStr = "https://api.weixin.qq.com/sns/userinfo?access_token="
                                + wxInfo.getAccess_token()
                                + "&openid="
                                + wxInfo.getOpenid() + "&lang=zh_CN";
                        getServiceDataMgr().getWXUserInfo(URLStr, wxInfo.getAccess_token(), wxInfo.getOpenid());
                    }
                }
                // Clears the stored auth response after a successful token reply. onResume sends a
                // token request only while getAuthResp returns a successful auth response.
                WXEntryActivity.clearAuthResp();
            }
            return true;
        } else if (eventID == 117) {
            showProgress(false);
            if (result == 0) {
                if (object != null && wxInfo != null) {
                    // Copies only the nickname and avatar URL into the existing wxInfo, so the
                    // token and openid from event 116 are kept for the bind request.
                    wxInfo.setHeadimgurl(((WXInfo) object).getHeadimgurl());
                    wxInfo.setNickname(((WXInfo) object).getNickname());
                    if (!StringUtils.isEmpty(wxInfo.getAccess_token())
                            && !StringUtils.isEmpty(wxInfo.getOpenid())) {
                        // Sends the bind request with the openid, nickname and avatar. Its reply
                        // is recognized by its BindWeiXinResponse type.
                        BindWeiXinRequest request = new BindWeiXinRequest();
                        request.openId = wxInfo.getOpenid();
                        request.nickName = wxInfo.getNickname();
                        request.headPicUrl = wxInfo.getHeadimgurl();
                        ServiceManager.getInstance().sendRequest(request);
                        showProgress(true);
                    }
                }
            } else {

                showResultInfo(msg);
            }
            return true;
        } else if (object instanceof BindWeiXinResponse) {
            showProgress(false);
            if (result == 0 && object != null) {
                BindWeiXinResponse bindWeiXinResponse = (BindWeiXinResponse) object;
                if (bindWeiXinResponse != null) {

                    // After a successful bind, sends the WeChat nickname and avatar URL to
                    // updateTHData, using the wxInfo filled in by events 116 and 117.
                    getServiceDataMgr().updateTHData(wxInfo.getNickname(), wxInfo.getHeadimgurl());
                    showProgress(true);
                }
            } else {
                showResultInfo(msg);
            }
            return true;

        } else if (118 == eventID) {

            showProgress(false);
            if (result == 0) {
                // Requests the account again with the "updateWX" tag, so event 108 refreshes the
                // views, nickname and bound state included.
                getServiceDataMgr().getUserAccountInfo("updateWX");

                UserData userData = getServiceDataMgr().getUserData();
                if (userData != null) {
                    // Fills in local values from WeChat only where they are empty: the nickname
                    // test checks getNickName but writes the user-center nickname, and the avatar
                    // is filled only when no URL is set.
                    if (TextUtils.isEmpty(userData.getNickName())) {
                        userData.setNickNameUserCenter(wxInfo.getNickname());
                    }
                    if (TextUtils.isEmpty(userData.getHeadPicUrl())) {
                        userData.setHeadPicUrl(wxInfo.getHeadimgurl());
                    }
                }

            } else {
                showResultInfo(msg);
            }

            return true;

        }

        return super.eventCallback(eventID, futureTag, result, msg, object);
    }

    /**
     * Shows the points from mine info when present. refreshUserInfo also writes this view from
     * UserData's point count, so whichever runs last sets the text.
     */
    private void refreshPointText() {

        if (userCenterInfo != null && userCenterInfo.getAccountInfo() != null
                && userCenterInfo.getAccountInfo().getPoint() != null) {
            pointText.setText(userCenterInfo.getAccountInfo().getPoint());
        }
    }

    /**
     * Writes UserData into the views and does nothing for null. updateNickName decides whether the
     * nickname row and header are rewritten, so replies that must not touch them pass false.
     */
    private void refreshUserInfo(final UserData userData, boolean updateNickName) {
        if (userData != null) {
            if (userData.getRealNameAuthStatus() != null) {
                // Only status "1" changes the text color. Status "0", status "2", and a null or
                // unknown status keep the current color, and unknown values keep the current text
                // too.
                if (userData.getRealNameAuthStatus().equals("0")) {
                    realNameStatusText.setText(getResources().getString(R.string.no_auth));
                } else if (userData.getRealNameAuthStatus().equals("1")) {
                    realNameStatusText.setText(getResources().getString(R.string.authenticatoned));
                    realNameStatusText.setTextColor(getResources().getColor(R.color.green));
                } else if (userData.getRealNameAuthStatus().equals("2")) {
                    realNameStatusText.setText(getResources().getString(R.string.no_pic_auth));
                }
            }
            nameText.setText(userData.getUserName());
            if (updateNickName) {
                nickNameText.setText(userData.getNickName() == null ? "" : userData.getNickName());
                if (!TextUtils.isEmpty(userData.getNickName())) {
                    userNameText.setText(userData.getNickName());
                }
            }
            // An empty point count shows "0" rather than a blank.
            if (!TextUtils.isEmpty(userData.getPointCount())) {
                pointText.setText(userData.getPointCount());
            } else {
                pointText.setText("0");

            }

            // Uses the cached bitmap for the avatar URL when there is one, otherwise downloads it.
            // With no URL the default portrait is shown.
            if (userData.getHeadPicUrl() != null && !userData.getHeadPicUrl().equals("")) {

                final Bitmap bm = ImageManager.getInstance().getBitmap(userData.getHeadPicUrl());
                if (bm != null) {
                    headImage.setImageBitmap(bm);
                } else {
                    startDownloadImage(userData.getHeadPicUrl(), headImage, this);

                }
            } else {
                headImage.setImageResource(R.drawable.head_portrait_default);
            }

            // A sex type of -1 leaves the gender text unchanged. Any other value indexes
            // gentleOptions directly.
            if (userData.getSexType() != -1)
                gentleText.setText(gentleOptions[userData.getSexType()]);

            if (!TextUtils.isEmpty(userData.getEmail())) {
                int atIndex = userData.getEmail().indexOf("@");
                String beforeReplaceStep = userData.getEmail().substring(0, atIndex);
                String afterEmailAddress = userData.getEmail().substring(atIndex, userData.getEmail().length());
                String userName = beforeReplaceStep.substring(0, 1) + "***" + beforeReplaceStep.substring(
                        beforeReplaceStep.length() - 1, beforeReplaceStep.length())
                        + afterEmailAddress;
                emailText.setText(userName);
            }
            if (userData.getPhoneNumber() != null) {
                String beforReplacePhone = userData.getPhoneNumber();

                StringBuilder replacePhoneSb = new StringBuilder();
                // Numbers that pass isMobileNumber show the first 3 and last 4 digits, so
                // "12345678901" becomes "123****8901". Other numbers leave the phone row
                // unchanged. The header uses the masked number only when it is still blank.
                if (StringUtils.isMobileNumber(beforReplacePhone)) {
                    replacePhoneSb.append(beforReplacePhone.substring(0, 3)
                            + "****" + beforReplacePhone.substring(beforReplacePhone.length() - 4,
                                    beforReplacePhone.length()));
                    phoneText.setText(replacePhoneSb.toString());
                    if (TextUtils.isEmpty(userNameText.getText().toString())) {
                        userNameText.setText(replacePhoneSb.toString());
                    }
                }
            }

            // A bound account shows the bound label and disables the row, so it no longer receives
            // clicks. Otherwise the row is enabled with the unbound label and color.
            if (userData != null && userData.getThirdAccountTypes() != null &&
                    userData.getThirdAccountTypes().contains("1")) {
                wxBindStateText.setText("已绑定");
                wxBindStateText.setTextColor(getResources().getColor(R.color.default_font_sub_color));
                wxBindGroup.setEnabled(false);
            } else {
                wxBindGroup.setEnabled(true);
                wxBindStateText.setText("未绑定");
                wxBindStateText.setTextColor(getResources().getColor(R.color.wx_unbind));
            }
        }
    }

    /**
     * Returns true when the package manager knows the package. NameNotFoundException means it is
     * absent, and null or empty names return false at once. GET_UNINSTALLED_PACKAGES also matches
     * apps that were uninstalled but kept their data.
     */
    public boolean checkAPP(String packagename) {
        if ((packagename == null) || "".equals(packagename))
            return false;
        try {
            getActivity().getPackageManager().getApplicationInfo(packagename,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Sets the downloaded bitmap on the ImageView carried in extraData. A failed download or a
     * null extraData leaves the view as it was.
     */
    @Override
    public void downloadCallback(String url, boolean success, Bitmap bitmap, Object extraData) {
        if (success && extraData != null) {
            ImageView imageView = (ImageView) extraData;
            imageView.setImageBitmap(bitmap);
        }
    }
}
