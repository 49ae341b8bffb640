/*
 * Runs a login screen that offers password login and third-party login with wx, QQ or the Alipay
 * AuthTask, and can also bind a third-party identity to a phone account. Button clicks send
 * requests through getServiceDataMgr(). Results arrive later in eventCallback, keyed by event ID,
 * and each branch there either finishes the page or starts the next request: token, then
 * third-party login, then user info, then the register screen for binding. Third-party identifiers
 * come in as third_p_* intent extras in onAttach and are passed on unchanged to the OTP and
 * register screens. Fields such as wxInfo, qqOpenId, thirdOpenId and isWxLogin carry state from
 * one callback to the next. The host must be UserLoginActivity, which returns QQ activity results
 * through onResultBack.
 */
package com.minofen.insurance.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.UiError;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.IUiListener;
import com.minofen.appbasemodule.AccountNumberUtils;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.AppPreferences;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.HostUrls;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.datatransaction.jsonbeans.UserLoginState;
import com.minofen.insurance.datatransaction.jsonbeans.WXInfo;
import com.minofen.insurance.module.devicemanage.LoginVerifyActivity;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.pic_share.PicShareActivity;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.insurance.ui.activity.ResetPasswordActivity;
import com.minofen.insurance.ui.activity.SetPwActivity;
import com.minofen.insurance.ui.activity.UserLoginActivity;
import com.minofen.insurance.ui.activity.UserRegisterActivity;
import com.minofen.insurance.ui.dialog.AdManager;
import com.minofen.user.advert.AdInfo;
import com.minofen.insurance.wxapi.WXEntryActivity;
import com.ziyeyouhu.library.KeyboardTouchListener;
import com.ziyeyouhu.library.KeyboardUtil;

import com.za.tracker.EventTracker;

import com.tencent.connect.UserInfo;

import logincheck.DeviceLoginManager;

import com.minofen.insurance.navigation.CmsItemNavigator;

import com.minofen.insurance.ui.dialog.transformer.DepthPageTransformer;

import com.tencent.connect.auth.QQAuth;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Three callbacks meet in this class: clicks for every control on the page, image-download
 * completion for the ad popup, and activity results forwarded by the host for the QQ SDK.
 */
