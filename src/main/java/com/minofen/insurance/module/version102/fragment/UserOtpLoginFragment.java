/*
 * Runs a phone-number sign-in screen that logs in with a one-time SMS code and also offers Alipay,
 * QQ and WeChat sign-in, sending unregistered third-party users to the register screen. Clicks
 * start requests on the shared data manager, and their replies come back through eventCallback,
 * keyed by event ID, which picks the next request, dialog or screen. Third-party identity (open
 * id, auth code, nickname, head image URL, source) is read from the launching Intent in onAttach
 * and passed on to the verify, login and register screens. After sign-in, a CMS market popup and
 * the account-info reply are both awaited through a shared counter before the progress indicator
 * is hidden. The popup image is then shown through AdManager and the inner AdAdapter.
 */
package com.minofen.insurance.module.version102.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.insurance.R;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.datatransaction.jsonbeans.UserLoginState;
import com.minofen.insurance.datatransaction.jsonbeans.WXInfo;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.ui.activity.SetPwActivity;
import com.minofen.insurance.ui.activity.UserLoginActivity;
import com.minofen.insurance.ui.activity.UserRegisterActivity;
import com.minofen.insurance.ui.activity.ZAMainActivity;
import com.minofen.insurance.ui.activity.ZAUpdateUserInfoActivity;
import com.minofen.insurance.ui.dialog.AdManager;
import com.minofen.user.advert.AdInfo;
import com.minofen.insurance.ui.dialog.transformer.DepthPageTransformer;
import com.minofen.insurance.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserOtpLoginFragment extends FragmentBaseVersion102 implements
    View.OnClickListener, ImageManager.ImageDownloadCallback {

  private EditText phoneNumberEdit;
  private EditText verifycodeEdit;
  private TextView loginButton;
  private TextView login_style,very_btn;
  private Button btnGetVerifyCode;
  private TextView resultTextView;
  private ViewGroup thirdLoginImageGroup;
  private ViewGroup thirdLoginGroup;
  ConfirmDialog dialog;

  private IWXAPI weixinAPI = null;
  /**
   * Alipay auth request string, filled by the event-114 reply and handed to AuthTask in getOpenId.
   */
  private String requestParams = "";
  /**
   * Starts from the Intent extras, which can set these to null. A successful Alipay auth parsed on
   * a background thread may overwrite this field and openId.
   */
  private String authCode = "";
  private String openId = "";
  /**
   * Set only by a successful event-116 reply. The 104 branch checks it for null, but the 117
   * branch reads it without a check, so 116 must have arrived first.
   */
  private WXInfo wxInfo = null;

  private IWXAPI wxAPI = null;
  private Tencent mTencent = null;
  public QQAuth mQQAuth = null;
  IUiListener listener = null;
  /**
   * Holds the provider of the last QQ or WeChat click; true means WeChat. The 104 branch uses it
   * to choose whose profile to fetch for an unregistered user.
   */
  private boolean isWX = true;
  /**
   * QQToken and QQOpenId keep their earlier values when a QQ reply lacks the matching key.
   */
  private String QQToken = "";
  private String QQOpenId = "";
  private View wxIcon;
  private View qqIcon;
  private View phoneNumDel;

  /**
   * Request codes matched in onActivityResult: register cancel closes this screen, and verify
   * success runs the post-login step.
   */
  static final int REGISTER_CODE_REQUEST = 0X99;
  static final int VERIFY_CODE_REQUEST = 0x1234;
  boolean restoreFaceLoginState = false;
  /**
   * When true, onResume does not close the screen for an already logged-in user, and the phone
   * field is not prefilled with the stored number.
   */
  boolean changeLoginAccount = false;
  /**
   * Set when the verify screen returns OK. onActivityResult runs before onResume, so this keeps
   * the next onResume from finishing the activity while post-login dialogs are pending; onResume
   * then clears it.
   */
  boolean mKeepActivity = false;
  boolean passwordIsScan = false;
  /**
   * True when launched with the "thirdPart" extra. It hides the third-party buttons, switches the
   * code request type and makes a verified code bind the account instead of logging in.
   */
  boolean fromThirdLogin = false;
  private String nickName = "";
  private String headUrl = "";
  private String fromWho = "";
  private boolean isFastLogin = false;
  CountDownTimer coundDownTimer = null;
  private List<AdInfo> adList;
  private AdManager adManager = null;
  private AdAdapter adAdapter = null;
  private CMS tipsAfterLogin = null;
  /**
   * Read from the "biz_login_popup" extra. Only when true does a CMS popup reply show anything;
   * otherwise that reply just closes the screen.
   */
  private boolean isBizlogin = false;
  /**
   * Counts the two replies awaited after sign-in: the CMS popup (event 3029) and the account info
   * (event 108). The progress indicator is hidden when the count reaches 2, in either order; for
   * example, reset to 0, CMS reply makes 1, account reply makes 2.
   */
  private volatile int userloginReturn = 0;

  public class BaseUiListener implements IUiListener {

    /**
     * Reads the token and open id from the QQ login reply, then starts the app's own third-party
     * login. A null response is ignored, and a JSON error still leads to the login call with
     * whatever values the fields hold.
     */
    @Override public void onComplete(Object response) {
      JSONObject jsonResponce = (JSONObject) response;
      if (jsonResponce != null) {
        try {
          if (!jsonResponce.isNull("access_token")) {
            QQToken = jsonResponce.getString("access_token");
          }
          if (!jsonResponce.isNull("openid")) {
            QQOpenId = jsonResponce.getString("openid");
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }

        doQQLoginAction(QQToken, QQOpenId);
      }
    }

    protected void doComplete(JSONObject values) {
    }

    @Override public void onError(UiError uiError) {

    }

    @Override public void onCancel() {

    }
  }

  /**
   * Copies the third-party identity from the Intent. Missing extras give null, which is why later
   * code checks fromWho and nickName for null.
   */
  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    if (activity.getIntent().getExtras() != null) {
      fromThirdLogin = activity.getIntent().getBooleanExtra("thirdPart", false);
    }
    Intent intent = getActivity().getIntent();

    if (intent != null) {
      openId = intent.getStringExtra("third_p_open_id");
      authCode = intent.getStringExtra("third_p_auth_code");
      nickName = intent.getStringExtra("third_p_nick_name");
      headUrl = intent.getStringExtra("third_p_head_url");
      fromWho = intent.getStringExtra("third_p_who");
      ZALog.d("onAttach otplogin Third part opeid=" + openId + "nickName="
          + nickName + "headUrl=" + headUrl + "fromWho=" + fromWho);
    }
  }

  /**
   * The back and "register" action bar buttons are added only when face login is off or there is
   * no stored user. The overlay, background and title settings apply in both cases.
   */
  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setHasOptionsMenu(true);
    UserData userData = getServiceDataMgr().getUserData();
    if (userData == null || !userData.isFaceLoginOpen()) {
      BasePanelAdapter leftPanelAdapter = new BasePanelAdapter(getActivity(), PanelSide.LEFT);
      leftPanelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
      BasePanelAdapter rightPanelAdapter = new BasePanelAdapter(getActivity(), PanelSide.RIGHT);
      rightPanelAdapter.addPanel(null, "我要注册", getResources().getColor(R.color.minofen_normal_green_color));
      setActionBarPanel(leftPanelAdapter, rightPanelAdapter, new BasePanelAdapter.onItemClickListener() {
        @Override public void onItemClick(PanelSide panelType, BasePanelAdapter parent,
            View view, int position) {
          if (panelType == PanelSide.LEFT) {
            getActivity().finish();
          } else if (panelType == PanelSide.RIGHT) {
            goToRegister();
          }
        }
      });
    }
    setActionBarOverlay(true);
    setActionBarBackground(null);
    setActionBarTitle("");
  }

  /**
   * Registers the WeChat API used by WXLogin. The AdManager and its list are created once per
   * fragment instance.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    changeLoginAccount =
        getActivity().getIntent().getBooleanExtra("KEY_CHANGE_LOGIN_ACCOUNT", false);
    wxAPI = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", true);
    wxAPI.registerApp("YOUR_WX_APP_ID");
    if (adManager == null) {
      adList = new ArrayList<>();
      adManager = new AdManager(getActivity());
    }
    isBizlogin = getActivity().getIntent().getBooleanExtra("biz_login_popup", false);
    setStatusBarShowState(2);
  }

  /**
   * Closes the screen when a user is already logged in, unless an account change was asked for or
   * a verify result just arrived.
   */
  @Override public void onResume() {
    super.onResume();
    ZALog.d("UserLoginFragmentonResume");
    if (getServiceDataMgr().isUserLogined() && !changeLoginAccount) {
      if (!mKeepActivity) {
        getActivity().finish();
      }
      mKeepActivity = false;
    }
    // The WeChat auth result is read from WXEntryActivity on each resume. It is cleared only after
    // a successful event-116 reply, so it is read again on later resumes until then.
    BaseResp resp = WXEntryActivity.getAuthResp();
    if (resp != null && (resp instanceof SendAuth.Resp)) {
      SendAuth.Resp aresp = (SendAuth.Resp) resp;
      if (aresp != null) {
        // 1: reply to a SendAuth request
        if (aresp.getType() == 1) {
          showProgress(true);
          String tokenURL =
              "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="
                  + aresp.code + "&grant_type=authorization_code";
          // Exchanges the auth code for a token; the reply is handled in the event-116 branch.
          getServiceDataMgr().getWXToken(tokenURL, "YOUR_WX_APP_ID", aresp.code);
        }
      }
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled register screen cancels and closes this login screen too.
    if (requestCode == REGISTER_CODE_REQUEST) {
      if (resultCode == Activity.RESULT_CANCELED) {
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
      }
    }
    if (requestCode == VERIFY_CODE_REQUEST && resultCode == Activity.RESULT_OK) {
      mKeepActivity = true;
      // A verified code either binds the third-party account or finishes the OTP login.
      if (fromThirdLogin) {
        onThirdBind();
      } else {
        onOtpLoggedIn();
      }
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    loginButton = (TextView) view.findViewById(R.id.login_btn);
    loginButton.setOnClickListener(this);
    btnGetVerifyCode = (Button) view.findViewById(R.id.get_ver_code_btn);
    btnGetVerifyCode.setOnClickListener(this);
    // Stays disabled until the phone field holds 11 characters; see checkLoginButtonState.
    btnGetVerifyCode.setEnabled(false);

    thirdLoginGroup = (ViewGroup) view.findViewById(R.id.third_login_group);
    thirdLoginImageGroup = (ViewGroup) view.findViewById(R.id.login_qqweixin_group);
    if (fromThirdLogin) {
      thirdLoginGroup.setVisibility(View.GONE);
      thirdLoginImageGroup.setVisibility(View.GONE);
    }
    UserData userData = getServiceDataMgr().getUserData();
    phoneNumDel = view.findViewById(R.id.close_phonenum_edit_imge);
    phoneNumberEdit = (EditText) view.findViewById(R.id.login_edit_phonenumber);
    phoneNumberEdit.addTextChangedListener(editTextWatcher);
    Editable origEdt = phoneNumberEdit.getText();
    phoneNumberEdit.setSelection(origEdt.length());
    // Prefills the last stored phone number unless the user is switching accounts.
    if (!changeLoginAccount && userData != null) {
      phoneNumberEdit.setText(userData.getPhoneNumber());
    }
    // When coming back from a password reset, the nickname extra holds the phone number and
    // replaces the prefilled value.
    if (fromWho != null && fromWho.equals("resetPw") && nickName != null) {
      phoneNumberEdit.setText(nickName);
    }
    phoneNumberEdit.addTextChangedListener(editTextWatcher);
    resultTextView = (TextView) view.findViewById(R.id.result_prompt);
    phoneNumDel.setOnClickListener(this);
    view.findViewById(R.id.ali_login).setOnClickListener(this);
    wxIcon = view.findViewById(R.id.wx_login);
    wxIcon.setOnClickListener(this);
    qqIcon = view.findViewById(R.id.qq_login);
    qqIcon.setOnClickListener(this);
    // QQ and WeChat buttons are hidden when their apps are not installed, since both logins hand
    // off to those apps.
    if (!checkAPP("com.tencent.mobileqq")) {
      qqIcon.setVisibility(View.GONE);
    }
    if (!checkAPP("com.tencent.mm")) {
      wxIcon.setVisibility(View.GONE);
    }

    checkLoginButtonState();
  }

  @Override
  public void downloadCallback(String url, boolean isSuccess, final Bitmap image, Object extra) {
    // Only the download started by showDialog passes adList as the extra, so only that download
    // opens the popup. The view work is posted to the UI thread.
    if (extra instanceof List && getActivity() != null) {

      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // Rebuilds the list with a single entry holding the downloaded image, then attaches a
          // new adapter to the dialog before showing it.
          adList.clear();
          AdInfo adInfo = new AdInfo();
          adInfo.setShowImage(image);
          adList.add(adInfo);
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
   * Alipay, QQ and WeChat clicks show progress and start their sign-in. Each reply continues in
   * eventCallback or, for QQ, in BaseUiListener.
   */
  @Override public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.close_phonenum_edit_imge) {
      phoneNumberEdit.setText("");
    } else if (id == R.id.login_btn) {
      goToNormalLogin();
    } else if (id == R.id.ali_login) {
      showProgress(true);
      getServiceDataMgr().getAliLoginParam();
    }  else if (id == R.id.qq_login) {
      isWX = false;
      showProgress(true);
      // mQQAuth and listener are created in this block. mTencent is not assigned in this code, so
      // a new QQAuth is made on each click.
      if (mTencent == null) {
        mQQAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());
        listener = new BaseUiListener();
      }
      mQQAuth.login(getActivity(), "all", listener);
    }  else if (id == R.id.wx_login) {
      isWX = true;
      showProgress(true);
      WXLogin();
    } else if (id == R.id.get_ver_code_btn) {
      getVerifyCode();
    }
  }

  /**
   * Accepts only a trimmed 11-character number starting with '1'. For example, "13800000000"
   * passes, and "2380000000" fails on length. The reply to the code request is handled in the
   * event-102 branch.
   */
  void getVerifyCode() {
    ZALog.d("++++ loging verbtn");
    String phoneNum = phoneNumberEdit.getEditableText().toString().trim();
    if (phoneNum.length() != 11) {
      showResultInfo(R.string.phone_number_length_invalid);
      return;
    } else if (phoneNum.charAt(0) != '1') {
      showResultInfo(R.string.phone_number_conent_invalid);
      return;
    } else {

      // The request type passed differs between a third-party bind and a plain login.
      if (fromThirdLogin) {
        dataMgr.getPhoneVerifyNumber(phoneNum, "", 7);
      } else {
        dataMgr.getPhoneVerifyNumber(phoneNum, "", 6);
      }
    }
  }

  /**
   * Started through the activity, not the fragment, so the REGISTER_CODE_REQUEST result is
   * delivered to the activity's onActivityResult.
   */
  void goToRegister() {
    Intent intent = new Intent();
    intent.putExtra("phomenum", "");
    intent.setClass(getActivity(), UserRegisterActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    getActivity().startActivityForResult(intent, REGISTER_CODE_REQUEST);
    getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_to_left);
  }

  /**
   * Forwards all third-party extras so the password login screen can finish the same bind.
   * "biz_login_popup" is always set to true here.
   */
  void goToNormalLogin() {
    Intent intent = new Intent(getActivity(), UserLoginActivity.class);
    intent.putExtra("thirdPart", fromThirdLogin);
    intent.putExtra("biz_login_popup", true);
    intent.putExtra("third_p_who", fromWho);
    intent.putExtra("third_p_open_id", openId);
    intent.putExtra("third_p_auth_code", authCode);
    intent.putExtra("third_p_nick_name", nickName);
    intent.putExtra("third_p_head_url", headUrl);
    intent.putExtra("from_who","OTP_LOGIN");
    startActivity(intent);
    getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_to_left);
  }

  /**
   * onPause and onStop both hide the progress indicator, so it does not stay on screen after
   * another screen has opened.
   */
  @Override public void onPause() {
    super.onPause();
    ZALog.d("UserLoginFragmentonPause");
    showProgress(false);
  }

  @Override public void onStop() {
    super.onStop();
    ZALog.d("UserLoginFragmentonStop");
    showProgress(false);
  }

  private void WXLogin() {
    SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    wxAPI.sendReq(req);
  }

  /**
   * Returns false for a null or empty name, and otherwise true only if PackageManager knows the
   * package.
   */
  public boolean checkAPP(String packageName) {
    boolean b = false;
    if (packageName == null || "".equals(packageName)) return b;
    try {
      getActivity().getPackageManager().getApplicationInfo(packageName, 0);
      b = true;
    } catch (PackageManager.NameNotFoundException e) {
      b = false;
    }
    return b;
  }

  /**
   * Enables the get-code button only at exactly 11 characters. The digit rules are checked later
   * in getVerifyCode.
   */
  private void checkLoginButtonState() {
    if (phoneNumberEdit.getText().length() == 11) {
      btnGetVerifyCode.setBackground(getResources().getDrawable(R.drawable.btn_able));
      btnGetVerifyCode.setEnabled(true);
    } else {
      btnGetVerifyCode.setBackground(getResources().getDrawable(R.drawable.btn_disable));
      btnGetVerifyCode.setEnabled(false);
    }
  }

  private View.OnFocusChangeListener mFocusListener = new View.OnFocusChangeListener() {
    @Override public void onFocusChange(View v, boolean hasFocus) {
      if (hasFocus && phoneNumberEdit.getText().length() > 0) {
        phoneNumDel.setVisibility(View.VISIBLE);
      } else {
        phoneNumDel.setVisibility(View.INVISIBLE);
      }
    }
  };

  private TextWatcher editTextWatcher = new TextWatcher() {
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    // The activity check skips updates after the fragment is detached. The clear button shows only
    // when there is text.
    @Override public void afterTextChanged(Editable s) {
      if (getActivity() != null) {
        if (phoneNumberEdit.getText().length() > 0) {
          phoneNumDel.setVisibility(View.VISIBLE);
        } else {
          phoneNumDel.setVisibility(View.INVISIBLE);
        }
        checkLoginButtonState();
      }
    }
  };

  /**
   * Sends the third-party nickname and head URL after a verified bind. Progress stays on until a
   * later event hides it.
   */
  private void updateThirdPartData() {
    showProgress(true);
    getServiceDataMgr().updateTHData(
        nickName,
        headUrl);
  }


  /**
   * Runs after a successful code check. An auto-registered user gets the set-password prompt;
   * otherwise the market popup is requested. The account info is requested in both cases.
   */
  void onOtpLoggedIn() {
    UserData userData = getServiceDataMgr().getUserData();
    if (userData != null) {
      EventManager.getInstance().login(userData.getPhoneNumber());
    }
    ZALog.d("++++++++++++++++ getUserAccountInfo ");
    showProgress(true);
    // Reset before either request so that replies from an earlier attempt do not count toward this
    // one.
    userloginReturn = 0;
    if(getServiceDataMgr().getUserData().isAutoRegister()){
      // No CMS request is sent here, so its share of the count is taken as done.
      userloginReturn = 1;
      popConfirmLoginDialog();
      // The flag is cleared right away so that the 108 and 118 branches do not prompt a second
      // time.
      getServiceDataMgr().getUserData().setAutoRegister(false);
    }else {
      getModuleDataServiceMgrVersion200().getMainCMS("app_channel_market_popup", "", "", "");
    }
    getServiceDataMgr().getUserAccountInfo(null);
  }

  void onThirdBind() {
    updateThirdPartData();
  }

  @Override public boolean eventCallback(int eventID, Object eventTag, int ret_code, String ret_msg,
      Object retObject) {
    ZALog.d("eventCallback" + eventID);
    // The popup reply closes the activity on every path except the two that show content: a direct
    // jump, when the first item's extroInfo is "1", or the ad dialog. An error or non-business
    // login ends with RESULT_CANCELED.
    if (eventID == 3029) {
      if (((String) eventTag).equals("app_channel_market_popup")) {
        userloginReturn++;
        if (userloginReturn == 2) {
          showProgress(false);
        }
        if (ret_code == 0) {
          ZALog.d("getCMSpop info");
          CMS cms = (CMS) retObject;
          if (isBizlogin && cms.getCode().equals("app_channel_market_popup")) {
            List<CMS.CMSItem> itemList = cms.getContentList();
            if (itemList != null && itemList.size() > 0 && itemList.get(0) != null) {
              CMS.CMSItem item = itemList.get(0);
              // Jumps straight to the item's URL instead of showing the image dialog, then closes
              // the login screen.
              if (item.extroInfo.equals("1")) {
                JumpManager.getInstance(getActivity())
                    .jump(item.getGoToUrl())
                    .commit();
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
    } else if (118 == eventID) {
      showProgress(false);
      if (ret_code == 0) {
        if(getServiceDataMgr().getUserData().isAutoRegister()){
          popConfirmLoginDialog();
          getServiceDataMgr().getUserData().setAutoRegister(false);
        }else{
            Intent intent = new Intent();
            intent.setClass(getActivity(), ZAMainActivity.class);
            intent.putExtra(Constants.TAG_PARENT, Constants.PARENT_LOGIN);
            intent.putExtra("hometabshow", "usercenter");
            getActivity().startActivity(intent);
            getActivity().finish();
        }
      } else {
        showResultInfo(ret_msg);
      }
      return true;
    } else if (108 == eventID) {
      userloginReturn++;
      if (userloginReturn == 2) {
        showProgress(false);
      }
      if(getServiceDataMgr().getUserData().isAutoRegister()){
        getServiceDataMgr().getUserData().setAutoRegister(false);
      }
      return true;
    } else if (116 == eventID) {
      showProgress(false);
      if (ret_code == 0) {
        wxInfo = (WXInfo) retObject;
        ZALog.d("UserLoginFragment getWxInfo");
        // The app's login call starts only when both the token and the open id are present. The
        // stored auth result is cleared on any successful reply.
        if (!Utils.isEmpty(wxInfo.getAccess_token()) && !Utils.isEmpty(wxInfo.getOpenid())) {
          getServiceDataMgr().thirdPartyUserLogin(wxInfo.getAccess_token(), wxInfo.getOpenid(), 1);
        }
        WXEntryActivity.clearAuthResp();
      }
      return true;
    } else if (117 == eventID) {
      showProgress(false);
      if (ret_code == 0) {
        // Merges the WeChat profile into the token info from event 116, then opens the register
        // screen with it.
        wxInfo.setHeadimgurl(((WXInfo) retObject).getHeadimgurl());
        wxInfo.setNickname(((WXInfo) retObject).getNickname());
        wxInfo.setHeadimgurl(((WXInfo) retObject).getHeadimgurl());
        ZALog.d("UserLoginFragment getWxInfo");
        navToBindActivity("1", wxInfo.getOpenid(), wxInfo.getAccess_token(), wxInfo.getNickname(),
            wxInfo.getHeadimgurl());
      }
      return true;
    } else if (104 == eventID) {
      showProgress(false);
      if (ret_code == 0) {
        UserLoginState state = (UserLoginState) retObject;
        if (state != null) {

          if (state.isRegister()) {
            ZALog.d("++UserLoginFragment is Register ");
            showProgress(true);
            // Same two-reply wait as onOtpLoggedIn, without the auto-register check.
            userloginReturn = 0;
            getModuleDataServiceMgrVersion200().getMainCMS("app_channel_market_popup", "", "", "");
            getServiceDataMgr().getUserAccountInfo(null);
          } else {
            ZALog.d("+++UserLoginFragment is not Register ");
            if (isWX) {
              if (wxInfo != null) {
                String wxurl = "https://api.weixin.qq.com/sns/userinfo?access_token="
                    + wxInfo.getAccess_token() + "&openid=" + wxInfo.getOpenid() + "&lang=zh_CN";
                getServiceDataMgr().getWXUserInfo(wxurl, wxInfo.getAccess_token(), wxInfo.getOpenid());
              }
            } else {
              // Uses the QQ token held by mQQAuth from the earlier login click. Missing nickname
              // or image fields stay empty strings.
              UserInfo info = new UserInfo(getActivity(), mQQAuth.getQQToken());
              ZALog.d("QQ INfo///" + mQQAuth.getQQToken().getAuthSource());
              info.getUserInfo(new IUiListener() {
                @Override public void onComplete(Object o) {
                  JSONObject jsonResponce = (JSONObject) o;
                  ZALog.d("QQ USER INfo" + jsonResponce.toString());
                  String headurl = "";
                  String nickname = "";
                  try {
                    if (!jsonResponce.isNull("figureurl_qq_1")) {
                      headurl = jsonResponce.getString("figureurl_qq_1");
                    }
                    if (!jsonResponce.isNull("nickname")) {
                      nickname = jsonResponce.getString("nickname");
                    }
                  } catch (JSONException e) {
                    e.printStackTrace();
                  }
                  navToBindActivity("2", QQOpenId, QQToken, nickname, headurl);
                }

                @Override public void onError(UiError uiError) {

                }

                @Override public void onCancel() {

                }
              });
            }
          }
        }
      } else {
        Toast.makeText(getActivity(), ret_msg, Toast.LENGTH_SHORT).show();
      }
      return true;
    } else if (114 == eventID) {
      showProgress(false);
      if (ret_code == 0) {
        requestParams = (String) retObject;
        getOpenId();
      } else {
        showResultInfo(ret_msg);
      }
      return true;
    }else if(115 == eventID){
      ZALog.d("ThirdPart Register state EVENT_POST_ALI_LOGIN"+ret_code);
      showProgress(false);
      if (ret_code == 0) {
        UserLoginState state =(UserLoginState)retObject;
        if(state!=null){
          if(state.isRegister()){
            ZALog.d("ThirdPart Register state have register");
            if (getServiceDataMgr().needCompleteUserAccountInfo()){
              getActivity().setResult(Activity.RESULT_CANCELED);
              getActivity().finish();
              Intent intent = new Intent();
              intent.setClass(getActivity(), ZAUpdateUserInfoActivity.class);
              intent.putExtra(Constants.TAG_PARENT, Constants.PARENT_LOGIN);
              getActivity().startActivity(intent);
              getActivity().setResult(Activity.RESULT_CANCELED);
              getActivity().finish();
            }else{
              getActivity().finish();
            }
            return true;
          }else{
            ZALog.d("ThirdPart Register state have not register");
            navToBindActivity("3",openId,authCode,"","");
          }
        }else{
          ZALog.d("ThirdPart Register state get data error");
          showResultInfo(R.string.get_user_info_fail);
        }
      } else {
        showResultInfo(R.string.get_login_info_fail);
      }
      return true;
    }else if (102 == eventID) {
      showProgress(false);
      // On failure, any running countdown is stopped and the server message is shown. On success,
      // the verify screen opens.
      if (ret_code != 0) {
        if (coundDownTimer != null) {
          coundDownTimer.cancel();
        }
        showResultInfo(ret_msg);
      } else {
        showResultInfo(R.string.phone_verify_number_sendsuccess);
        goToVerify();
      }
      return true;
    }
    return super.eventCallback(eventID, eventTag, ret_code, ret_msg, retObject);
  }

  /**
   * Uses an implicit action limited to this app's package, and waits for the VERIFY_CODE_REQUEST
   * result. The trimmed phone number and the third-party extras are passed along.
   */
  void goToVerify() {
    String action = "com.minofen.insurance.otp_verify_code";
    Intent intent = new Intent(action);
    intent.setPackage(getActivity().getPackageName());
    intent.putExtra("thirdPart", fromThirdLogin);
    intent.putExtra("phone_number", phoneNumberEdit.getText().toString().trim());
    intent.putExtra("open_id", openId);
    intent.putExtra("from",fromWho);
    intent.putExtra("auth_code",authCode);
    startActivityForResult(intent, VERIFY_CODE_REQUEST);
  }

  // Alipay auth result: status code in the first part, key/value pairs in the third
  private void getOpenId() {
    // AuthTask.auth blocks, so it runs on a new thread. openId and authCode are written from this
    // thread, and the app's Alipay login is posted only when both are non-empty.
    Thread thread = new Thread(new Runnable() {
      @Override public void run() {
        AuthTask authTask = new AuthTask(getActivity());
        String result = authTask.auth(requestParams);
        if (result != null && !result.isEmpty()) {
          String[] results = result.split(";");
          ZALog.d("Result " + results.length);
          // At least three ';'-separated parts are needed. The first part's braced value must
          // equal "9000" for the '&'-separated pairs in the third part to be read.
          if (results.length > 2) {
            if (getContent(results[0], "{").equals("9000")) {
              String values = getContent(results[2], "{");
              if (values != null && !values.isEmpty()) {
                String[] lists = values.split("&");
                for (String item : lists) {
                  if (item.contains("alipay_open_id")) {
                    openId = getContent(item, "\"");
                    ZALog.d("Result" + item + " openId" + openId);
                  }
                  if (item.contains("auth_code")) {
                    authCode = getContent(item, "\"");
                    ZALog.d("Result authCode");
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
    });

    thread.start();
  }

  /**
   * Stores the CMS data for the AdAdapter click handler. With no first item it returns without
   * showing anything and leaves the screen open.
   */
  private void showDialog(final CMS cms, String userbox) {
    tipsAfterLogin = cms;
    if (cms == null || cms.getContentList() == null || cms.getContentList().size() <= 0
        || cms.getContentList().get(0) == null) {
      return;
    }

    // Closing the dialog also closes the login screen.
    adManager.setOnCloseClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        adManager.dismissAdDialog();
        getActivity().finish();
      }
    });

    adManager.setOnImageClickListener(new AdManager.OnImageClickListener() {
      @Override public void onImageClick(View view, AdInfo advInfo) {
        EventManager.getInstance()
            .setCustomPoint("eventid:A_" + cms.getContentList().get(0).getMaterialId());
        if (!Utils.isEmpty(cms.getContentList().get(0).getGoToUrl())) {
          JumpManager.getInstance(getActivity()).setFragment(UserOtpLoginFragment.this)
              .setGiftTag(true)
              .jump(cms.getContentList().get(0))
              .commit();
        } else {
          getActivity().finish();
        }
      }
    });
    // The image download reports back to downloadCallback with adList as the extra, and that
    // callback shows the dialog.
    startDownloadImage(cms.getContentList().get(0).getImgUrl(), adList, this);
  }

  /**
   * Full-screen popup after auto-registration. "Next time" closes with RESULT_CANCELED; "set
   * password" closes this screen and opens SetPwActivity.
   */
  private void popConfirmLoginDialog() {
    final PopupWindow popupWindow = new PopupWindow();
    View contentView =
        LayoutInflater.from(getContext()).inflate(R.layout.very_fast_login_dialog, null);
    contentView.setBackgroundColor(
        getActivity().getResources().getColor(R.color.popupwindow_bg));
    popupWindow.setContentView(contentView);
    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    TextView prompt_text = (TextView) contentView.findViewById(R.id.confirm_dialog_prompt);
    TextView credit_error_tv = (TextView) contentView.findViewById(R.id.confirm_dialog_content);
    credit_error_tv.setVisibility(View.VISIBLE);
    TextView confirmText = (TextView) contentView.findViewById(R.id.confirm_dialog_success);
    final TextView cancelText = (TextView) contentView.findViewById(R.id.confirm_dialog_cancel);
    prompt_text.setText(getResources().getString(R.string.register_success));
    credit_error_tv.setText(getResources().getString(R.string.goto_setpw_ornot));
    credit_error_tv.setTextSize(11);
    cancelText.setText(getActivity().getResources().getString(R.string.next_time_do));
    cancelText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        popupWindow.dismiss();
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
      }
    });
    confirmText.setText(getActivity().getResources().getString(R.string.set_pw));
    confirmText.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        popupWindow.dismiss();
        getActivity().finish();
        Intent setPassword = new Intent(getActivity(), SetPwActivity.class);
        startActivity(setPassword);
      }
    });
    popupWindow.showAtLocation((View) getActivity().findViewById(R.id.user_login_group), Gravity.FILL, 0,
        0);
  }

  /**
   * Returns the text after the first sign, with the last character dropped. For example,
   * "x={9000}" with "{" gives start 3 and end 7, so the result is "9000". If the sign is absent,
   * indexOf gives -1, so start is 0 and only the last character is cut.
   */
  private String getContent(String string, String sign) {
    int start = string.indexOf(sign) + 1;
    int end = string.length() - 1;
    return string.substring(start, end);
  }


  /**
   * Pages the single popup image in the AdManager dialog. Each page's view is both the key and the
   * view itself, as isViewFromObject checks.
   */
  public class AdAdapter extends PagerAdapter {

    private Context mContext;
    private List<AdInfo> advInfoListList;

    public AdAdapter(Context context) {
      this.mContext = context;
    }

    public void setData(List<AdInfo> adinfo) {
      this.advInfoListList = adinfo;
    }

    @Override public int getCount() {
      return advInfoListList != null ? advInfoListList.size() : 0;
    }

    @Override public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    /**
     * The item view is added to the container before it is returned, as PagerAdapter requires. A
     * click follows the same rules as the dialog's image listener, using tipsAfterLogin.
     */
    @Override public Object instantiateItem(ViewGroup container, int position) {
      View view = LayoutInflater.from(mContext).inflate(R.layout.viewpager_item, null);
      if (advInfoListList != null) {
        final AdInfo bean = advInfoListList.get(position);
        ImageView simpleDraweeView = (ImageView) view.findViewById(R.id.simpleDraweeView);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        simpleDraweeView.setVisibility(View.VISIBLE);
        simpleDraweeView.setImageBitmap(bean.getShowImage());
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (tipsAfterLogin == null || tipsAfterLogin.getContentList() == null
                || tipsAfterLogin.getContentList().size() <= 0) {
              adManager.dismissAdDialog();
              getActivity().finish();
            } else {
              if (!Utils.isEmpty(tipsAfterLogin.getContentList().get(0).getGoToUrl())) {
                JumpManager.getInstance(getActivity()).setFragment(UserOtpLoginFragment.this)
                    .setGiftTag(true)
                    .jump(tipsAfterLogin.getContentList().get(0))
                    .commit();
                adManager.dismissAdDialog();
              } else {
                adManager.dismissAdDialog();
                getActivity().finish();
              }
            }
          }
        });
      }
      return view;
    }
  }

  /**
   * With face login on, back exits the app. The key is still passed to the base class either way.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if ((KeyEvent.KEYCODE_BACK == keyCode) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
      UserData userData = getServiceDataMgr().getUserData();
      if (userData != null && userData.isFaceLoginOpen()) {
        getServiceDataMgr().exitMinoFenApp();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Starts the app's login with the QQ token; the reply is handled in the event-104 branch.
   */
  private void doQQLoginAction(String token, String openId) {
    showProgress(true);
    getServiceDataMgr().thirdPartyUserLogin(token, openId, 2);
  }

  /**
   * Does nothing once detached. Otherwise it opens the register screen in third-party mode,
   * passing who, id, token, nickname and head image, and closes this screen.
   */
  public void navToBindActivity(String who, String id, String token, String nickname,
      String headurl) {
    if (getActivity() == null) {
      return;
    }
    Intent intent = new Intent();
    intent.setClass(getActivity(), UserRegisterActivity.class);
    intent.putExtra("thirdPart", true);
    intent.putExtra("third_p_who", who);
    intent.putExtra("third_p_open_id", id);
    intent.putExtra("third_p_auth_code", token);
    intent.putExtra("third_p_nick_name", nickname);
    intent.putExtra("third_p_head_url", headurl);
    startActivity(intent);
    getActivity().finish();
  }

}
