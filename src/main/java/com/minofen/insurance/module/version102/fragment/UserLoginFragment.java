/*
 * Runs the password login screen and the WeChat, QQ and Alipay sign-in flows, then decides where
 * the user goes after a successful login. Clicks in onClick start requests on the service data
 * manager, and the results come back later through eventCallback, keyed by event ID. Each branch
 * there shows an error, starts the next request, or finishes the activity. Third-party identity
 * (openId, authCode, nick name, head URL and source) lives in fields: onAttach reads it from
 * intent extras, and it is forwarded to the bind or OTP screens under the same third_p_* keys.
 * onCreate must create wxAPI before any WeChat click, and onResume picks up the WeChat auth
 * response that WXEntryActivity keeps. After login, a popup CMS request chooses between a direct
 * jump, an image ad dialog, or finishing with RESULT_CANCELED.
 */
package com.minofen.insurance.module.version102.fragment;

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
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.za.deviceinfo.EventManager;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.datatransaction.jsonbeans.UserLoginState;
import com.minofen.insurance.datatransaction.jsonbeans.WXInfo;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.insurance.ui.activity.ResetPasswordActivity;
import com.minofen.insurance.ui.activity.SetPwActivity;
import com.minofen.insurance.ui.activity.UserRegisterActivity;
import com.minofen.insurance.ui.dialog.AdManager;
import com.minofen.user.advert.AdInfo;
import com.minofen.insurance.ui.dialog.transformer.DepthPageTransformer;
import com.minofen.insurance.wxapi.WXEntryActivity;
import com.ziyeyouhu.library.KeyboardTouchListener;
import com.ziyeyouhu.library.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@LogPageName(name = "UserLoginFragment")
public class UserLoginFragment extends FragmentBaseVersion102 implements View.OnClickListener, ImageManager.ImageDownloadCallback {
    /**
     * Request code used by goToRegister; onActivityResult matches it so that a cancelled
     * registration also closes this screen.
     */
    static final int REGISTER_CODE_REQUEST = 288;
    static final int RESULT_REQUEST_CODE = 99;

    private EditText phoneNumberEdit;
    private EditText passwordEdit;
    private TextView resultTextView;
    private Button loginButton;
    private TextView login_style;
    private View wxIcon;
    private View qqIcon;
    private ViewGroup thirdLoginGroup;
    private ViewGroup thirdLoginImageGroup;
    private ImageView passWordIsOpen;
    private View phoneNumDel;

    private IWXAPI weixinAPI = null;
    /**
     * Parameter string stored by the event 114 branch; getOpenId passes it to AuthTask on a
     * background thread.
     */
    private String requestParams = "";
    /**
     * Auth code and open id of the third-party account. They come from intent extras in onAttach,
     * or getOpenId sets them. They are sent with postTHBind in bind mode and forwarded to other
     * screens. A missing extra leaves them null.
     */
    private String authCode = "";
    private String openId = "";
    /**
     * Holds the token and openid set by the event 116 branch; the 117 branch adds nick name and
     * head image URL to this same object, and the 104 branch reads it.
     */
    private WXInfo wxInfo = null;
    private IWXAPI wxAPI = null;
    private Tencent mTencent = null;
    public QQAuth mQQAuth = null;
    IUiListener listener = null;
    /**
     * Chooses which profile lookup the 104 branch runs for an unregistered account: true for
     * WeChat, false for QQ. Each icon click sets it.
     */
    private boolean isWX = true;
    /**
     * Filled by BaseUiListener.onComplete and used for both the server login and the QQ bind
     * screen.
     */
    private String QQToken = "";
    private String QQOpenId = "";

    boolean restoreFaceLoginState = false;
    /**
     * From the KEY_CHANGE_LOGIN_ACCOUNT extra. When true, onResume does not close the screen for a
     * logged-in user, and the stored phone number and password are not prefilled.
     */
    boolean changeLoginAccount = false;

    /**
     * True while the password is shown in clear text; each tap on the eye icon flips it.
     */
    boolean passwordIsScan = false;

    /**
     * True when this screen binds a third-party account. It hides the third-party icons, renames
     * the login button and makes login call postTHBind. onStop clears it and onResume reads it
     * again from the intent.
     */
    boolean fromeThirdLogin = false;

    private String nickName = "";
    private String headUrl = "";
    /**
     * Source of the third-party identity from the third_p_who extra. This class passes "1" on the
     * WeChat path, "2" for QQ and "3" for Alipay. The value "resetPw" makes onViewCreated prefill
     * the phone field from nickName.
     */
    private String fromWho ="";

    KeyboardUtil keyboardUtil;
    ScrollView scrollView;
    LinearLayout rootView;
    TextView keyboard_tips_tv;

    private AdManager adManager = null;
    /**
     * Shared list that showDialog hands to startDownloadImage as page data; downloadCallback
     * clears it and refills it with one AdInfo. onCreate creates it.
     */
    private List<AdInfo> adList;
    private AdAdapter adAdapter = null;

