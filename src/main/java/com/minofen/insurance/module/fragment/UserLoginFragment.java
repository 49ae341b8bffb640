/*
 * Runs the account login screen, which offers password login, binding a third-party account to a
 * password account, and WeChat, QQ and Alipay sign-in. Each action starts an asynchronous request
 * through getServiceDataMgr() and shows a progress indicator. Results come back through
 * eventCallback, which branches on numeric event ids and either moves to the next step or shows an
 * error. Third-party sign-ins chain several requests, with tokens and open ids kept in fields
 * between callbacks. Unregistered third-party users are sent to UserRegisterActivity. Registered
 * users get account info and a CMS popup request, and that popup decides whether the screen shows
 * an ad dialog or finishes.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.tauth.IUiListener;
import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.HostUrls;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.datatransaction.jsonbeans.UserLoginState;
import com.minofen.insurance.datatransaction.jsonbeans.WXInfo;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.insurance.ui.activity.ResetPasswordActivity;
import com.minofen.insurance.ui.activity.SetPwActivity;
import com.minofen.insurance.ui.activity.UserRegisterActivity;
import com.minofen.insurance.ui.dialog.AdManager;
import com.minofen.user.advert.AdInfo;
import com.minofen.insurance.wxapi.WXEntryActivity;
import com.ziyeyouhu.library.KeyboardTouchListener;
import com.ziyeyouhu.library.KeyboardTouchListener;
import com.ziyeyouhu.library.KeyboardUtil;

import com.tencent.connect.auth.QQAuth;

import com.za.tracker.EventTracker;

import com.tencent.connect.UserInfo;

import com.minofen.insurance.ui.dialog.transformer.DepthPageTransformer;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment behind the login screen. It is the click listener for every control on the page and the
 * ImageDownloadCallback that receives the popup ad image.
 */
@LogPageName(name = "UserLoginFragment")
public class UserLoginFragment extends FragmentBaseAll implements View.OnClickListener, ImageManager.ImageDownloadCallback {
    /**
     * Phone-number field. It is prefilled from saved user data unless the account is being
     * changed, and its text change clears or shows the clear icon.
     */
    private EditText phoneEdit;
    /**
     * Password field. It uses the custom secure keyboard set up in setUpPasswordKeyboard, and
     * onResume clears it every time the screen comes back.
     */
    private EditText passwordEdit;
    private ViewGroup thirdLoginGroup;
    private ViewGroup qqWeixinGroup;
    private TextView resultPromptView;
    private TextView loginTypeText;
    private Button loginButton;
    private View wxLoginView;
    private View qqLoginView;
    private ImageView passwordToggleImage;
    private View clearPhoneImage;
    private List<AdInfo> adList;

    /**
     * Set to null here and not assigned anywhere in this class.
     */
    private IWXAPI wxApiHolder = null;
    /**
     * Auth parameter string returned with event 114 and passed unchanged to the Alipay AuthTask in
     * startAlipayAuth.
     */
    private String alipayAuthInfo = "";
    /**
     * Starts as the "third_p_auth_code" intent extra. For Alipay it is overwritten with the
     * auth_code parsed in startAlipayAuth and then sent to postAliLogin.
     */
    private String authCode = "";
    /**
     * Starts as the "third_p_open_id" intent extra. It is overwritten by the Alipay parse and used
     * for binding and for navToBindActivity with who "3".
     */
    private String openId = "";
    /**
     * WeChat token data stored when event 116 arrives. Event 117 adds the nickname and head image,
     * and event 104 reads it to build the user-info request.
     */
    private WXInfo wxInfo = null;
    /**
     * Created and registered in onCreate, before any click can call sendWxAuthRequest.
     */
    private IWXAPI wxApi = null;

    private Tencent qqLoginHelper = null;
    /**
     * QQ auth instance created on the first QQ click. Event 104 later reads its token to fetch the
     * QQ profile.
     */
    public QQAuth mQQAuth = null;
    IUiListener qqLoginListener = null;
    /**
     * Tells event 104 which provider the pending third-party login came from: true after a WeChat
     * click, false after a QQ click.
     */
    private boolean isWxLogin = true;
    /**
     * Filled by QqLoginListener from the QQ login response and reused when the bind screen is
     * opened with who "2".
     */
    private String qqAccessToken = "";
    private String qqOpenId = "";
    /**
     * Copied from UserData in onActivityCreated.
     */
    boolean faceLoginEnabled = false;

    /**
     * Read from the "KEY_CHANGE_LOGIN_ACCOUNT" extra. When true, saved credentials are not
     * prefilled and an existing login does not close the screen.
     */
    boolean isChangeLoginAccount = false;
    /**
     * False while the password is hidden. Each tap on the eye icon flips it after the input type
     * has been switched.
     */
    boolean pwShowFlag = false;
    /**
     * True when this screen binds a third-party account instead of logging in directly. onStop
     * resets it and onResume re-reads it from the intent, so it always matches the current intent
     * when the user can interact.
     */
    boolean isThirdPart = false;
    /**
     * The third-party values below come from intent extras. For the "resetPw" origin the nickname
     * extra holds a phone number that is copied into the phone field.
     */
    private String thirdPartNickName = "";
    private String thirdPartHeadUrl = "";
    private String thirdPartWho = "";
    /**
     * Request code for the register page, which is started through the activity, so its result
     * goes to the activity and not to this fragment.
     */
    static final int REGISTER_REQUEST_CODE = 0x120;
    /**
     * When a result with this code comes back cancelled, the cancellation is passed on to the
     * caller and the screen closes.
     */
    static final int BACK_REQUEST_CODE = 99;
    LinearLayout loginGroup;
    ScrollView scrollView;
    /**
     * Custom keyboard helper attached to loginGroup and scrollView in setUpPasswordKeyboard.
     */
    KeyboardUtil keyboardHelper;
    TextView keyboardTipsView;