@LogPageName(name = "UserLoginFragment")
public class UserLoginFragment extends FragmentBaseAll implements View.OnClickListener,
        ImageManager.ImageDownloadCallback, PicShareActivity.OnResultBackListener {

    /**
     * Holds the entries shown in the ad popup. It is created together with adManager in onCreate,
     * and downloadCallback refills it with a single entry.
     */
    private List<AdInfo> adInfoList;
    /**
     * 微信API对象
     */
    private IWXAPI wxApiHolder = null;
    private EditText phoneEdit;
    private EditText passwordEdit;
    private TextView resultPromptText;
    private ViewGroup thirdLoginGroup;
    private ViewGroup qqWeixinGroup;
    private TextView loginStyleText;
    /**
     * Request code for the register screen opened by startRegister. The activity starts that
     * screen, so the result goes to the activity's onActivityResult.
     */
    static final int REGISTER_REQUEST_CODE = 288;
    /**
     * Only a child result with this code and RESULT_CANCELED makes onActivityResult cancel and
     * close the login activity.
     */
    static final int CANCEL_REQUEST_CODE = 99;

    // 阿里支付信息
    private String aliAuthResult = "";
    // 登录三方参数
    private String thirdAuthCode = "";
    /**
     * These identifiers start as intent extras read in onAttach and may be null. authAliPay later
     * overwrites thirdOpenId and thirdAuthCode from its own background thread.
     */
    private String thirdUnionId = "";
    private String thirdOpenId = "";
    // 登录微信信息
    private WXInfo wxInfo = null;
    /**
     * 微信API对象
     */
    private IWXAPI wxApi = null;
    /**
     * 腾讯QQ对象
     */
    private Tencent tencentHolder = null;
    /**
     * QQ登陆
     */
    public QQAuth mQQAuth = null;
    /**
     * QQ登录监听
     */
    IUiListener qqUiListener = null;
    /**
     * Decides how an unregistered result in the 104 branch of eventCallback continues. True sends
     * a wx user-info request and false queries QQ user info. The wx and QQ button clicks set it.
     */
    private boolean isWxLogin = true;
    /**
     * Filled by QQLoginListener, then reused when the QQ flow navigates to the bind screen.
     */
    private String qqAccessToken = "";
    private String qqOpenId = "";
    // 标记是否开启人脸登录
    boolean faceLoginOpen = false;
    /**
     * When true, stored credentials aren't prefilled, and onResume doesn't close the page for a
     * user who is already logged in.
     */
    boolean changeLoginAccount = false;
    LinearLayout userLoginGroup;
    ScrollView scrollView;
    TextView keyboardTipsText;
    KeyboardUtil keyboardUtil;
    private View phoneClearView;

    // 标记密码可见或不可见
    private ImageView passwordToggleImage;
    /**
     * Starts false to match the hidden password input type that onViewCreated sets.
     */
    boolean passwordVisible = false;

    // 第三方登录.
    boolean thirdPartLogin = false;
    // Third part data.
    private String thirdNickName = "";
    private String thirdHeadUrl = "";
    private String thirdWho = "";
    private Button loginButton;

    // adManager
    private AdManager adManager = null;
    private AdPagerAdapter adPagerAdapter = null;

    /**
     * Read from the biz_login_popup extra. Only when it is true can a CMS popup result lead to
     * navigation or an ad. Otherwise that result cancels and closes the page.
     */
    private boolean bizLoginPopup = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // thirdPartLogin is read only when extras exist. With no extras it keeps its false
        // default.
        if (activity.getIntent().getExtras() != null) {
            thirdPartLogin = activity.getIntent().getBooleanExtra("thirdPart", false);
        }

        // Each third_p_* extra is copied as-is. A missing key gives null, which is why thirdWho
        // and thirdNickName are null-checked before use in onViewCreated.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            thirdUnionId = intent.getStringExtra("third_p_union_id");
            thirdOpenId = intent.getStringExtra("third_p_open_id");
            thirdAuthCode = intent.getStringExtra("third_p_auth_code");
            thirdNickName = intent.getStringExtra("third_p_nick_name");
            thirdHeadUrl = intent.getStringExtra("third_p_head_url");
            thirdWho = intent.getStringExtra("third_p_who");

            AppLog.d("Third part opeid=" + thirdOpenId + "nickName=" + thirdNickName + "headUrl=" + thirdHeadUrl + "fromWho=" + thirdWho);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((UserLoginActivity) getActivity()).setResultListener(this);

        // Resets the shared flag each time the activity is created, so a value left by an earlier
        // ad dialog doesn't carry over.
        isClickQudaoDialogWindow = false;
        // RESULT_FIRST_USER is the default result returned to the caller. Only the CMS-popup
        // branches and onActivityResult replace it with RESULT_CANCELED.
        getActivity().setResult(Activity.RESULT_FIRST_USER);
        setHasOptionsMenu(true);
        UserData userData = getServiceDataMgr().getUserData();
        // The back and register panels appear only when there is no user data or face login is
        // off. With face login on, the hardware back key goes through onKeyDown, which exits the
        // app.
        if (userData == null || (userData != null && !userData.isFaceLoginOpen())) {
            ActionBarPanel.BasePanelAdapter adapterLeft = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
            adapterLeft.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
            setActionBarPanel(adapterLeft, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                @Override
                public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                    getActivity().finish();
                }
            });

            ActionBarPanel.BasePanelAdapter adapterRight = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
            adapterRight.addPanel(null, "我要注册", getResources().getColor(R.color.minofen_normal_green_color));
            // This listener serves both sides: LEFT finishes the activity and RIGHT opens
            // registration.
            setActionBarPanel(adapterLeft, adapterRight, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                @Override
                public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                    if (panelType == ActionBarPanel.PanelSide.LEFT) {
                        getActivity().finish();
                    } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                        startRegister();
                    }
                }
            });

        }
        setActionBarOverlay(true);//actionbar 和内容重叠
        setActionBarBackground(null);
        setActionBarTitle("");
        getActivity().setResult(Activity.RESULT_FIRST_USER);
        // faceLoginOpen stays false when no user data exists.
        if (userData != null) {
            faceLoginOpen = userData.isFaceLoginOpen();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        changeLoginAccount = getActivity().getIntent().getBooleanExtra("KEY_CHANGE_LOGIN_ACCOUNT", false);

        // wxApi is created and registered here, before any click can reach sendWxAuth.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");

        // The guard keeps a single AdManager and list for this instance.
        if (adManager == null) {
            adInfoList = new ArrayList<>();
            adManager = new AdManager(getActivity());

        }
        bizLoginPopup = getActivity().getIntent().getBooleanExtra("biz_login_popup", false);
        setStatusBarShowState(2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A user who is already logged in skips this page. The last login time is stored under
        // LAST_LOGIN_TIME plus the account ID, so account 42 gives the key LAST_LOGIN_TIME42.
        if (getServiceDataMgr().isUserLogined() && !changeLoginAccount) {
            //记录登录时间
            long time = System.currentTimeMillis();
            if (getServiceDataMgr().getUserData() != null) {
                String id = getServiceDataMgr().getUserData().getAccountID();
                AppPreferences.store.put("LAST_LOGIN_TIME" + id, time);
            }
            this.getActivity().finish();
        }

        // Clearing the password on every resume runs the text watcher, which disables the login
        // button until a password is typed again.
        if (passwordEdit != null) {
            passwordEdit.setText("");
        }

        // WXEntryActivity keeps the wx auth response, and it is picked up here on resume. The 116
        // branch clears it only on success, so after a failed token request the next resume sends
        // the request again.
        BaseResp resp = WXEntryActivity.getAuthResp();

        // the flow will enter when come from Oauth login during the callback.
        if (null != resp && resp instanceof SendAuth.Resp) {
            SendAuth.Resp rp = (SendAuth.Resp) resp;
            // Only a response of type 1 triggers the token request, which carries the response
            // code.
            if(null != rp && rp.getType() == 1){
                showProgress(true);
                // to get token.
                getServiceDataMgr().getWXToken(HostUrls.getWXTokenUrl(), "", rp.code);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from the base class, and its views are looked up in onViewCreated.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen started with CANCEL_REQUEST_CODE that comes back canceled cancels this login as
        // well.
        if (requestCode == CANCEL_REQUEST_CODE && resultCode == Activity.RESULT_CANCELED) {
            getActivity().setResult(Activity.RESULT_CANCELED);
            getActivity().finish();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loginButton = ((Button) view.findViewById(R.id.login_btn));
        // The button starts disabled. updateLoginButton enables it once both fields qualify.
        loginButton.setEnabled(false);

        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        userLoginGroup = (LinearLayout) view.findViewById(R.id.user_login_group);
        thirdLoginGroup = (ViewGroup) view.findViewById(R.id.third_login_group);
        qqWeixinGroup = (ViewGroup) view.findViewById(R.id.login_qqweixin_group);

        // In bind mode only the phone and password form stays visible, and the third-party entry
        // points are hidden.
        if (thirdPartLogin) {
            thirdLoginGroup.setVisibility(View.GONE);
            qqWeixinGroup.setVisibility(View.GONE);
        }
        UserData userData = getServiceDataMgr().getUserData();

        phoneClearView = view.findViewById(R.id.close_phonenum_edit_imge);

        passwordToggleImage = (ImageView) view.findViewById(R.id.colose_pawsseword_edit_imge);

        passwordToggleImage.setImageDrawable(getResources().getDrawable(R.drawable.login_password_conceal_icon));

        phoneEdit = (EditText) view.findViewById(R.id.login_edit_phonenumber);
        phoneEdit.setInputType(InputType.TYPE_CLASS_TEXT);

        Editable etext = phoneEdit.getText();
        phoneEdit.setSelection(etext.length());

        loginStyleText = (TextView) view.findViewById(R.id.login_stype_text);
        loginStyleText.setOnClickListener(this);

        if (!changeLoginAccount && userData != null) {
            phoneEdit.setText(userData.getPhoneNumber());
        }

        // A thirdWho of resetPw makes thirdNickName the phone number to prefill. The watcher isn't
        // attached yet, so this alone leaves the button disabled.
        if (thirdWho != null && thirdWho.equals("resetPw") && thirdNickName != null) {
            phoneEdit.setText(thirdNickName);
        }

        passwordEdit = (EditText) view.findViewById(R.id.login_edit_password);
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT);

        passwordToggleImage.setImageDrawable(getResources().getDrawable(R.drawable.login_password_conceal_icon));
        // The password starts hidden, which matches passwordVisible being false and the conceal
        // icon.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        phoneEdit.addTextChangedListener(loginTextWatcher);

        if (!changeLoginAccount && userData != null) {
            passwordEdit.setText(userData.getPassword());
        }

        // The password watcher is attached only after the stored password has been set, so that
        // setText doesn't trigger it. The explicit updateLoginButton call below covers that case.
        passwordEdit.addTextChangedListener(loginTextWatcher);

        resultPromptText = (TextView) view.findViewById(R.id.result_prompt);

        phoneClearView.setOnClickListener(this);
        passwordToggleImage.setOnClickListener(this);
        view.findViewById(R.id.login_btn).setOnClickListener(this);
        view.findViewById(R.id.forget_pwd_btn).setOnClickListener(this);

        view.findViewById(R.id.ali_login).setOnClickListener(this);

        wxLoginView = view.findViewById(R.id.wx_login);
        wxLoginView.setOnClickListener(this);

        qqLoginView = view.findViewById(R.id.qq_login);
        qqLoginView.setOnClickListener(this);

        // check app install status and update layout.
        if (!checkAPP("com.tencent.mobileqq")) {
            qqLoginView.setVisibility(View.GONE);
        }

        if (!checkAPP("com.tencent.mm")) {
            wxLoginView.setVisibility(View.GONE);
        }

        if (thirdPartLogin) {
            // Bind mode relabels the button. The click then posts a bind request instead of a
            // plain login.
            loginButton.setText(getResources().getString(R.string.login_and_bind));
        }

        if (userData != null) {
            // Without this call, prefilled credentials would leave the button disabled, because
            // the watcher never saw the password being set.
            updateLoginButton(userData.getPhoneNumber(), userData.getPassword());
        }

        initKeyboard();
        keyboardTipsText = (TextView) userLoginGroup.findViewById(R.id.keyboard_tips_tv);
        keyboardTipsText.setText("示例安全键盘");
    }

    private void initKeyboard() {
        // KeyboardUtil gets the login group and the scroll view, with phoneEdit passed as the
        // other edit text. Only the password field gets the KeyboardTouchListener.
        keyboardUtil = new KeyboardUtil(getContext(), userLoginGroup, scrollView);
        keyboardUtil.setOtherEdittext(new EditText[]{phoneEdit});
        passwordEdit.setOnTouchListener(new KeyboardTouchListener(keyboardUtil,
                6, -1));

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The branch reads passwordVisible before the flip at the end, so the icon and input type
        // always switch to the opposite state.
        if (R.id.colose_pawsseword_edit_imge == id) {
            if (!passwordVisible) {
                passwordToggleImage.setImageDrawable(getResources().getDrawable(R.drawable.login_password_show_icon));
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                passwordToggleImage.setImageDrawable(getResources().getDrawable(R.drawable.login_password_conceal_icon));
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Keep the cursor
            Editable etext = passwordEdit.getText();
            // Changing the input type moves the cursor, and this puts it back after the last
            // character.
            Selection.setSelection(etext, etext.length());
            passwordVisible = !passwordVisible;
        } else if (R.id.close_phonenum_edit_imge == id) {
            phoneEdit.setText("");
        } else if (R.id.login_btn == id) {
            AppLog.d("login btn on clicked");
            String mPhoneNo = phoneEdit.getEditableText().toString().trim();
            String password = passwordEdit.getEditableText().toString().trim();
            // Uses the same 6-character minimum as updateLoginButton, on trimmed text. For
            // example, "  abc12 " trims to 5 characters and shows the error without sending any
            // request.
            if (password.length() < 6) {
                showResultInfo(R.string.password_too_invalid);
            } else {
                showProgress(true);

                // Bind mode sends the third-party union ID, open ID, provider code and auth code
                // together with the phone and password. Otherwise a plain login is sent with null
                // and 0 as the last two arguments.
                if (thirdPartLogin) {
                    AppLog.d("+++++++++++++++ login thbind unionId " + thirdUnionId + " fromWho " + thirdWho + " mPhoneNo " + mPhoneNo);
                    getServiceDataMgr().postTHBind(thirdUnionId, thirdOpenId, thirdWho, thirdAuthCode, mPhoneNo, password);
                } else {
                    getServiceDataMgr().userLogin(mPhoneNo, password, null, 0);
                }
            }
        } else if (R.id.forget_pwd_btn == id) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ResetPasswordActivity.class);

            // A non-empty trimmed phone field goes along as the phonenum extra. Empty input adds
            // no extra.
            String userName = phoneEdit.getEditableText().toString().trim();
            if (userName.length() > 0) {
                intent.putExtra("phonenum", userName);
            }
            getActivity().startActivity(intent);
        } else if (R.id.ali_login == id) {
            showProgress(true);
            // Progress stays on until the eventCallback branch that stores aliAuthResult hides it
            // and starts authAliPay.
            getServiceDataMgr().getAliLoginParam();
        } else if (R.id.qq_login == id) {
            // With isWxLogin false, an unregistered third-party result goes to the QQ user-info
            // query.
            isWxLogin = false;
            if (tencentHolder == null) {
                mQQAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());
                qqUiListener = new QQLoginListener();
            }

            // The QQ outcome reaches qqUiListener through onResultBack, which the host activity
            // calls with its activity result.
            mQQAuth.login(getActivity(), "all", qqUiListener);

        } else if (R.id.wx_login == id) {
            isWxLogin = true;
            sendWxAuth();
        } else if (R.id.login_stype_text == id) {
            // Switch to OTP login.
            Intent intent = new Intent(getActivity(), UserOtpLoginActivity.class);
            // Every third-party value read in onAttach is forwarded under the same key. CLEAR_TOP
            // and finish replace this screen instead of stacking another one on it.
            intent.putExtra("thirdPart", this.thirdPartLogin);
            intent.putExtra("biz_login_popup", this.bizLoginPopup);
            intent.putExtra("third_p_who", thirdWho);
            intent.putExtra("third_p_union_id", thirdUnionId);
            intent.putExtra("third_p_open_id", thirdOpenId);
            intent.putExtra("third_p_auth_code", thirdAuthCode);
            intent.putExtra("third_p_nick_name", thirdNickName);
            intent.putExtra("third_p_head_url", thirdHeadUrl);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_to_left);
            getActivity().finish();

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.d("UserLoginFragmenthandleDestory");
        // Progress is hidden on pause and on stop, so the spinner doesn't stay up while another
        // screen or SDK app is in front.
        showProgress(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing thirdPartLogin here means that login clicks after a restart take the plain
        // userLogin path in onClick.
        thirdPartLogin = false;
        AppLog.d("UserLoginFragmentonStop");
        showProgress(false);
    }

    private void sendWxAuth() {
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the snsapi_userinfo scope. The response is stored by WXEntryActivity and read
        // in onResume.
        req.scope = "snsapi_userinfo";
        wxApi.sendReq(req);
    }

    public boolean checkAPP(String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        ApplicationInfo applicationInfo;
        // A null or empty name returns false. For an installed package getApplicationInfo returns
        // info; for a missing one NameNotFoundException is turned into false.
        try {
            applicationInfo = getActivity().getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        if (applicationInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    public class QQLoginListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            // The response is cast to JSONObject. A missing key keeps the earlier token or ID, and
            // a JSONException is only printed. thirdPartyLogin runs with whatever values are held
            // either way.
            JSONObject jb = (JSONObject) response;
            AppLog.d("QQ INfo");
            if (null != jb) {
                try {
                    if (!jb.isNull("access_token")) {
                        qqAccessToken = jb.getString("access_token");
                    }
                    if (!jb.isNull("openid")) {
                        qqOpenId = jb.getString("openid");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                thirdPartyLogin(qqAccessToken, qqOpenId);
            }
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(UiError arg0) {

        }

        protected void parseQQInfo(JSONObject jb) {
        }
    }

    private void updateThirdData() {
        // Uploads the nickname and head URL that were kept from the third_p_* extras.
        getServiceDataMgr().updateTHData(thirdNickName, thirdHeadUrl);
    }

    private View wxLoginView;

    private View qqLoginView;

    @Override
    public void downloadCallback(String fileName, boolean succeeded, final Bitmap bmpImg, Object infos) {
        // Only downloads started by showAdDialog pass a List as infos, and other callbacks are
        // ignored.
        if (infos instanceof List) {
            // The dialog and adapter work runs on the UI thread because it touches views.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // 显示弹窗
                    adInfoList.clear();
                    // The list is rebuilt to hold exactly one entry with the downloaded bitmap,
                    // and a fresh adapter is built each time.
                    AdInfo adInfo = new AdInfo();
                    adInfo.setShowImage(bmpImg);

                    adInfoList.add(adInfo);
                    adPagerAdapter = new AdPagerAdapter(getContext());
                    adPagerAdapter.setAds(adInfoList);

                    adManager.setDialogAdapter(adPagerAdapter);
                    adManager.setDialogCloseable(true);
                    adManager.setOverScreen(true).setPageTransformer(new DepthPageTransformer());
                    adPagerAdapter.notifyDataSetChanged();
                    adManager.setBounciness(20.0).setSpeed(4.0).showAdDialog(-13);

                }
            });
        }

    }

    /**
     * Public and static, so every instance shares it. It is set true when the ad dialog is closed
     * or its image leads to navigation, and reset in onActivityCreated.
     */
    public static boolean isClickQudaoDialogWindow = false;

    /**
     * Kept so the AdPagerAdapter click handler can read the first content item.
     */
    private CMS cmsContent = null;

    private void showAdDialog(final CMS cms, String couponCode) {
        cmsContent = cms;
        // Nothing is set up unless the content list has a non-null first item.
        if (cms != null && cms.getContentList() != null && cms.getContentList().size() > 0 && cms.getContentList().get(0) != null) {
            adManager.setOnCloseClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Closing the dialog marks the flag, dismisses it and ends the login page.
                    isClickQudaoDialogWindow = true;
                    adManager.dismissAdDialog();
                    getActivity().finish();
                }
            });

            adManager.setOnImageClickListener(new AdManager.OnImageClickListener() {

                @Override
                public void onImageClick(View v, AdInfo advInfo) {
                    // The event name embeds the first item's material ID, so ID 7 gives
                    // eventid:A_7_show.
                    EventTracker.getInstance().onEvent("eventid:A_" + cms.getContentList().get(0).getMaterialId() + "_show");
                    /**
                     * 此处可以做界面跳转
                     */
                    if (!AccountNumberUtils.isEmpty(cms.getContentList().get(0).getGoToUrl())) {
                        // An item with a go-to URL is opened through CmsItemNavigator with login
                        // checking on. An item without one just closes the page.
                        CmsItemNavigator.with(getActivity()).from(UserLoginFragment.this).setCheckLogin(true).open((Object) cms.getContentList().get(0), false).start();
                    } else {
                        getActivity().finish();
                    }

                }
            });

            // The downloaded image comes back in downloadCallback, with adInfoList as its infos
            // argument.
            startDownloadImage(cms.getContentList().get(0).getImgUrl(), adInfoList, this);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final int action = event.getAction();
        // Back with face login on exits the whole app. The key event still reaches super.onKeyDown
        // in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_DOWN) {
            UserData userData = getServiceDataMgr().getUserData();
            if (userData != null && userData.isFaceLoginOpen()) {
                getServiceDataMgr().exitMinoFenApp();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean eventCallback(int iEventID, Object tag, int iRet, String objErrorInfo, Object data) {

        // bProcessed tells the caller whether this fragment consumed the event. IDs that match no
        // branch go to the base class.
        boolean bProcessed = false;

        AppLog.d("eventCallback" + iEventID);
        // Events tagged alipush are consumed without any further work.
        if ("alipush".equals(tag)) {
            bProcessed = true;
        } else if (iEventID == 103) {
            AppLog.d("userLoginResult ----" + iRet + " :" + objErrorInfo);
            showProgress(false);
            // A non-zero iRet means failure, and objErrorInfo is shown as the message.
            if (iRet != 0) {
                showResultInfo(objErrorInfo);
            } else {
                // When checkDeviceAndSaveUserInfo(true) returns true, the login hands off to
                // handleLoginSuccess and the progress stays shown. When it returns false, the user
                // is sent to device verification instead.
                if (DeviceLoginManager.getInstance().checkDeviceAndSaveUserInfo(true)) {
                    DeviceLoginManager.getInstance().handleLoginSuccess(this);
                    showProgress(true);
                } else {
                    // go to login verify.
                    startActivity(new Intent(getContext(), LoginVerifyActivity.class));
                }
            }
            bProcessed = true;

        } else if (iEventID == 113) {
            showProgress(false);
            if (iRet == 0) {
                // On success the account ID is reported to the tracker, the last login time is
                // stored and the alipush account is rebound. Then updateThirdData uploads the
                // third-party nickname and head URL.
                UserData userData = getServiceDataMgr().getUserData();
                if (userData != null) {
                    EventTracker.getInstance().onUserLogin(userData.getAccountID());
                    long time = System.currentTimeMillis();
                    String id = userData.getAccountID();
                    AppPreferences.store.put("LAST_LOGIN_TIME" + id, time);

                    // rebind ALI push.
                    getModuleDataServiceMgrVersion200().bindPushAccount("alipush", id);
                }

                AppLog.d("EVENT_POST_TH_BIND EVENT_UPDATE_TH_DATA1");
                showProgress(true);
                updateThirdData();
            } else {
                showResultInfo(objErrorInfo);
            }

            bProcessed = true;
        } else if (iEventID == 118) {
            showProgress(false);
            if (iRet == 0) {
                // On success the login screen finishes. On failure the error text is shown.
                getActivity().finish();
                AppLog.d("EVENT_POST_TH_BIND EVENT_UPDATE_TH_DATA2");
            } else {
                AppLog.d("EVENT_POST_TH_BIND EVENT_UPDATE_TH_DATA2 false");
                showResultInfo(objErrorInfo);
            }

            bProcessed = true;
        } else if (iEventID == 108) {
            showProgress(false);
            bProcessed = true;
        } else {
            // This branch doesn't set bProcessed and sits outside the else-if chain below, so the
            // event also reaches super.eventCallback through the final else. tag must be a String
            // here.
            if (iEventID == 3029 && ((String) tag).equals("app_channel_market_popup")) {
                if (iRet == 0) {
                    AppLog.d("getCMSpop info");
                    CMS cms = (CMS) data;
                    // The popup is used only when the caller passed biz_login_popup and the code
                    // matches. No content, a different code or a failed request all cancel and
                    // close the page.
                    if (bizLoginPopup && cms.getCode().equals("app_channel_market_popup")) {
                        List<CMS.CMSItem> contentList = cms.getContentList();
                        if (contentList != null && contentList.size() > 0 && contentList.get(0) != null) {
                            CMS.CMSItem item = contentList.get(0);
                            // An extroInfo of "1" opens the go-to URL directly and closes the
                            // page. Any other value shows the ad dialog instead.
                            if (item.extroInfo.equals("1")) {
                                CmsItemNavigator.with(getActivity()).open((Object) item.getGoToUrl(), false).start();
                                getActivity().finish();
                            } else {
                                showAdDialog(cms, "");
                            }
                        } else {
                            getActivity().setResult(Activity.RESULT_CANCELED);
                            getActivity().finish();
                        }
                    } else {
                        getActivity().setResult(Activity.RESULT_CANCELED);
                        getActivity().finish();
                    }

                } else {
                    getActivity().setResult(Activity.RESULT_CANCELED);
                    getActivity().finish();
                }
            }

            // 获取微信access Token
            if (iEventID == 116) {
                showProgress(false);
                if (iRet == 0) {
                    // The third-party login with type 1 is sent only when the token and the open
                    // ID are both non-empty. wxInfo is kept for the user-info step that follows.
                    wxInfo = (WXInfo) data;
                    if (!AccountNumberUtils.isEmpty(wxInfo.getAccess_token()) && !AccountNumberUtils.isEmpty(wxInfo.getOpenid())) {
                        showProgress(true);
                        AppLog.d("wxinfo======>unioniwxinfo======>unionid===>" + wxInfo.getUnionId());
                        getServiceDataMgr().thirdPartyUserLogin(wxInfo.getUnionId(), wxInfo.getAccess_token(), wxInfo.getOpenid(), 1);
                    }

                    // Clearing the stored auth response stops onResume from requesting a token
                    // again with the same code.
                    WXEntryActivity.clearAuthResp();
                }

                bProcessed = true;
            } else if (iEventID == 117) {
                showProgress(false);
                if (iRet == 0) {
                    // Expects wxInfo from the token step. It copies the union ID, head image and
                    // nickname from data, then hands everything to the bind screen with who set to
                    // "1".
                    wxInfo.setUnionId(((WXInfo) data).getUnionId());
                    wxInfo.setHeadimgurl(((WXInfo) data).getHeadimgurl());
                    wxInfo.setNickname(((WXInfo) data).getNickname());
                    wxInfo.setHeadimgurl(((WXInfo) data).getHeadimgurl());
                    wxInfo.setUnionId(((WXInfo) data).getUnionId());

                    navToBindActivity("1", wxInfo.getUnionId(), wxInfo.getOpenid(), wxInfo.getAccess_token(), wxInfo.getNickname(), wxInfo.getHeadimgurl());
                }

                bProcessed = true;
            } else if (iEventID == 104) {
                showProgress(false);
                if (iRet == 0) {
                    UserLoginState userLogin = (UserLoginState) data;

                    if (userLogin != null) {
                        // A registered account stores the login time and rebinds push. It then
                        // requests account info and the CMS entry whose code the popup branch
                        // above checks.
                        if (userLogin.isRegister()) {
                            long time = System.currentTimeMillis();
                            if (getServiceDataMgr().getUserData() != null) {
                                String id = getServiceDataMgr().getUserData().getAccountID();
                                AppPreferences.store.put("LAST_LOGIN_TIME" + id, time);

                                // rebind ALI push.
                                getModuleDataServiceMgrVersion200().bindPushAccount("alipush", id);
                            }

                            showProgress(true);
                            getServiceDataMgr().getUserAccountInfo("");
                            getModuleDataServiceMgrVersion200().getMainCMS("app_channel_market_popup", "", "", "");
                        } else {
                            // WEIXIN FLOW
                            if (isWxLogin) {
                                // Query wei xin detail information.
                                if (wxInfo != null) {
                                    showProgress(true);
                                    // The user-info URL is built from the stored token and open ID
                                    // with lang=zh_CN.
                                    String sBaseURL = "https://api.weixin.qq.com/sns/userinfo?access_token=" + wxInfo.getAccess_token() + "&openid=" + wxInfo.getOpenid() + "&lang=zh_CN";
                                    getServiceDataMgr().getWXUserInfo(sBaseURL, wxInfo.getAccess_token(), wxInfo.getOpenid());
                                }

                            } else {
                                // QQ FLOW
                                UserInfo userInfo = new UserInfo(getActivity(), mQQAuth.getQQToken());
                                // UserInfo is built from mQQAuth's token, so mQQAuth must already
                                // exist from a QQ click.
                                showProgress(true);
                                userInfo.getUserInfo(new IUiListener() {

                                    @Override
                                    public void onComplete(Object response) {
                                        JSONObject jsonObject = (JSONObject) response;
                                        String qqImageUrl = "";
                                        String qqNickName = "";
                                        AppLog.d("QQ USER INfo" + jsonObject.toString());
                                        try {
                                            // A missing key keeps an empty string, so the bind
                                            // screen gets a blank image or nickname.
                                            if (!jsonObject.isNull("figureurl_qq_1")) {
                                                qqImageUrl = jsonObject.getString("figureurl_qq_1");
                                            }

                                            if (!jsonObject.isNull("nickname")) {
                                                qqNickName = jsonObject.getString("nickname");
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        showProgress(false);
                                        // QQ binds use who "2", an empty union ID, and the open ID
                                        // and token held from QQLoginListener.
                                        navToBindActivity("2", "", qqOpenId, qqAccessToken, qqNickName, qqImageUrl);
                                    }

                                    @Override
                                    public void onError(UiError e) {
                                        showProgress(false);
                                        showResultInfo(R.string.get_user_info_fail);
                                    }

                                    @Override
                                    public void onCancel() {
                                        showProgress(false);
                                    }
                                });
                            }
                        }
                    }

                } else {
                    showResultInfo(objErrorInfo);
                }

                bProcessed = true;
            } else if (iEventID == 114) {
                showProgress(false);
                if (iRet == 0) {
                    // data is the auth info string that authAliPay passes to AuthTask.
                    aliAuthResult = (String) data;
                    authAliPay();
                } else {
                    showResultInfo(objErrorInfo);
                }

                bProcessed = true;
            } else if (iEventID == 115) {
                AppLog.d("ThirdPart Register state EVENT_POST_ALI_LOGIN" + iRet);
                showProgress(false);
                if (iRet == 0) {
                    UserLoginState userLogin = (UserLoginState) data;
                    if (userLogin != null) {
                        // A registered account finishes the page and returns true at once, without
                        // reaching the shared bProcessed assignment.
                        if (userLogin.isRegister()) {
                            long time = System.currentTimeMillis();
                            if (getServiceDataMgr().getUserData() != null) {
                                String id = getServiceDataMgr().getUserData().getAccountID();
                                AppPreferences.store.put("LAST_LOGIN_TIME" + id, time);

                                // rebind ALI push.
                                getModuleDataServiceMgrVersion200().bindPushAccount("alipush", id);
                            }

                            AppLog.d("ThirdPart Register state have register");
                            getActivity().finish();
                            return true;
                        } else {
                            AppLog.d("ThirdPart Register state have not register");
                            // An unregistered account goes to the bind screen with who "3", using
                            // the open ID and auth code parsed in authAliPay.
                            navToBindActivity("3", "", thirdOpenId, thirdAuthCode, "", "");
                        }
                    } else {
                        AppLog.d("ThirdPart Register state get data error");
                        showResultInfo(R.string.get_user_info_fail);
                    }
                } else {
                    showResultInfo(R.string.get_login_info_fail);
                }

                bProcessed = true;
            } else {
                bProcessed = super.eventCallback(iEventID, tag, iRet, objErrorInfo, data);
            }
        }

        return bProcessed;
    }

    private void authAliPay() {
        // AuthTask.auth returns its result directly, so it runs on a new thread. The values it
        // parses then feed postAliLogin on that same thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AuthTask authTask = new AuthTask(getActivity());
                String result = authTask.auth(aliAuthResult);
                AppLog.d("Result received");
                if (result != null && !result.isEmpty()) {
                    // The result is split on ';' and needs at least three parts. The first holds
                    // the status, which must read 9000, and the third holds '&'-separated fields.
                    String[] splitResult = result.split(";");
                    AppLog.d("Result " + splitResult.length);
                    if (splitResult.length > 2) {
                        // extractResultField drops everything up to and including the first '{',
                        // plus the last character. For example, resultStatus={9000} yields 9000.
                        if (extractResultField(splitResult[0], "{").equals("9000")) {
                            result = extractResultField(splitResult[2], "{");
                            if (result != null && !result.isEmpty()) {
                                splitResult = result.split("&");
                                for (String str : splitResult) {
                                    // Fields are matched by substring, and the value is taken
                                    // between the first quote and the last character. For example,
                                    // alipay_open_id="abc" gives abc.
                                    if (str.contains("alipay_open_id")) {
                                        thirdOpenId = extractResultField(str, "\"");
                                        AppLog.d("Result" + str + " openId" + thirdOpenId);
                                    }
                                    if (str.contains("auth_code")) {
                                        thirdAuthCode = extractResultField(str, "\"");
                                        AppLog.d("Result authCode received");
                                    }
                                }

                                // postAliLogin with type 3 is sent only when both values are
                                // non-empty. Otherwise nothing further happens, and the progress
                                // has already been hidden.
                                if (thirdOpenId != null && !thirdOpenId.isEmpty() && thirdAuthCode != null && !thirdAuthCode.isEmpty()) {
                                    AppLog.d("Result Post Login Event");

                                    getServiceDataMgr().postAliLogin(thirdOpenId, 3, thirdAuthCode);
                                }
                            }
                        } else {
                            AppLog.d("Result code is error");
                        }
                    } else {
                        AppLog.d("Result number is error");
                    }
                }
            }
        }).start();
    }

    private void showConfirmDialog(String content) {
        // Builds a full-screen popup over the login group. Cancel only dismisses it; confirm
        // closes this page and opens SetPwActivity.
        final PopupWindow confirmWindow = new PopupWindow();
        View popupWindowView = LayoutInflater.from(getContext()).inflate(R.layout.framework_confirm_dialog, null);
        popupWindowView.setBackgroundColor(getActivity().getResources().getColor(R.color.popupwindow_bg));
        confirmWindow.setContentView(popupWindowView);
        confirmWindow.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        confirmWindow.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);

        TextView contentText = (TextView) popupWindowView.findViewById(R.id.confirm_dialog_content);
        TextView successText = (TextView) popupWindowView.findViewById(R.id.confirm_dialog_success);
        TextView cancelText = (TextView) popupWindowView.findViewById(R.id.confirm_dialog_cancel);
        contentText.setText(content);
        cancelText.setText(getActivity().getResources().getString(R.string.next_time_do));
        cancelText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmWindow.dismiss();
            }
        });

        successText.setText(getActivity().getResources().getString(R.string.set_pw));
        successText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                confirmWindow.dismiss();
                getActivity().finish();
                Intent intent = new Intent(getActivity(), SetPwActivity.class);
                startActivity(intent);
            }
        });

        confirmWindow.showAtLocation((View) getActivity().findViewById(R.id.user_login_group), Gravity.FILL, 0, 0);
    }

    private String extractResultField(String str, String key) {
        // Copies from just after the first key to one character before the end. If the key is
        // absent, indexOf gives -1, so the copy starts at index 0.
        String value = str.substring(str.indexOf(key) + 1, str.length() - 1);
        return value;
    }

    public void navToBindActivity(String whoUnionId, String unionid, String openid, String authCode, String nickName, String headUrl) {
        // Does nothing when the fragment is detached.
        if(getActivity() != null) {
            UserData userData = getServiceDataMgr().getUserData();
            if (userData != null && !AccountNumberUtils.isEmpty(userData.getAccountID())) {
                // rebind ALI push.
                getModuleDataServiceMgrVersion200().bindPushAccount("alipush", userData.getAccountID());
            }


            // finish() comes before startActivity, so the register screen replaces this one.
            // getActivity() can still be used within this call.
            getActivity().finish();

            Intent intent = new Intent();
            intent.setClass(getActivity(), UserRegisterActivity.class);
            // The keys match the ones onAttach reads, so the register screen receives thirdPart
            // true plus the identity of the chosen provider.
            intent.putExtra("thirdPart", true);
            intent.putExtra("third_p_who", whoUnionId);
            intent.putExtra("third_p_union_id", unionid);
            intent.putExtra("third_p_open_id", openid);
            intent.putExtra("third_p_auth_code", authCode);
            intent.putExtra("third_p_nick_name", nickName);
            intent.putExtra("third_p_head_url", headUrl);
            startActivity(intent);
        }
    }

    /**
     * Shows the phone clear icon only while the phone field has focus and holds text.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (phoneEdit.getText().length() > 0) {
                    phoneClearView.setVisibility(View.VISIBLE);
                } else {
                    phoneClearView.setVisibility(View.INVISIBLE);
                }
            } else {
                phoneClearView.setVisibility(View.INVISIBLE);
            }
        }
    };

    private TextWatcher loginTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skipped when detached. Otherwise it shows the clear icon only for a non-empty phone
            // field, and re-checks the login button after every edit of either field.
            if (getActivity() != null) {
                if (phoneEdit.getText().length() > 0) {
                    phoneClearView.setVisibility(View.VISIBLE);
                } else {
                    phoneClearView.setVisibility(View.INVISIBLE);
                }

                String userName = phoneEdit.getEditableText().toString().trim();
                String userPassword = passwordEdit.getEditableText().toString().trim();
                updateLoginButton(userName, userPassword);
            }

        }
    };

    private void updateLoginButton(String userName, String userPassword) {
        // The phone check uses the field's raw length, while the password is trimmed. Phone "138"
        // with password "abcdef" enables the button; password "abc" disables it.
        if (phoneEdit.getText().length() > 0 && userPassword.length() >= 6) {
            loginButton.setBackground(getResources().getDrawable(R.drawable.btn_able));
            loginButton.setEnabled(true);
        } else {
            loginButton.setBackground(getResources().getDrawable(R.drawable.btn_disable));
            loginButton.setEnabled(false);
        }
    }

    private void thirdPartyLogin(String accessToken, String openId) {
        showProgress(true);

        // Passes an empty union ID and type 2, where the wx call passes the union ID and type 1.
        getServiceDataMgr().thirdPartyUserLogin("", accessToken, openId, 2);

    }

    @Override
    public void onResultBack(int requestCode, int resultCode, Intent data) {
        // Hands the activity result to the QQ SDK, so qqUiListener receives the login outcome.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqUiListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.d("+++++++++++++++++=== login destory");
    }

    /**
     * Pager adapter over ad entries, where each page's key object is its inflated view.
     */
    public class AdPagerAdapter extends PagerAdapter {

        private Context mContext;
        private List<AdInfo> ads;

        public AdPagerAdapter(Context context) {
            mContext = context;
        }

        public void setAds(List<AdInfo> ads) {
            this.ads = ads;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return ads != null ? ads.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity works because instantiateItem returns the page view itself.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.viewpager_item, null);

            // With no ads, the view is returned without being added to the container.
            if (ads != null) {

                final AdInfo info = ads.get(position);
                ImageView sdv = (ImageView) itemView.findViewById(R.id.simpleDraweeView);

                container.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                sdv.setVisibility(View.VISIBLE);
                // The bitmap is the one placed in the entry by downloadCallback.
                sdv.setImageBitmap(info.getShowImage());
                sdv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        /**
                         * 此处可以做界面跳转
                         */
                        if (cmsContent != null && cmsContent.getContentList() != null && cmsContent.getContentList().size() > 0) {
                            if (!AccountNumberUtils.isEmpty(cmsContent.getContentList().get(0).getGoToUrl())) {
                                CmsItemNavigator.with(getActivity()).from(UserLoginFragment.this).setCheckLogin(true).open((Object) cmsContent.getContentList().get(0), false).start();
                                adManager.dismissAdDialog();
                                isClickQudaoDialogWindow = true;
                            } else {
                                adManager.dismissAdDialog();
                                getActivity().finish();
                            }
                        } else {
                            adManager.dismissAdDialog();
                            getActivity().finish();
                        }

                    }
                });

            }

            return itemView;
        }
    }

    void startRegister() {
        Intent intent = new Intent();
        intent.putExtra("phomenum", "");
        intent.setClass(getActivity(), UserRegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request goes through the activity, so REGISTER_REQUEST_CODE comes back in the
        // activity's onActivityResult.
        getActivity().startActivityForResult(intent, REGISTER_REQUEST_CODE);
        getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_to_left);
    }
}