    /**
     * From the biz_login_popup extra. A successful popup CMS acts on its content only when this is
     * true; otherwise the activity finishes with RESULT_CANCELED.
     */
    private boolean isBizlogin = false;

    private View.OnFocusChangeListener mFocusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            // The phone clear button is visible only while the field has focus and holds text.
            if (hasFocus && phoneNumberEdit.getText().length() > 0) {
                phoneNumDel.setVisibility(View.VISIBLE);
            } else {
                phoneNumDel.setVisibility(View.INVISIBLE);
            }
        }
    };

    private TextWatcher editTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text can change after the fragment has lost its activity, and checkLoginButtonState
            // needs its resources, so updates stop here in that case.
            if (getActivity() == null) {
                return;
            }
            // Both fields share this watcher, so an edit in either field rechecks the clear button
            // and the login button using both current values.
            if (phoneNumberEdit.getText().length() > 0) {
                phoneNumDel.setVisibility(View.VISIBLE);
            } else {
                phoneNumDel.setVisibility(View.INVISIBLE);
            }

            String phonenumber = phoneNumberEdit.getEditableText().toString()
                    .trim();
            String password = passwordEdit.getEditableText().toString()
                    .trim();
            checkLoginButtonState(phonenumber, password);
        }
    };

    /**
     * Receives the QQ login result. It copies access_token and openid from the JSON response into
     * QQToken and QQOpenId, then starts the server-side login. An absent key keeps the previous
     * field value. A JSON error still proceeds to doQQLoginAction with whatever was read, and a
     * null response does nothing.
     */
    public class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            JSONObject obj = (JSONObject) response;
            ZALog.d("QQ INfo");
            if (null != obj) {
                try {
                    if (!obj.isNull("access_token")) {
                        QQToken = obj.getString("access_token");
                    }
                    if (!obj.isNull("openid")) {
                        QQOpenId = obj.getString("openid");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                doQQLoginAction(QQToken, QQOpenId);
            }
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }

    }

    /**
     * Reads the third-party data from the host intent before the views exist, so onViewCreated can
     * hide the icons and prefill the phone. The thirdPart flag is read only when the intent has
     * extras. An absent third_p_* string becomes null and replaces the empty default.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity.getIntent().getExtras() != null) {
            this.fromeThirdLogin = activity.getIntent().getBooleanExtra("thirdPart", false);
        }

        Intent i = getActivity().getIntent();
        if (i != null) {
            openId = i.getStringExtra("third_p_open_id");
            authCode = i.getStringExtra("third_p_auth_code");
            nickName = i.getStringExtra("third_p_nick_name");
            headUrl = i.getStringExtra("third_p_head_url");
            fromWho = i.getStringExtra("third_p_who");
            ZALog.d("Third part opeid=" + openId + "authCode=" +authCode+ "nickName=" +nickName+ "headUrl=" +headUrl+ "fromWho="+fromWho);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // RESULT_FIRST_USER is the default result, so the caller sees it unless a later branch
        // sets RESULT_CANCELED.
        getActivity().setResult(Activity.RESULT_FIRST_USER);

        setHasOptionsMenu(true);

        UserData userData = getServiceDataMgr().getUserData();

        // With face login open, no back or register panels are installed, and onKeyDown exits the
        // app on back instead.
        if (userData == null || (userData != null && !userData.isFaceLoginOpen())) {


            ActionBarPanel.BasePanelAdapter leftAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
            leftAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
            setActionBarPanel(leftAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                @Override
                public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                    getActivity().finish();
                }
            });

            ActionBarPanel.BasePanelAdapter rightAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
            rightAdapter.addPanel(null, "我要注册", getResources().getColor(R.color.minofen_normal_green_color));

            // Installs both sides with one listener: LEFT finishes the activity and RIGHT opens
            // registration for a result.
            setActionBarPanel(leftAdapter, rightAdapter, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                @Override
                public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {

                    if (panelType == ActionBarPanel.PanelSide.LEFT) {
                        getActivity().finish();
                    } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                        goToRegister();
                    }
                }
            });
        }


        setActionBarOverlay(true);
        setActionBarBackground(null);
        setActionBarTitle("");

        getActivity().setResult(Activity.RESULT_FIRST_USER);


        // Remembers whether face login was open when the screen was created.
        if (userData != null) {
            restoreFaceLoginState = userData.isFaceLoginOpen();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeLoginAccount = getActivity().getIntent().getBooleanExtra("KEY_CHANGE_LOGIN_ACCOUNT", false);

        // The WeChat API object is created and registered here so that it exists before any click
        // can reach WXLogin.
        wxAPI = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", true);
        wxAPI.registerApp("YOUR_WX_APP_ID");

        // The null check stops the list and the manager from being created again if onCreate runs
        // twice on the same instance.
        if (adManager == null) {
            adList = new ArrayList<>();
            adManager = new AdManager(getActivity());
        }

        isBizlogin = getActivity().getIntent().getBooleanExtra("biz_login_popup", false);

        setStatusBarShowState(2);
    }

    @Override
    public void onResume() {
        super.onResume();
        fromeThirdLogin = getActivity().getIntent().getBooleanExtra("thirdPart", false);
        // A user who is already logged in leaves at once, unless the screen was opened to switch
        // accounts.
        if (getServiceDataMgr().isUserLogined() && !changeLoginAccount) {
            getActivity().finish();
        }

        //清空密码
        if (passwordEdit != null) {
            // The password field is emptied each time the screen returns to the foreground.
            passwordEdit.setText("");
        }
        //设置第三方登录状态
        BaseResp wxBaseResp = WXEntryActivity.getAuthResp();
        // The WeChat auth response stays stored until the event 116 branch clears it. Until then,
        // each resume with a SendAuth response of type 1 shows progress and requests a token again
        // with that code.
        if (wxBaseResp != null && wxBaseResp instanceof SendAuth.Resp) {
            SendAuth.Resp r = (SendAuth.Resp) wxBaseResp;
            if (r != null && r.getType() == 1) {
                showProgress(true);
                String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + "YOUR_WX_APP_ID" + "&secret=" + "YOUR_WX_APP_SECRET" + "&code=" + r.code + "&grant_type=authorization_code";
                getServiceDataMgr().getWXToken(url, "YOUR_WX_APP_ID", r.code);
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
        if (requestCode == REGISTER_CODE_REQUEST) {
            // Only a cancelled registration matters here: the cancel is passed on to this
            // activity's caller and the login screen closes too. Other results keep it open.
            if (resultCode == Activity.RESULT_CANCELED) {
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
            }

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginButton = (Button) view.findViewById(R.id.login_btn);
        // The button starts disabled; the checkLoginButtonState call at the end enables it when
        // the prefilled values qualify.
        loginButton.setEnabled(false);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        rootView = (LinearLayout) view.findViewById(R.id.user_login_group);
        thirdLoginGroup = (ViewGroup) view.findViewById(R.id.third_login_group);
        thirdLoginImageGroup = (ViewGroup) view.findViewById(R.id.login_qqweixin_group);
        // In bind mode the QQ, WeChat and Alipay shortcuts are hidden, since a third-party account
        // is already being bound.
        if (fromeThirdLogin) {
            thirdLoginGroup.setVisibility(View.GONE);
            thirdLoginImageGroup.setVisibility(View.GONE);
        }

        UserData userData = getServiceDataMgr().getUserData();

        phoneNumDel = view.findViewById(R.id.close_phonenum_edit_imge);
        passWordIsOpen = (ImageView)view.findViewById(R.id.colose_pawsseword_edit_imge);

        passWordIsOpen.setImageDrawable(getResources().getDrawable(R.drawable.login_password_show_icon));


        phoneNumberEdit = (EditText) view.findViewById(R.id.login_edit_phonenumber);
        phoneNumberEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        Editable etext = phoneNumberEdit.getText();
        phoneNumberEdit.setSelection(etext.length());
        login_style = (TextView)view.findViewById(R.id.login_stype_text);
        login_style.setOnClickListener(this);

        // Prefills the stored phone number unless the user is switching accounts.
        if (!changeLoginAccount && userData != null) {
            phoneNumberEdit.setText(userData.getPhoneNumber());
        }

        final String resetPw = "resetPw";
        // A password-reset flow passes the account in the nick name extra, and it overrides the
        // stored phone number.
        if (fromWho != null && fromWho.equals(resetPw) && nickName != null) {
            phoneNumberEdit.setText(nickName);
        }


        passwordEdit = (EditText) view.findViewById(R.id.login_edit_password);
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        // The last icon and input type set here leave the password hidden with the conceal icon,
        // which matches passwordIsScan starting false.
        passWordIsOpen.setImageDrawable(getResources().getDrawable(R.drawable.login_password_conceal_icon));
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The prefill runs before each field gets its watcher, so nothing fires for it; the
        // explicit check near the end of this method sets the first button state.
        phoneNumberEdit.addTextChangedListener(editTextWatcher);

        if (!changeLoginAccount && userData != null) {
            passwordEdit.setText(userData.getPassword());
        }
        passwordEdit.addTextChangedListener(editTextWatcher);


        resultTextView = (TextView) view.findViewById(R.id.result_prompt);
        phoneNumDel.setOnClickListener(this);
        passWordIsOpen.setOnClickListener(this);
        view.findViewById(R.id.login_btn).setOnClickListener(this);
        view.findViewById(R.id.forget_pwd_btn).setOnClickListener(this);
        view.findViewById(R.id.ali_login).setOnClickListener(this);
        wxIcon = view.findViewById(R.id.wx_login);
        wxIcon.setOnClickListener(this);
        qqIcon = view.findViewById(R.id.qq_login);
        qqIcon.setOnClickListener(this);

        // Icons for QQ and WeChat stay visible only when their app packages are installed, as
        // checkAPP reports.
        if (!checkAPP("com.tencent.mobileqq")) {
            qqIcon.setVisibility(View.GONE);
        }
        if (!checkAPP("com.tencent.mm")) {
            wxIcon.setVisibility(View.GONE);
        }
        if (fromeThirdLogin) {
            loginButton.setText(getResources().getString(R.string.login_and_bind));
        }

        checkLoginButtonState(phoneNumberEdit.getText().toString(), passwordEdit.getText().toString());

        // Needs rootView, scrollView and both edit fields, so it must follow their lookups.
        initMoveKeyBoard();
        keyboard_tips_tv = (TextView) rootView.findViewById(R.id.keyboard_tips_tv);
        keyboard_tips_tv.setText("示例安全键盘");
    }

    /***
     * 软键盘
     *
     */
    private void initMoveKeyBoard() {
        // The custom keyboard opens through a touch listener on the password field; the phone
        // field is registered as the other field it handles.
        keyboardUtil = new KeyboardUtil(getContext(), rootView, scrollView);
        keyboardUtil.setOtherEdittext(phoneNumberEdit);
        passwordEdit.setOnTouchListener(new KeyboardTouchListener(keyboardUtil, 6, -1));
    }

    /**
     * Enables the login button when the phone field holds any text and the password has at least
     * six characters. For example "abc12" (5) keeps it disabled and "abc123" enables it. The phone
     * test reads the field directly, so the phonenumber argument does not affect the result, and a
     * phone of only spaces still counts. The watcher passes a trimmed password, while
     * onViewCreated passes the raw one.
     */
    private void checkLoginButtonState(String phonenumber, String password) {

        if (phoneNumberEdit.getText().length() > 0 && password.length() >= 6) {
            loginButton.setBackground(getResources().getDrawable(R.drawable.btn_able));
            loginButton.setEnabled(true);
        } else {
            loginButton.setBackground(getResources().getDrawable(R.drawable.btn_disable));
            loginButton.setEnabled(false);
        }

    }


    /**
     * Dispatches by view id. One branch toggles password visibility, one clears the phone field,
     * login checks and submits the credentials, forgot-password opens the reset screen, the
     * third-party icons start their SDK flows, and the login-style text switches to OTP login.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (R.id.colose_pawsseword_edit_imge == id) {
            if (!passwordIsScan) {
                passWordIsOpen.setImageDrawable(getResources().getDrawable(R.drawable.login_password_show_icon));
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                passWordIsOpen.setImageDrawable(getResources().getDrawable(R.drawable.login_password_conceal_icon));

                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }

            // Changing the input type can move the cursor, so after each toggle it is put back at
            // the end of the text.
            Editable text = passwordEdit.getText();
            Selection.setSelection(text, text.length());
            passwordIsScan = !passwordIsScan;
        } else if (id == R.id.close_phonenum_edit_imge) {
            phoneNumberEdit.setText("");
        } else if (id == R.id.login_btn) {
            ZALog.d("login btn on clicked");
            String phonenumber = phoneNumberEdit.getEditableText().toString().trim();
            String password = passwordEdit.getEditableText().toString().trim();

            // Checks the six-character minimum again on the trimmed text before any request is
            // sent; a short password shows an error instead.
            if (password.length() < 6) {
                showResultInfo(R.string.password_too_invalid);
            } else {
                showProgress(true);
                // In bind mode the credentials go with the third-party openId, source and auth
                // code; otherwise a plain login is sent. Progress stays visible until an
                // eventCallback branch hides it.
                if (fromeThirdLogin) {
                    ZALog.d("+++++++++++++++ login thbind openid " +openId+" fromWho "+fromWho+" authCode "+authCode+" mPhoneNo "+phonenumber);
                    getServiceDataMgr().postTHBind(openId,fromWho,authCode,phonenumber,password);
                } else {
                    getServiceDataMgr().userLogin(phonenumber, password, null, 0);
                }

            }
        } else if (id == R.id.forget_pwd_btn) {
            Intent forgetPwdintent = new Intent();
            forgetPwdintent.setClass(getActivity(), ResetPasswordActivity.class);
            String phonenumber = phoneNumberEdit.getEditableText().toString().trim();

            // The phone number is passed to the reset screen only when it is not empty.
            if (phonenumber.length() > 0) {
                forgetPwdintent.putExtra("phonenum", phonenumber);
            }

            getActivity().startActivity(forgetPwdintent);
        } else if (id == R.id.ali_login) {

            // Progress stays on until the event 114 branch hides it and runs getOpenId with the
            // parameter string it receives.
            showProgress(true);
            getServiceDataMgr().getAliLoginParam();
        } else if (id == R.id.qq_login) {
            isWX = false;
            if(mTencent == null) {
                // Creates the QQ auth object and a BaseUiListener, whose onComplete starts the
                // server-side QQ login.
                mQQAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());
                listener = new BaseUiListener();
            }
            mQQAuth.login(getActivity(), "all", listener);
        } else if (id == R.id.wx_login){
            isWX = true;
            WXLogin();
        } else if (id == R.id.login_stype_text) {
            Intent loginStyleIntent = new Intent(getActivity(), UserOtpLoginActivity.class);

            // Every third-party value is forwarded so that bind mode carries over to OTP login.
            // This screen then finishes with a slide animation.
            loginStyleIntent.putExtra("thirdPart", fromeThirdLogin);
            loginStyleIntent.putExtra("biz_login_popup", isBizlogin);
            loginStyleIntent.putExtra("third_p_who", fromWho);
            loginStyleIntent.putExtra("third_p_open_id", openId);
            loginStyleIntent.putExtra("third_p_auth_code", authCode);
            loginStyleIntent.putExtra("third_p_nick_name", nickName);
            loginStyleIntent.putExtra("third_p_head_url", headUrl);
            startActivity(loginStyleIntent);
            getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_to_left);
            getActivity().finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ZALog.d("UserLoginFragmentonPause");
        showProgress(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the flag here means bind mode comes back only when onResume reads it from the
        // intent.
        this.fromeThirdLogin = false;
        ZALog.d("UserLoginFragmentonStop");
        showProgress(false);
    }

    /**
     * Sends a SendAuth request with the snsapi_userinfo scope through the wxAPI made in onCreate.
     * onResume later reads the response from WXEntryActivity.getAuthResp.
     */
    private void WXLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        wxAPI.sendReq(req);
    }

    /**
     * Returns true when the package manager knows the package. A null or empty name, or
     * NameNotFoundException, gives false.
     */
    public boolean checkAPP(String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {

            getActivity().getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Sends the nick name and head URL held in the fields. The event 113 branch calls it on
     * success.
     */
    private void updateThirdPartData() {
        getServiceDataMgr().updateTHData(nickName,headUrl);
    }

    /**
     * Download result for the image that showDialog requested. Only when the page data is a List
     * does it build a one-page ad pager on the UI thread and show the ad dialog. Other callbacks
     * are ignored.
     */
    @Override
    public void downloadCallback(String imageUrl, boolean success, final Bitmap image, Object pageDataVaules) {
        if (pageDataVaules instanceof List) {
            getActivity().runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    // The list is cleared first, so a repeated callback still shows exactly one
                    // page.
                    adList.clear();

                    AdInfo adv = new AdInfo();
                    adv.setShowImage(image);
                    adList.add(adv);

                    adAdapter = new AdAdapter(getContext());
                    adAdapter.setData(adList);
                    adManager.setDialogAdapter(adAdapter);
                    adManager.setDialogCloseable(true);
                    adManager.setOverScreen(true).setPageTransformer(new DepthPageTransformer());

                    adAdapter.notifyDataSetChanged();
                    adManager.setBounciness(20.0).setSpeed(4.0).showAdDialog(-13);

                }
            });
        }
    }

    /**
     * Last CMS passed to showDialog. AdAdapter's page click reads its first item to choose between
     * a jump and finishing.
     */
    private CMS tipsAfterLogin = null;
    /**
     * Sets up the ad dialog for a CMS whose first item exists. Close dismisses the dialog and
     * finishes. Image click records a custom event, then jumps to the item's URL or finishes. The
     * image download is started last, and its callback shows the dialog. A CMS with no usable item
     * shows nothing and leaves the activity open.
     */
    private void showDialog(final CMS cms,String showType) {
        tipsAfterLogin = cms;
        if (cms != null && cms.getContentList() != null && cms.getContentList().size() > 0 && cms.getContentList().get(0) != null) {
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
                    // The event string has the form eventid:A_<materialId>_show, so a material id
                    // of 42 gives "eventid:A_42_show".
                    EventManager.getInstance().setCustomPoint( "eventid:"+"A_" + cms.getContentList().get(0).getMaterialId()+"_show");

                    if (!com.minofen.appbasemodule.Utils.isEmpty(cms.getContentList().get(0).getGoToUrl())) {

                        JumpManager.getInstance(getActivity()).setFragment(UserLoginFragment.this).setGiftTag(true).jump(cms.getContentList().get(0)).commit();

                    } else {
                        getActivity().finish();
                    }


                }
            });

            startDownloadImage(cms.getContentList().get(0).getImgUrl(), adList, this);

        }

    }



    /**
     * Routes the results of service requests by eventID; resultCode 0 is treated as success in
     * each branch. Most branches hide progress first and return true. A success often chains the
     * next request and shows progress again: a 103 success tracks the account, fetches account
     * info and asks for the app_channel_market_popup CMS, and the 3029 branch acts on that CMS.
     * IDs not handled here go to the superclass.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        boolean result = false;
        ZALog.d("eventCallback" + eventID);
        if (eventID == 103) {
            ZALog.d("userLoginResult ----" + resultCode + " :" + resultMsg);

            showProgress(false);

            if (resultCode != 0) {
                showResultInfo(resultMsg);
                result = true;
            } else if (resultCode == 0) {

                // Records the login with EventManager by account ID, then keeps progress showing
                // while account info and the popup CMS are requested.
                UserData userData = getServiceDataMgr().getUserData();
                if (null != userData) {
                    EventManager.getInstance().login(userData.getAccountID());
                }
                showProgress(true);
                getServiceDataMgr().getUserAccountInfo(null);
                getModuleDataServiceMgrVersion200().getMainCMS("app_channel_market_popup", "", "", "");
                result = true;

            } else {
                showResultInfo(resultMsg);
            }


        } else if (113 == eventID) {
            // On success, progress is shown again and the third-party nick name and head URL are
            // sent; on failure the message is shown.
            showProgress(false);
            if (resultCode == 0) {
                showProgress(true);
                updateThirdPartData();
            } else {
                showResultInfo(resultMsg);
            }
            result = true;
        } else if (118 == eventID) {

            showProgress(false);
            // The activity finishes only on success; a failure just hides progress and shows no
            // message.
            if (resultCode == 0) {
                getActivity().finish();
            }

            result = true;
        } else if (eventID == 108) {
            showProgress(false);
            result = true;
        } else {
            if (eventID == 3029) {
                // eventTag is cast to String, so this ID expects a String tag; other tags are
                // ignored here.
                if (((String) eventTag).equals("app_channel_market_popup")) {

                    if (resultCode == 0) {
                        ZALog.d("getCMSpop info");

                        CMS cms = (CMS) data;
                        // Only a biz-login popup with the matching code acts on its content. Any
                        // other outcome under this tag, including failure, finishes with
                        // RESULT_CANCELED.
                        if (isBizlogin && cms.getCode().equals("app_channel_market_popup")) {
                            List<CMS.CMSItem> cmsItemList = cms.getContentList();
                            if (cmsItemList != null && cmsItemList.size() > 0 && cmsItemList.get(0) != null) {
                                CMS.CMSItem item = cmsItemList.get(0);
                                // An extroInfo of "1" jumps straight to the item's URL and closes;
                                // any other value shows the image dialog through showDialog.
                                if (item.extroInfo.equals("1")) {
                                    JumpManager.getInstance(getActivity()).jump(item.getGoToUrl()).commit();
                                    getActivity().finish();
                                } else {
                                    showDialog(cms, "");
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


            }

            // This chain runs for every ID other than 103, 113, 118 and 108. That includes 3029,
            // which matches none of the branches below and so also ends at the superclass call.
            if (eventID == 116) {
                showProgress(false);
                if (resultCode == 0) {
                    // Keeps the WeChat token and openid for the 104 and 117 branches and logs in
                    // with type 1 only when both are non-empty. The stored auth response is then
                    // cleared, so onResume stops repeating the token request.
                    this.wxInfo = (WXInfo)data;
                    if (!Utils.isEmpty(wxInfo.getAccess_token()) && !Utils.isEmpty(wxInfo.getOpenid())) {
                        showProgress(true);
                        getServiceDataMgr().thirdPartyUserLogin(wxInfo.getAccess_token(), wxInfo.getOpenid(), 1);
                    }
                    WXEntryActivity.clearAuthResp();

                }

                result = true;

            } else if (eventID == 117) {
                showProgress(false);
                if (resultCode == 0) {
                    // Copies the nick name and head image URL onto the wxInfo stored by the 116
                    // branch, so that branch must have run first. It then opens the bind screen
                    // with source "1".
                    wxInfo.setHeadimgurl(((WXInfo) data).getHeadimgurl());
                    wxInfo.setNickname(((WXInfo) data).getNickname());
                    wxInfo.setHeadimgurl(((WXInfo)data).getHeadimgurl());
                    navToBindActivity("1", wxInfo.getOpenid(), wxInfo.getAccess_token(),wxInfo.getNickname(), wxInfo.getHeadimgurl());
                }
                result = true;
            } else if (eventID == 104) {
                showProgress(false);
                if (resultCode == 0) {
                    // A registered account finishes like a password login. For any other account,
                    // the profile is fetched from WeChat or QQ according to isWX, and the user is
                    // sent to bind.
                    UserLoginState regState = (UserLoginState)data;
                    if ( regState != null) {
                        if (regState.isRegister()) {
                            showProgress(true);
                            getServiceDataMgr().getUserAccountInfo(null);
                            getModuleDataServiceMgrVersion200().getMainCMS("app_channel_market_popup", "", "", "");
                        } else {
                            if (isWX) {
                                if (wxInfo != null) {
                                    showProgress(true);
                                    // Builds the WeChat userinfo request from the token and openid
                                    // that the 116 branch kept.
                                    String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + wxInfo.getAccess_token()
                                            + "&openid=" + wxInfo.getOpenid() + "&lang=zh_CN";
                                    getServiceDataMgr().getWXUserInfo(url, wxInfo.getAccess_token(), wxInfo.getOpenid());
                                }
                            } else {
                                // Fetches the QQ profile with the token held by mQQAuth.
                                // figureurl_qq_1 and nickname default to empty when missing, and
                                // the bind screen gets source "2" with QQOpenId and QQToken.
                                UserInfo info = new UserInfo(getActivity(), mQQAuth.getQQToken());
                                showProgress(true);
                                ZALog.d("QQ INfo"+"///"+mQQAuth.getQQToken().getAuthSource());
                                info.getUserInfo(new IUiListener() {
                                    @Override
                                    public void onComplete(Object o) {
                                        String nickName = "";
                                        String headerUrl = "";
                                        JSONObject obj = (JSONObject)o;
                                        ZALog.d("QQ USER INfo"+obj.toString());
                                        try {
                                            if (!obj.isNull("figureurl_qq_1")) {
                                                headerUrl = obj.getString("figureurl_qq_1");
                                            }
                                            if (!obj.isNull("nickname")) {
                                                nickName = obj.getString("nickname");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        showProgress(false);
                                        navToBindActivity("2",QQOpenId,QQToken,nickName,headerUrl);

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
                    // A failure here shows the message as a toast rather than in the result text.
                    Toast.makeText(getActivity(),resultMsg,Toast.LENGTH_SHORT).show();
                }
                result = true;

            }  else if (eventID == 114) {
                showProgress(false);
                if (resultCode == 0) {
                    // data is the parameter string for AuthTask; getOpenId runs the blocking auth
                    // off the UI thread.
                    requestParams = (String)data;
                    getOpenId();
                } else {
                    showResultInfo(resultMsg);
                }
                result = true;
            } else if (eventID == 115) {
                ZALog.d("ThirdPart Register state EVENT_POST_ALI_LOGIN"+resultCode);
                showProgress(false);
                if (resultCode == 0) {

                    UserLoginState regState = (UserLoginState)data;
                    if ( regState != null) {

                        // A registered account just closes. Otherwise the bind screen opens with
                        // source "3", using the openId and authCode that getOpenId set.
                        if (regState.isRegister()) {
                            ZALog.d("ThirdPart Register state have register");
                            getActivity().finish();
                        } else {
                            ZALog.d("ThirdPart Register state have not register");
                            navToBindActivity("3",openId,authCode,"","");
                        }
                    } else {
                        ZALog.d("ThirdPart Register state get data error");
                        // 错误提示
                        showResultInfo(R.string.get_user_info_fail);
                    }
                } else {
                    // 错误提示
                    showResultInfo(R.string.get_login_info_fail);
                }
                result = true;
            }else {
                result = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
            }
        }

        return result;
    }

    /**
     * Runs the blocking AuthTask.auth on a new thread and parses the result. The result is split
     * on ';', the first part must yield code 9000, and the third part holds '&'-separated pairs.
     * From a pair such as auth_code="A1", getContent takes A1. postAliLogin with type 3 is called
     * only when both openId and authCode end up non-empty.
     */
    private void getOpenId() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new AuthTask(getActivity()).auth(requestParams);
                ZALog.d("Result "+ result);
                if (result != null && !result.isEmpty()) {
                    String[] params = result.split(";");
                    ZALog.d("Result "+ params.length);
                    // Fewer than three parts means there is no data part to read, so nothing is
                    // posted.
                    if (params.length > 2) {
                        String code = getContent(params[0], "{");
                        if (code.equals("9000")) {
                            String resultData = getContent(params[2], "{");
                            if (resultData != null && !resultData.isEmpty()) {
                                String[] data = resultData.split("&");
                                for (String temp: data){
                                    // Matching uses contains, so any pair whose text includes the
                                    // key name updates the field, and a later match overwrites an
                                    // earlier one.
                                    if (temp.contains("alipay_open_id")) {
                                        openId = getContent(temp,"\"");
                                        ZALog.d("Result"+temp+" openId"+openId);
                                    }

                                    if (temp.contains("auth_code")) {
                                        authCode = getContent(temp,"\"");
                                        ZALog.d("Result"+temp+" authCode"+authCode);
                                    }
                                }

                                if (openId != null && !openId.isEmpty() && authCode != null && !authCode.isEmpty()) {
                                    ZALog.d("Result Post Login Event");
                                    getServiceDataMgr().postAliLogin(openId,3,authCode);
                                }

                            }

                        } else {
                            ZALog.d("Result code is error");
                        }

                    } else {
                        ZALog.d("Result number is error");
                    }
                }
            }
        }).start();
    }

    /**
     * Shows a full-screen popup with msg, a dismiss button, and a set-password button. The
     * set-password button closes the popup, finishes this activity, then starts SetPwActivity.
     */
    private void popConfirmLoginDialog(String msg) {
        PopupWindow window;
        window = new PopupWindow();
        View v = LayoutInflater.from(getContext()).inflate(R.layout.framework_confirm_dialog, null);
        v.setBackgroundColor(getActivity().getResources().getColor(R.color.popupwindow_bg));
        window.setContentView(v);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        TextView content = (TextView)v.findViewById(R.id.confirm_dialog_content);
        TextView success = (TextView)v.findViewById(R.id.confirm_dialog_success);
        TextView cancel = (TextView)v.findViewById(R.id.confirm_dialog_cancel);

        content.setText(msg);

        cancel.setText(getActivity().getResources().getString(R.string.next_time_do));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        success.setText(getActivity().getResources().getString(R.string.set_pw));
        success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                getActivity().finish();
                Intent setPwIntent = new Intent(getActivity(), SetPwActivity.class);
                startActivity(setPwIntent);

            }
        });
        window.showAtLocation((View) getActivity().findViewById(R.id.user_login_group), Gravity.FILL, 0, 0);
    }

    /**
     * Returns the text after the first occurrence of mark, up to but not including the last
     * character of source. For example, getContent("a={9000}", "{") gives "9000". If mark is
     * absent, indexOf gives -1 and the whole string minus its last character comes back. An empty
     * source makes substring throw StringIndexOutOfBoundsException.
     */
    private String getContent(String source, String mark) {
        int start = source.indexOf(mark);
        return source.substring(start+1, source.length() - 1);
    }

    /**
     * Finishes this screen and opens UserRegisterActivity in bind mode, passing the source and
     * identity as third_p_* extras, the same keys onAttach reads. Nothing happens once the
     * fragment has no activity.
     */
    public void navToBindActivity(String who, String openId, String authCode, String nickname, String headurl) {
        if (getActivity() != null) {
            getActivity().finish();

            Intent intent = new Intent();
            intent.setClass(getActivity(), UserRegisterActivity.class);
            intent.putExtra("thirdPart", true);
            intent.putExtra("third_p_who", who);
            intent.putExtra("third_p_open_id", openId);
            intent.putExtra("third_p_auth_code", authCode);
            intent.putExtra("third_p_nick_name", nickname);
            intent.putExtra("third_p_head_url", headurl);

            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // On back with face login open, the whole app is exited; the key is still passed to the
        // superclass either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            UserData userData = getServiceDataMgr().getUserData();

            if (userData != null && userData.isFaceLoginOpen()) {
                getServiceDataMgr().exitMinoFenApp();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts the server-side login with the QQ token and openid, using type 2, and keeps progress
     * showing until an eventCallback branch hides it.
     */
    private void doQQLoginAction(String QQToken, String QQOpenId) {
        showProgress(true);
        getServiceDataMgr().thirdPartyUserLogin(QQToken,QQOpenId,2);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ZALog.d("+++++++++++++++++=== login destory");
    }

    /**
     * Opens registration from the activity with REGISTER_CODE_REQUEST and FLAG_ACTIVITY_CLEAR_TOP,
     * using an empty phomenum extra and a slide animation.
     */
    void goToRegister(){

        Intent intent = new Intent();
        intent.putExtra("phomenum", "");
        intent.setClass(getActivity(),UserRegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivityForResult(intent, REGISTER_CODE_REQUEST);
        getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_to_left);
    }


    /**
     * Pager adapter for the ad dialog. Each page inflates viewpager_item and shows the bitmap of
     * its AdInfo. A click uses tipsAfterLogin's first item to jump, or else dismisses the dialog
     * and finishes.
     */
    public class AdAdapter extends PagerAdapter {
        private Context mContext;
        private List<AdInfo> advInfoListList;


        public AdAdapter(Context context) {
            this.mContext = context;
        }

        public void setData(List<AdInfo> advInfoList) {
            this.advInfoListList = advInfoList;
        }

        @Override
        public int getCount() {
            // With no data set, the pager has zero pages.
            return advInfoListList != null ? advInfoListList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself, so identity comparison is enough
            // to match views to items.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.viewpager_item, null);

            if (advInfoListList != null) {
                AdInfo adInfo = advInfoListList.get(position);
                ImageView simpleDraweeView = (ImageView) mView.findViewById(R.id.simpleDraweeView);
                container.addView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                simpleDraweeView.setVisibility(View.VISIBLE);

                simpleDraweeView.setImageBitmap(adInfo.getShowImage());

                simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A first item with a goToUrl jumps and then dismisses the dialog. Without
                        // a URL, or with no CMS content, the dialog is dismissed and the activity
                        // finishes.
                        if (tipsAfterLogin != null && tipsAfterLogin.getContentList() != null && tipsAfterLogin.getContentList().size() > 0) {
                            if (!com.minofen.appbasemodule.Utils.isEmpty(tipsAfterLogin.getContentList().get(0).getGoToUrl())) {
                                JumpManager.getInstance(getActivity()).setFragment(UserLoginFragment.this).setGiftTag(true).jump(tipsAfterLogin.getContentList().get(0)).commit();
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

            return mView;
        }

    }
}