    /**
     * Created once in onCreate together with adList. It shows the post-login popup ad dialog.
     */
    private AdManager adManager = null;
    private AdPagerAdapter adPagerAdapter = null;

    /**
     * From the "biz_login_popup" extra. Only when true can event 3029 show a popup or navigate;
     * otherwise login ends the activity with RESULT_CANCELED.
     */
    private boolean isBizLoginPopup = false;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // isThirdPart is read only when extras exist, so it stays false for an intent that has
        // none.
        if (activity.getIntent().getExtras() != null) {
            isThirdPart = activity.getIntent().getBooleanExtra("thirdPart", false);
        }
        Intent it = getActivity().getIntent();
        if (it != null) {
            openId = it.getStringExtra("third_p_open_id");
            authCode = it.getStringExtra("third_p_auth_code");
            thirdPartNickName = it.getStringExtra("third_p_nick_name");
            thirdPartHeadUrl = it.getStringExtra("third_p_head_url");
            thirdPartWho = it.getStringExtra("third_p_who");
            AppLog.log("Third part opeid=" + openId + "authCode=" + authCode + "nickName=" + thirdPartNickName + "headUrl=" + thirdPartHeadUrl + "fromWho=" + thirdPartWho);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The default result is RESULT_FIRST_USER, so a caller can tell that the screen closed
        // without a specific outcome. Later code replaces it with RESULT_CANCELED in the cancel
        // paths.
        getActivity().setResult(Activity.RESULT_FIRST_USER);
        setHasOptionsMenu(true);
        UserData ud = getServiceDataMgr().getUserData();

        // The back arrow and the "register" action are installed only when face login is off or
        // there is no user data. With face login on, the bar keeps no panels.
        if (ud == null || ud != null && !ud.isFaceLoginOpen()) {
            ActionBarPanel.BasePanelAdapter panelAdapter =
                    new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
            panelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
            setActionBarPanel(panelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                @Override
                public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View v, int position) {
                    getActivity().finish();
                }
            });

            ActionBarPanel.BasePanelAdapter registerAdapter =
                    new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
            registerAdapter.addPanel(null, "我要注册", getResources().getColor(R.color.minofen_normal_green_color));
            // The listener is shared by both sides: the left tap finishes the activity and the
            // right tap opens the register page.
            setActionBarPanel(panelAdapter, registerAdapter, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                @Override
                public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View v, int position) {
                    if (panelType == ActionBarPanel.PanelSide.LEFT) {
                        getActivity().finish();
                    } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                        openRegisterPage();
                    }
                }
            });
        }

        // The action bar is overlaid, transparent and untitled, so the login layout draws under
        // it.
        setActionBarOverlay(true);
        setActionBarBackground(null);
        setActionBarTitle("");

        getActivity().setResult(Activity.RESULT_FIRST_USER);

        // faceLoginEnabled stays false when there is no user data.
        if (ud != null) {
            faceLoginEnabled = ud.isFaceLoginOpen();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When true, this flag prevents the onResume auto-finish and the credential prefill in
        // onViewCreated.
        isChangeLoginAccount = getActivity().getIntent().getBooleanExtra("KEY_CHANGE_LOGIN_ACCOUNT", false);

        // The WeChat SDK needs the app registered on this IWXAPI before sendReq can start the
        // WeChat authorization in sendWxAuthRequest.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");

        // The guard means a second onCreate on the same instance keeps the existing ad manager and
        // list.
        if (adManager == null) {
            adList = new ArrayList<>();
            adManager = new AdManager(getActivity());
        }

        isBizLoginPopup = getActivity().getIntent().getBooleanExtra("biz_login_popup", false);
        setStatusBarShowState(2);
    }

    @Override
    public void onResume() {
        // Covers two re-entry cases: a user who is already logged in closes the screen, and a
        // WeChat authorization that finished in WXEntryActivity continues here.
        super.onResume();
        isThirdPart = getActivity().getIntent().getBooleanExtra("thirdPart", false);
        // Stores the current time under "LAST_LOGIN_TIME" plus the account id before closing, the
        // same key the login success paths write.
        if (getServiceDataMgr().isUserLogined() && !isChangeLoginAccount) {
            long timeStamp = System.currentTimeMillis();
            if (getServiceDataMgr().getUserData() != null) {
                String accountId = getServiceDataMgr().getUserData().getAccountID();
                AppSettings.prefs.put("LAST_LOGIN_TIME" + accountId, timeStamp);
            }

            // finish() does not return early, so the password clear and the WeChat response check
            // below still run.
            getActivity().finish();
        }
        if (passwordEdit != null) {
            passwordEdit.setText("");
        }
        // WXEntryActivity holds the WeChat response after WeChat returns to the app. It is cleared
        // only when event 116 succeeds, so until then every onResume can resend the token request.
        BaseResp  resp = WXEntryActivity.getAuthResp();

        if (resp != null) {
            if (resp instanceof SendAuth.Resp)
            {
                SendAuth.Resp r = (SendAuth.Resp) resp;
                // 1: response to a WeChat auth request
                if (r != null && r.getType() == 1) {
                    showProgress(true);
                    // Exchanges the WeChat auth code for a token. The reply arrives as event 116.
                    getServiceDataMgr().getWXToken(HostUrls.getWXTokenUrl(), "", r.code);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only BACK_REQUEST_CODE with RESULT_CANCELED is handled. Every other request code or
        // result is left to the superclass call above.
        if (requestCode == BACK_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_CANCELED) {
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
                return;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds all controls, hides the social login groups in binding mode, prefills credentials,
        // then sets the initial login button state from the fields.
        super.onViewCreated(view, savedInstanceState);

        loginButton = (Button)view.findViewById(R.id.login_btn);
        loginButton.setEnabled(false);
        scrollView = (ScrollView)view.findViewById(R.id.scrollView);
        loginGroup = (LinearLayout)view.findViewById(R.id.user_login_group);
        thirdLoginGroup = (ViewGroup) view.findViewById(R.id.third_login_group);
        qqWeixinGroup = (ViewGroup) view.findViewById(R.id.login_qqweixin_group);
        // In binding mode the user already came from a third party, so the third-party entry
        // points are hidden.
        if (isThirdPart) {
            thirdLoginGroup.setVisibility(View.GONE);
            qqWeixinGroup.setVisibility(View.GONE);
        }
        UserData ud = getServiceDataMgr().getUserData();
        clearPhoneImage = view.findViewById(R.id.close_phonenum_edit_imge);
        passwordToggleImage = (ImageView) view.findViewById(R.id.colose_pawsseword_edit_imge);


        // This icon is replaced below by the conceal icon. The final hidden-password state matches
        // pwShowFlag starting as false.
        passwordToggleImage.setImageDrawable(getResources().getDrawable(R.drawable.login_password_show_icon));
        phoneEdit = (EditText) view.findViewById(R.id.login_edit_phonenumber);
        phoneEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        Editable etext = phoneEdit.getText();
        phoneEdit.setSelection(etext.length());
        loginTypeText = (TextView) view.findViewById(R.id.login_stype_text);
        loginTypeText.setOnClickListener(this);

        if (!isChangeLoginAccount && ud != null) {
            phoneEdit.setText(ud.getPhoneNumber());
        }
        // The "resetPw" origin reuses the nickname extra to carry the phone number, and it
        // overrides the saved phone number set above.
        if (null != thirdPartWho && thirdPartWho.equals("resetPw") && null != thirdPartNickName) {
            phoneEdit.setText(thirdPartNickName);
        }

        passwordEdit = (EditText) view.findViewById(R.id.login_edit_password);
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        passwordToggleImage.setImageDrawable(getResources().getDrawable(R.drawable.login_password_conceal_icon));
        // The input type is set a second time with the password variation, so the field starts
        // masked.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        phoneEdit.addTextChangedListener(inputTextWatcher);

        // The watcher is added before the password prefill, so setting the saved password fires it
        // and updates the button.
        if (!isChangeLoginAccount && ud != null) {
            passwordEdit.setText(ud.getPassword());
        }
        passwordEdit.addTextChangedListener(inputTextWatcher);
        resultPromptView = (TextView) view.findViewById(R.id.result_prompt);

        clearPhoneImage.setOnClickListener(this);
        passwordToggleImage.setOnClickListener(this);
        view.findViewById(R.id.login_btn).setOnClickListener(this);
        view.findViewById(R.id.forget_pwd_btn).setOnClickListener(this);
        view.findViewById(R.id.ali_login).setOnClickListener(this);
        wxLoginView = view.findViewById(R.id.wx_login);
        wxLoginView.setOnClickListener(this);
        qqLoginView = view.findViewById(R.id.qq_login);
        qqLoginView.setOnClickListener(this);

        // A social login button stays visible only if the matching app package is installed on the
        // device.
        if (!checkAPP("com.tencent.mobileqq")) {
            qqLoginView.setVisibility(View.GONE);
        }
        if (!checkAPP("com.tencent.mm")) {
            wxLoginView.setVisibility(View.GONE);
        }

        if (isThirdPart) {
            loginButton.setText(getResources().getString(R.string.login_and_bind));
        }
        // Runs after the prefill, so saved credentials of valid length enable the button at once.
        // Here the password is passed untrimmed.
        updateLoginButton(phoneEdit.getText().toString(), passwordEdit.getText().toString());

        setUpPasswordKeyboard();

        keyboardTipsView = (TextView) loginGroup.findViewById(R.id.keyboard_tips_tv);
        keyboardTipsView.setText("示例安全键盘");
    }

    /**
     * The password field gets the custom keyboard through a touch listener, and the phone field is
     * registered with the helper as the other edit text.
     */
    private void setUpPasswordKeyboard() {
        keyboardHelper = new KeyboardUtil(getContext(), loginGroup, scrollView);
        keyboardHelper.setOtherEdittext(new EditText[]{phoneEdit});
        passwordEdit.setOnTouchListener(new KeyboardTouchListener(keyboardHelper, 6, -1));
    }


    /**
     * Shows the clear icon only while the phone field has focus and is not empty.
     */
    private View.OnFocusChangeListener phoneFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus && phoneEdit.getText().length() > 0) {
                clearPhoneImage.setVisibility(View.VISIBLE);
            } else {
                clearPhoneImage.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * One watcher is shared by both fields. Any edit recomputes the clear icon and the login
     * button from the current text of both fields, not only the field that changed.
     */
    private TextWatcher inputTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skipped once the fragment is detached, because getResources() in updateLoginButton
            // needs an attached activity.
            if (getActivity() != null) {
                if (phoneEdit.getText().length() > 0) {
                    clearPhoneImage.setVisibility(View.VISIBLE);
                } else {
                    clearPhoneImage.setVisibility(View.INVISIBLE);
                }
                String phone = phoneEdit.getEditableText().toString().trim();
                String password = passwordEdit.getEditableText().toString().trim();
                updateLoginButton(phone, password);

            }
        }
    };
    /**
     * Enables the button only when the phone field has any text and the password has at least 6
     * characters. The phone argument is not read. For example, a password typed as "12345 " is
     * trimmed by the watcher to 5 characters and leaves the button disabled.
     */
    private void updateLoginButton(String phone, String password) {
        if (phoneEdit.getText().length() > 0 && password.length() >= 6) {
            loginButton.setBackground(getResources().getDrawable(R.drawable.btn_able));
            loginButton.setEnabled(true);
        } else {
            loginButton.setBackground(getResources().getDrawable(R.drawable.btn_disable));
            loginButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view. Ids that match no branch are ignored.
        int vid = v.getId();
        if (R.id.colose_pawsseword_edit_imge == vid) {
            // When the password is hidden, the tap switches to visible-password input; otherwise
            // it switches back to masked input.
            if (!pwShowFlag) {
                passwordToggleImage.setImageDrawable(getResources().getDrawable(R.drawable.login_password_show_icon));
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                passwordToggleImage.setImageDrawable(getResources().getDrawable(R.drawable.login_password_conceal_icon));
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Changing the input type can move the cursor, so it is put back at the end of the
            // text.
            Editable pwtext = passwordEdit.getText();
            Selection.setSelection(pwtext, pwtext.length());
            pwShowFlag = !pwShowFlag;
        } else if (vid == R.id.close_phonenum_edit_imge) {
            phoneEdit.setText("");
        } else if (vid == R.id.login_btn) {
            AppLog.log("login btn on clicked");
            String mPhoneNo = phoneEdit.getEditableText().toString().trim();
            String mPassword = passwordEdit.getEditableText().toString().trim();
            // Applies the same 6-character rule as updateLoginButton to the trimmed password and
            // shows a message instead of sending a request.
            if (mPassword.length() < 6) {
                showResultInfo(R.string.password_too_invalid);
            } else {
                showProgress(true);
                // In binding mode the entered credentials and the stored third-party context go to
                // postTHBind, which answers with event 113. Otherwise userLogin answers with event
                // 103.
                if (isThirdPart) {
                    AppLog.log("+++++++++++++++ login thbind openid " + openId + " fromWho " + thirdPartWho + " authCode " + authCode
                            + " mPhoneNo " + mPhoneNo);
                    getServiceDataMgr().postTHBind(openId, thirdPartWho, authCode, mPhoneNo, mPassword);
                } else {
                    getServiceDataMgr().userLogin(mPhoneNo, mPassword, null, 0);
                }
            }
        } else if (vid == R.id.forget_pwd_btn) {
            Intent resetPwIntent = new Intent();
            resetPwIntent.setClass(getActivity(), ResetPasswordActivity.class);
            String mPhoneNo = phoneEdit.getEditableText().toString().trim();
            // The phone number is passed to the reset screen only when the field has text.
            if (mPhoneNo.length() > 0) {
                resetPwIntent.putExtra("phonenum", mPhoneNo);
            }
            getActivity().startActivity(resetPwIntent);
        } else if (vid == R.id.ali_login) {
            // Alipay login starts by fetching the auth parameters from the server. The reply is
            // event 114.
            showProgress(true);
            getServiceDataMgr().getAliLoginParam();
        } else if (vid == R.id.qq_login) {
            isWxLogin = false;
            // qqLoginHelper is never assigned in this class, so this block runs on every QQ click.
            if (qqLoginHelper == null) {
                mQQAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());
                qqLoginListener = new QqLoginListener();
            }
            // Results arrive in QqLoginListener. Only onComplete continues the flow.
            mQQAuth.login(getActivity(), "all", qqLoginListener);

        } else if (vid == R.id.wx_login) {
            // isWxLogin is set before the request so that event 104 later knows to fetch the
            // WeChat profile.
            isWxLogin = true;
            sendWxAuthRequest();

        } else if (vid == R.id.login_stype_text) {
                // Switches to one-time-code login. All third-party extras are forwarded so that a
                // bind in progress carries over, and this screen finishes.
                Intent startIntent = new Intent(getActivity(), UserOtpLoginActivity.class);
                startIntent.putExtra("thirdPart", isThirdPart);
                startIntent.putExtra("biz_login_popup", isBizLoginPopup);
                startIntent.putExtra("third_p_who",thirdPartWho);
                startIntent.putExtra("third_p_open_id",openId);
                startIntent.putExtra("third_p_auth_code",authCode);
                startIntent.putExtra("third_p_nick_name",thirdPartNickName);
                startIntent.putExtra("third_p_head_url",thirdPartHeadUrl);
                startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startIntent);
                getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_to_left);
                getActivity().finish();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.log("UserLoginFragmentonPause");
        // Hides the progress indicator whenever the screen is paused. A reply that arrives later
        // can show it again.
        showProgress(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // isThirdPart is cleared when the screen stops, and onResume restores it from the intent.
        isThirdPart = false;
        AppLog.log("UserLoginFragmentonStop");
        showProgress(false);
    }

    /**
     * The "snsapi_userinfo" scope is requested. WeChat returns through WXEntryActivity and the
     * flow resumes in onResume.
     */
    private void sendWxAuthRequest() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        wxApi.sendReq(req);
    }

    /**
     * Returns true only if the package manager finds the package. For example, null or "" gives
     * false without a lookup, and a package that is not installed throws NameNotFoundException,
     * which is caught and gives false.
     */
    public boolean checkAPP(String packages) {
        boolean appInstalled = false;
        if (packages != null && !"".equals(packages)) {
            try {
                getActivity().getPackageManager().getApplicationInfo(packages, 0);
                appInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                appInstalled = false;
            }
        }
        return appInstalled;
    }

    /**
     * Sends the stored third-party nickname and head image URL after a successful bind. The reply
     * is event 118.
     */
    private void updateThirdPartInfo() {
        getServiceDataMgr().updateTHData(thirdPartNickName, thirdPartHeadUrl);
    }

    @Override
    public void downloadCallback(String url, final boolean success, final Bitmap image, final Object extraData) {
        if (extraData instanceof List) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The list is rebuilt so that it always holds exactly one AdInfo with the
                    // downloaded bitmap, even if an earlier download filled it.
                    adList.clear();
                    AdInfo ad = new AdInfo();

                    ad.setShowImage(image);
                    adList.add(ad);


                    // A new adapter is built over the shared adList and set on the dialog before
                    // it is shown.
                    adPagerAdapter = new AdPagerAdapter(getContext());
                    adPagerAdapter.setAdList(adList);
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
     * Pages over the ad list in the popup dialog. Each page returns its inflated view as the page
     * key, which is why isViewFromObject compares identity.
     */
    public class AdPagerAdapter extends PagerAdapter {

        private Context context;
        private List<AdInfo> adList;

        public AdPagerAdapter(Context context) {
            this.context = context;
        }

        public void setAdList(List<AdInfo> adList) {
            this.adList = adList;
        }

        @Override
        public int getCount() {
            // A null list gives 0 pages, so the pager shows nothing before setAdList is called.
            return adList != null ? adList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // When adList is null the inflated view is returned without being added to the
            // container.
            View view = LayoutInflater.from(context).inflate(R.layout.viewpager_item, null);
            if (adList != null) {
                final AdInfo ad = adList.get(position);
                ImageView simpleDraweeView = (ImageView) view.findViewById(R.id.simpleDraweeView);
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                simpleDraweeView.setVisibility(View.VISIBLE);
                simpleDraweeView.setImageBitmap(ad.getShowImage());
                simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the outer cmsData stored by showAdPopup. The first content item
                        // with a non-empty goToUrl opens through CmsItemNavigator; otherwise the
                        // dialog closes and the activity finishes.
                        if (cmsData != null && cmsData.getContentList() != null && cmsData.getContentList().size() > 0) {
                            if (!StringUtils.isEmpty(cmsData.getContentList().get(0).getGoToUrl())) {
                                CmsItemNavigator.with(getActivity()).from(UserLoginFragment.this).setAnimated(true).open((Object) cmsData.getContentList().get(0), false).start();
                                adManager.dismissAdDialog();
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
            return view;
        }
    }


    /**
     * Receives the QQ login result and starts the server login with the QQ access token and open
     * id.
     */
    public class QqLoginListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // The response is cast to JSONObject without a type check. Missing keys keep the
            // earlier field values.
            JSONObject jo = (JSONObject) response;
            AppLog.log("QQ INfo");
            if (jo != null) {
                try {
                    if (!jo.isNull("access_token")) {
                        qqAccessToken = jo.getString("access_token");
                    }

                    if (!jo.isNull("openid")) {
                        qqOpenId = jo.getString("openid");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Called even after a JSONException, using whatever token and open id were read
                // before the error.
                thirdPartyLogin(qqAccessToken, qqOpenId);
            }
        }

        protected void parseJsonResult(JSONObject obj) {

        }

        /**
         * With error or cancel no progress has been shown yet, so the screen stays as it is.
         */
        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    }

    @Override
    public boolean eventCallback(int eventId, Object tag, int resultCode, String resultInfo, Object eventData) {
        AppLog.log("eventCallback" + eventId);
        // 103: account/password login result
        if (eventId == 103) {
            AppLog.log("userLoginResult ----" + resultCode + " :" + resultInfo);
            showProgress(false);
            // A non-zero resultCode means failure and its resultInfo text is shown. On success the
            // screen stays open until the CMS popup reply, event 3029, decides what happens next.
            if (resultCode != 0) {
                showResultInfo(resultInfo);
            } else {
                UserData ud = getServiceDataMgr().getUserData();
                if (ud != null) {
                    // Reports the login to the tracker and stores the login time under
                    // "LAST_LOGIN_TIME" plus the account id.
                    EventTracker.getInstance().onUserLogin(ud.getAccountID());
                    long timeStamp = System.currentTimeMillis();
                    String accountId = ud.getAccountID();
                    AppSettings.prefs.put("LAST_LOGIN_TIME" + accountId, timeStamp);
                }

                showProgress(true);

                // Two requests go out: account info, and the "app_channel_market_popup" CMS
                // content whose reply drives closing the screen.
                getServiceDataMgr().getUserAccountInfo("");
                getModuleDataServiceMgrVersion200().getMainCMS("app_channel_market_popup", "", "", "");
            }
        // 113: third-party account bind result
        } else if (113 == eventId) {
            showProgress(false);
            if (resultCode == 0) {
                UserData ud = getServiceDataMgr().getUserData();
                if (ud != null) {
                    EventTracker.getInstance().onUserLogin(ud.getAccountID());
                    long timeStamp = System.currentTimeMillis();
                    String accountId = ud.getAccountID();
                    AppSettings.prefs.put("LAST_LOGIN_TIME" + accountId, timeStamp);
                }
                AppLog.log("EVENT_POST_TH_BIND EVENT_UPDATE_TH_DATA1");
                showProgress(true);


                // After a successful bind, the third-party profile is uploaded. The screen closes
                // only when that update succeeds as event 118.
                updateThirdPartInfo();
            } else {
                showResultInfo(resultInfo);
            }
        // 118: third-party profile update result
        } else if (118 == eventId) {
            showProgress(false);
            if (resultCode == 0) {
                // The profile update is the last step of binding, so success closes the screen and
                // failure shows the server message.
                getActivity().finish();
                AppLog.log("EVENT_POST_TH_BIND EVENT_UPDATE_TH_DATA2");
            } else {
                AppLog.log("EVENT_POST_TH_BIND EVENT_UPDATE_TH_DATA2 false");
                showResultInfo(resultInfo);
            }
        } else if (eventId == 108) {
            showProgress(false);
        } else {
            // 3029: CMS popup content
            if (eventId == 3029 && ((String)tag).equals("app_channel_market_popup")) {
                if (resultCode == 0) {
                    AppLog.log("getCMSpop info");
                    CMS cms = (CMS) eventData;
                    // Even on success the popup is used only when the caller asked for it and the
                    // code echoes the requested one.
                    if (isBizLoginPopup && cms.getCode().equals("app_channel_market_popup")) {
                        List<CMS.CMSItem> contentList = cms.getContentList();
                        if (contentList != null && contentList.size() > 0 && contentList.get(0) != null) {
                            CMS.CMSItem cmsItem = contentList.get(0);
                            // An extroInfo of "1" opens the item's goToUrl directly and closes the
                            // screen. Any other value shows the ad dialog through showAdPopup.
                            if (cmsItem.extroInfo.equals("1")) {
                                CmsItemNavigator.with(getActivity()).open((Object) cmsItem.getGoToUrl(), false).start();
                                getActivity().finish();
                            } else {
                                showAdPopup(cms, "");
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
            // 116: WeChat token
            if (116 == eventId) {
                // Success stores the token data and starts the server-side third-party login with
                // type 1, answered by event 104. The stored WeChat response is cleared so that
                // onResume does not resend it.
                showProgress(false);
                if (resultCode == 0) {
                    wxInfo = (WXInfo) eventData;
                    // If the token or open id is empty, no login request is sent, though the
                    // response is still cleared.
                    if (!StringUtils.isEmpty(wxInfo.getAccess_token()) && !StringUtils.isEmpty(wxInfo.getOpenid())) {
                        showProgress(true);
                        getServiceDataMgr().thirdPartyUserLogin(wxInfo.getAccess_token(), wxInfo.getOpenid(), 1);
                    }
                    WXEntryActivity.clearAuthResp();
                }
            // 117: WeChat user info
            } else if (117 == eventId) {
                // Merges the WeChat profile from this reply into the stored token data, then opens
                // the bind screen with who "1".
                showProgress(false);
                if (resultCode == 0) {
                    wxInfo.setHeadimgurl(((WXInfo) eventData).getHeadimgurl());
                    wxInfo.setNickname(((WXInfo) eventData).getNickname());

                    wxInfo.setHeadimgurl(((WXInfo) eventData).getHeadimgurl());
                    navToBindActivity("1", wxInfo.getOpenid(), wxInfo.getAccess_token(), wxInfo.getNickname(), wxInfo.getHeadimgurl());
                }
            // 104: third-party login state
            } else if (104 == eventId) {
                // Shared by WeChat (type 1) and QQ (type 2) server logins. isRegister() separates
                // existing accounts from new ones that still need binding.
                showProgress(false);
                if (resultCode == 0) {
                    UserLoginState loginState = (UserLoginState) eventData;
                    if (loginState != null) {
                        // An existing account follows the same path as password login: it stores
                        // the login time and then requests account info and the CMS popup.
                        if (loginState.isRegister()) {

                            long timeStamp = System.currentTimeMillis();
                            if (getServiceDataMgr().getUserData() != null) {
                                String accountId = getServiceDataMgr().getUserData().getAccountID();
                                AppSettings.prefs.put("LAST_LOGIN_TIME" + accountId, timeStamp);
                            }

                            showProgress(true);

                            getServiceDataMgr().getUserAccountInfo("");
                            getModuleDataServiceMgrVersion200().getMainCMS("app_channel_market_popup", "", "", "");
                        } else {

                            // A new WeChat user has its profile fetched with the stored token; the
                            // reply comes as event 117. Nothing happens if wxInfo is null.
                            if (isWxLogin) {
                                if (wxInfo != null) {
                                    showProgress(true);
                                    String wxUserInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" +
                                            wxInfo.getAccess_token() + "&openid=" + wxInfo.getOpenid() + "&lang=zh_CN";
                                    getServiceDataMgr().getWXUserInfo(wxUserInfoUrl, wxInfo.getAccess_token(), wxInfo.getOpenid());
                                }
                            } else {
                                // For QQ the profile is read with the SDK's UserInfo using the
                                // token held by mQQAuth, and the result goes straight to the bind
                                // screen with who "2".
                                final UserInfo qqUserInfo = new UserInfo(getActivity(), mQQAuth.getQQToken());
                                showProgress(true);
                                AppLog.log("QQ INfo" + mQQAuth.getQQToken().getAccessToken().toString() + "///" + mQQAuth.getQQToken().getOpenId());
                                qqUserInfo.getUserInfo(new IUiListener() {
                                    @Override
                                    public void onComplete(Object response) {
                                        JSONObject jo = (JSONObject) response;
                                        AppLog.log("QQ USER INfo" + jo.toString());
                                        String qqHeadUrl = "";
                                        String qqNickName = "";
                                        try {
                                            // The head image is read from the "figureurl_qq_1" key
                                            // and the nickname from "nickname". Either stays an
                                            // empty string when missing.
                                            if (!jo.isNull("figureurl_qq_1")) {
                                                qqHeadUrl = jo.getString("figureurl_qq_1");
                                            }

                                            if (!jo.isNull("nickname")) {
                                                qqNickName = jo.getString("nickname");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        showProgress(false);
                                        navToBindActivity("2", qqOpenId, qqAccessToken, qqNickName, qqHeadUrl);
                                    }

                                    @Override
                                    public void onError(UiError uiError) {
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
                    // Failures of this event appear as a toast rather than in resultPromptView.
                    Toast.makeText(getActivity(), resultInfo, Toast.LENGTH_SHORT).show();
                }
            // 114: Alipay auth parameters
            } else if (114 == eventId) {
                showProgress(false);
                if (resultCode == 0) {
                    // The server's auth parameter string is kept in a field because
                    // startAlipayAuth reads it from another thread.
                    alipayAuthInfo = (String) eventData;

                    startAlipayAuth();
                } else {
                    showResultInfo(resultInfo);
                }
            // 115: Alipay login result
            } else if (115 == eventId) {
                // Reply to postAliLogin. A registered account stores the login time and closes the
                // screen; a new one goes to the bind screen with who "3" and the parsed Alipay
                // ids.
                AppLog.log("ThirdPart Register state EVENT_POST_ALI_LOGIN" + resultCode);
                showProgress(false);
                if (resultCode == 0) {
                    UserLoginState loginState = (UserLoginState) eventData;
                    if (loginState != null) {
                        if (loginState.isRegister()) {

                            long timeStamp = System.currentTimeMillis();
                            if (getServiceDataMgr().getUserData() != null) {
                                String accountId = getServiceDataMgr().getUserData().getAccountID();
                                AppSettings.prefs.put("LAST_LOGIN_TIME" + accountId, timeStamp);
                            }

                            AppLog.log("ThirdPart Register state have register");
                            getActivity().finish();
                            // Returns at once. The final return true would give the same value.
                            return true;
                        } else {
                            AppLog.log("ThirdPart Register state have not register");
                            navToBindActivity("3", openId, authCode, "", "");
                        }
                    } else {
                        AppLog.log("ThirdPart Register state get data error");
                        showResultInfo(R.string.get_user_info_fail);
                    }
                } else {
                    showResultInfo(R.string.get_login_info_fail);
                }
            } else {
                return super.eventCallback(eventId, tag, resultCode, resultInfo, eventData);
            }
        }
        return true;
    }

    /**
     * The AuthTask.auth call returns its result string synchronously, so it runs on a new thread
     * and not the UI thread. The parsed openId and authCode fields are then sent to postAliLogin.
     */
    private void startAlipayAuth() {
        Thread authThread = new Thread(new Runnable() {
            @Override
            public void run() {
                AuthTask authTask = new AuthTask(getActivity());
                String auth_code = "auth_code", open_id = "alipay_open_id";
                String authResult = authTask.auth(alipayAuthInfo);
                AppLog.log("Result " + authResult);
                // A null or empty result ends the thread quietly, without a message or hiding any
                // progress.
                if (authResult == null || authResult.isEmpty()) {
                    return;
                }
                // The result must split on ";" into at least three segments. The first carries the
                // status inside braces and the third carries the &-separated parameters.
                String[] authInfos = authResult.split(";");
                AppLog.log("Result " + authInfos.length);
                if (authInfos.length > 2) {
                    // extractAuthValue keeps the text after the first "{" and drops the last
                    // character. For example, "x={9000}" gives "9000", and only that status goes
                    // on.
                    String authResultCode = extractAuthValue(authInfos[0], "{");
                    if (authResultCode.equals("9000")) {
                        String authInfo = extractAuthValue(authInfos[2], "{");
                        if (authInfo != null && !authInfo.isEmpty()) {
                            String[] authCodes = authInfo.split("&");
                            // Any pair whose text contains "alipay_open_id" or "auth_code" has its
                            // quoted value taken. For example, auth_code="abc" gives abc.
                            for (String code : authCodes) {
                                if (code.contains(open_id)) {
                                    openId = extractAuthValue(code, "\"");
                                    AppLog.log("Result" + code + " openId" + openId);
                                }
                                if (code.contains(auth_code)) {
                                    authCode = extractAuthValue(code, "\"");
                                    AppLog.log("Result" + code + " authCode" + authCode);
                                }
                            }
                            // Posts the Alipay login only when both values are non-empty. The
                            // reply arrives as event 115.
                            if (openId != null && !openId.isEmpty()
                                    && authCode != null && !authCode.isEmpty()) {
                                AppLog.log("Result Post Login Event");
                                    getServiceDataMgr().postAliLogin(openId, 3, authCode);
                            }
                        }

                    } else {
                        AppLog.log("Result code is error");
                    }
                } else {
                    AppLog.log("Result number is error");
                }

            }
        });
        authThread.start();
    }

    /**
     * Shows a full-screen popup with the given text. Cancel only dismisses it; confirm dismisses
     * it, finishes the activity and opens SetPwActivity.
     */
    private void showConfirmDialog(String content){
        final PopupWindow popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.framework_confirm_dialog, null);
        contentView.setBackgroundColor(getActivity().getResources().getColor(R.color.popupwindow_bg));
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        TextView contentTv = (TextView)contentView.findViewById(R.id.confirm_dialog_content);
        TextView confirmBtn = (TextView)contentView.findViewById(R.id.confirm_dialog_success);
        TextView cancelBtn = (TextView)contentView.findViewById(R.id.confirm_dialog_cancel);
        contentTv.setText(content);
        cancelBtn.setText(getActivity().getResources().getString(R.string.next_time_do));
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        confirmBtn.setText(getActivity().getResources().getString(R.string.set_pw));
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                getActivity().finish();
                Intent intent = new Intent(getActivity(), SetPwActivity.class);
                startActivity(intent);
            }
        });
        // Anchored to the login group view found in the activity. Gravity.FILL with a zero offset
        // makes it cover the screen.
        popupWindow.showAtLocation((View) getActivity().findViewById(R.id.user_login_group), Gravity.FILL, 0, 0);
    }

    /**
     * Returns the text from just after the first delimiter up to, but not including, the last
     * character. Without the delimiter, indexOf gives -1 and the text starts at index 0. An empty
     * input makes the end index -1, which substring rejects with an exception.
     */
    private String extractAuthValue(String authRude, String delimiter) {
        String authValue = "";
        authValue = authRude.substring(authRude.indexOf(delimiter) + 1, authRude.length() - 1);
        return authValue;
    }

    /**
     * Closes this screen and opens UserRegisterActivity in third-party mode. The extra keys are
     * the same ones onAttach reads. Callers pass "1" for WeChat, "2" for QQ and "3" for Alipay.
     */
    public void navToBindActivity(String who, String openId, String authCode, String nickName, String headUrl){
        // Does nothing when detached, because the activity is needed both to finish and to build
        // the intent.
        if(getActivity()!= null) {
            getActivity().finish();
            Intent intent = new Intent();
            intent.setClass(getActivity(), UserRegisterActivity.class);
            intent.putExtra("thirdPart", true);
            intent.putExtra("third_p_who",who);
            intent.putExtra("third_p_open_id",openId);
            intent.putExtra("third_p_auth_code",authCode);
            intent.putExtra("third_p_nick_name",nickName);
            intent.putExtra("third_p_head_url",headUrl);

            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // On a back key press with face login enabled, exitMinoFenApp is called before normal back
        // handling goes on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {


            UserData ud = getServiceDataMgr().getUserData();
            if (ud != null) {
                if (ud.isFaceLoginOpen()) {
                    getServiceDataMgr().exitMinoFenApp();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends its two arguments to thirdPartyUserLogin with type 2. QqLoginListener passes the QQ
     * access token first and the open id second, and the reply is event 104.
     */
    private void thirdPartyLogin(String theType, String thirdPartyToken) {
        showProgress(true);
        getServiceDataMgr().thirdPartyUserLogin(theType, thirdPartyToken, 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.log("+++++++++++++++++=== login destory");
    }

    /**
     * Opens registration with startActivityForResult on the host activity, using
     * REGISTER_REQUEST_CODE and a slide-in animation.
     */
    void openRegisterPage() {

        Intent startIntent = new Intent();
        startIntent.putExtra("phomenum", "");
        startIntent.setClass(getActivity(), UserRegisterActivity.class);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivityForResult(startIntent, REGISTER_REQUEST_CODE);
        getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_to_left);
    }

    /**
     * The CMS content shown in the current ad dialog. The AdPagerAdapter click handler reads it.
     */
    private CMS cmsData = null;
    /**
     * Sets up the ad dialog only when the first content item exists. Closing it finishes the
     * activity, and the image download that follows leads to downloadCallback, which shows the
     * dialog.
     */
    private void showAdPopup(CMS cms, String title) {
        cmsData = cms;
        if (cms != null) {
            if (cms.getContentList() != null && cms.getContentList().size() > 0 && cms.getContentList().get(0) != null) {

                adManager.setOnCloseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adManager.dismissAdDialog();
                        getActivity().finish();
                    }
                });

                adManager.setOnImageClickListener(new AdManager.OnImageClickListener() {
                    @Override
                    public void onImageClick(View view, AdInfo advInfo) {
                        // Tracks an event built from the first item's material id. That item's
                        // goToUrl opens through CmsItemNavigator, or the activity finishes when it
                        // is empty.
                        EventTracker.getInstance().trackEvent("eventid:A_" + cms.getContentList().get(0).getMaterialId() + "_show");
                        if (!StringUtils.isEmpty(cms.getContentList().get(0).getGoToUrl())) {
                            CmsItemNavigator.with(getActivity()).from(UserLoginFragment.this).setAnimated(true).open((Object) cms.getContentList().get(0), false).start();
                        } else {
                            getActivity().finish();
                        }
                    }
                });

                // adList goes in as the extra data, which is what lets downloadCallback recognise
                // this download by its List type.
                startDownloadImage(cms.getContentList().get(0).getImgUrl(), adList, this);
            }
        }
    }
}
