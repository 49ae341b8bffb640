/*
 * Drives a phone-number login screen that asks the server for a one-time code, opens a
 * verification screen and, once it returns OK, completes the login; it also offers WeChat, QQ and
 * Alipay sign-in. Clicks in onClick call request methods on the service data manager, and the
 * replies come back asynchronously through eventCallback, keyed by event ID, which moves the
 * screen on: hiding progress, showing a CMS ad popup or a set-password dialog, opening the
 * register screen in third-party mode or the main screen, or finishing the activity. Third-party
 * identity (open ID, auth code, nickname, avatar, source) arrives through the launching intent or
 * the Alipay and QQ results and is forwarded to the next screens. Fields such as isWxLogin,
 * wxInfo, loginHandled and pendingCount carry state from a click or lifecycle step to the callback
 * that follows it.
 */
package com.minofen.insurance.module.fragment;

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
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.ImageManager.ImageDownloadCallback;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter.onItemClickListener;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.insurance.R;
import com.minofen.appbasemodule.AppConfig;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.HostUrls;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.datatransaction.jsonbeans.CMS.CMSItem;
import com.minofen.insurance.datatransaction.jsonbeans.UserLoginState;
import com.minofen.insurance.datatransaction.jsonbeans.WXInfo;
import com.minofen.insurance.ui.activity.SetPwActivity;
import com.minofen.insurance.ui.activity.UserLoginActivity;
import com.minofen.insurance.ui.activity.UserRegisterActivity;
import com.minofen.insurance.ui.activity.ZAMainActivity;
import com.minofen.insurance.ui.activity.ZAUpdateUserInfoActivity;
import com.minofen.insurance.ui.dialog.AdManager;
import com.minofen.user.advert.AdInfo;
import com.minofen.insurance.wxapi.WXEntryActivity;

import com.tencent.connect.auth.QQAuth;

import com.tencent.connect.UserInfo;

import com.za.tracker.EventTracker;

import com.minofen.insurance.navigation.CmsItemNavigator;

import com.minofen.insurance.ui.dialog.transformer.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserOtpLoginFragment extends FragmentBaseAll implements OnClickListener, ImageDownloadCallback {
	private TextView resultPromptView;
	AppConfig appConfig;
	private List<AdInfo> adInfoList;

	private IWXAPI wxApiUnused = null;
	/**
	 * Filled by the success branch of event 114 and read by startAliAuth on its worker thread.
	 */
	private String alipayAuthInfo = "";
	/**
	 * Both start from the launching intent's third_p_* extras and may be overwritten by the Alipay
	 * result parse in startAliAuth; they are passed on by openLogin, openOtpVerify and the Alipay
	 * bind branch.
	 */
	private String thirdPartAuthCode = "";
	private String thirdPartOpenId = "";
	private TextView loginButton;
	/**
	 * Set by event 116 from the token reply and read again by events 104 and 117; event 117 uses
	 * it directly, so a 116 reply must have set it first.
	 */
	private WXInfo wxInfo = null;

	private IWXAPI wxApi = null;
	private Tencent qqApi = null;

	public QQAuth mQQAuth = null;
	IUiListener qqLoginListener = null;
	/**
	 * Set by the WeChat or QQ click so the not-registered branch of event 104 knows whose profile
	 * to fetch; it starts as WeChat.
	 */
	private boolean isWxLogin = true;
	/**
	 * Filled by QqLoginListener.onComplete; a key missing from the QQ response leaves the previous
	 * value, initially the empty string.
	 */
	private String qqAccessToken = "";
	private String qqOpenId = "";
	boolean extraFlag = false;
	boolean changeLoginAccount = false;
	/**
	 * Request codes checked in onActivityResult; openOtpVerify passes REQUEST_OTP_VERIFY and
	 * openRegister passes REQUEST_REGISTER.
	 */
	static final int REQUEST_REGISTER = 153;
	static final int REQUEST_OTP_VERIFY = 0x1234;
	/**
	 * Set when the OTP screen returns OK so that the onResume that follows does not finish the
	 * activity while the post-login requests run; onResume resets it.
	 */
	boolean loginHandled = false;
	boolean extraState = false;
	/**
	 * Comes from the thirdPart intent extra; it hides the social-login groups, switches the code
	 * request type from 6 to 7 and sends a verified OTP to onThirdPartVerified instead of
	 * onVerifiedLogin.
	 */
	boolean isThirdPart = false;

	private ViewGroup thirdLoginGroup;
	private ViewGroup qqWeixinGroup;
	private EditText phoneEditText;
	private EditText secondEditText;
	private View clearPhoneButton;
	private View wxLoginView;
	private View qqLoginView;
	private TextView firstInfoView;
	private TextView secondInfoView;
	private Button verCodeButton;
	private String thirdPartNickName = "";
	private String thirdPartHeadUrl = "";
	private String thirdPartWho = "";
	private boolean extraOption = false;
	CountDownTimer countDownTimer = null;
	private AdManager adManager = null;
	private AdPagerAdapter adPagerAdapter = null;
	/**
	 * Kept by showAdPopup so that AdPagerAdapter page clicks can reach the CMS item.
	 */
	private CMS cmsData = null;

	/**
	 * Read from the biz_login_popup extra in onCreate; when false, every popup CMS reply just
	 * cancels and finishes the activity.
	 */
	private boolean bizLoginPopup = false;

	// counts the finished CMS and account info requests
	private volatile int pendingCount = 0;

	@Override
	public void onAttach(Activity a) {
		super.onAttach(a);
		// The extra is read only when the intent has extras at all; otherwise isThirdPart keeps
		// false.
		if (a.getIntent().getExtras() != null) {
			isThirdPart = a.getIntent().getBooleanExtra("thirdPart", false);
		}
		// getStringExtra gives null for a missing key, so these fields can become null instead of
		// their empty-string initial values; onViewCreated checks thirdPartWho and the nickname
		// for null before using them.
		Intent intent = getActivity().getIntent();
		if (intent != null) {
			thirdPartOpenId = intent.getStringExtra("third_p_open_id");
			thirdPartAuthCode = intent.getStringExtra("third_p_auth_code");
			thirdPartNickName = intent.getStringExtra("third_p_nick_name");
			thirdPartHeadUrl = intent.getStringExtra("third_p_head_url");
			thirdPartWho = intent.getStringExtra("third_p_who");
			AppLog.log("onAttach otplogin Third part opeid=" + thirdPartOpenId
					+ "nickName=" + thirdPartNickName + "headUrl=" + thirdPartHeadUrl + "fromWho=" + thirdPartWho);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);

		UserData userData = getServiceDataMgr().getUserData();
		// Back and register panels are built only when there is no user data or face login is off;
		// with face login on, the action bar gets no panels.
		if (userData == null || (userData != null && !userData.isFaceLoginOpen())) {
			BasePanelAdapter leftPanelAdapter = new BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
			leftPanelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
			BasePanelAdapter rightPanelAdapter = new BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
			rightPanelAdapter.addPanel(null, "我要注册", getResources().getColor(R.color.minofen_normal_green_color));
			setActionBarPanel(leftPanelAdapter, rightPanelAdapter, new onItemClickListener() {

				@Override
				public void onItemClick(PanelSide panelType, BasePanelAdapter parent, View view, int position) {
					if (panelType == PanelSide.LEFT) {
						getActivity().finish();
					} else if (panelType == PanelSide.RIGHT) {
						openRegister();

					}
				}
			});
		}
		// The action bar is laid over the content with no background and no title.
		setActionBarOverlay(true);
		setActionBarBackground(null);
		setActionBarTitle("");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When this extra is true, onResume does not close the screen for a user who is already
		// logged in, and onViewCreated does not prefill the stored phone number.
		changeLoginAccount = getActivity().getIntent().getBooleanExtra("KEY_CHANGE_LOGIN_ACCOUNT", false);

		// The WeChat API is created and registered here, before any click, because sendWxAuth
		// relies on it.
		wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", true);
		wxApi.registerApp("YOUR_WX_APP_ID");
		// The manager and the list that downloadCallback refills are created once per fragment
		// instance.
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
		AppLog.log("UserLoginFragmentonResume");
		// A logged-in user who is not switching accounts closes this screen, recording the time
		// under LAST_LOGIN_TIME plus the account ID; the exception is right after an OTP result,
		// since Android delivers onActivityResult before onResume and that sets loginHandled.
		if (getServiceDataMgr().isUserLogined() && !changeLoginAccount) {
			if (!loginHandled) {
				long time = System.currentTimeMillis();
				if (getServiceDataMgr().getUserData() != null) {
					String accountId = getServiceDataMgr().getUserData().getAccountID();
					AppSettings.preferences.put("LAST_LOGIN_TIME" + accountId, time);
				}

				getActivity().finish();
			}
			loginHandled = false;
		}
		// WXEntryActivity keeps the WeChat auth reply in a static slot; only a SendAuth reply of
		// type 1 triggers the code-for-token request, and the slot is cleared only when event 116
		// succeeds, so every resume until then sends the request again.
		BaseResp resp = WXEntryActivity.getAuthResp();
		if (resp != null && resp instanceof SendAuth.Resp) {
			SendAuth.Resp response = (SendAuth.Resp) resp;

			if (response != null && response.getType() == 1) {
				showProgress(true);
				getServiceDataMgr().getWXToken(HostUrls.getWXTokenUrl(), "", response.code);
			}
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A cancelled register screen cancels and closes this login screen too.
		if (requestCode == REQUEST_REGISTER) {
			if (resultCode == Activity.RESULT_CANCELED) {
				getActivity().setResult(Activity.RESULT_CANCELED);
				getActivity().finish();
			}
		} else if (requestCode == REQUEST_OTP_VERIFY) {
			// Only RESULT_OK continues; any other result from the OTP screen leaves this screen as
			// it is.
			if (resultCode == Activity.RESULT_OK) {
				long time = System.currentTimeMillis();
				if (getServiceDataMgr().getUserData() != null) {
					String accountId = getServiceDataMgr().getUserData().getAccountID();
					AppSettings.preferences.put("LAST_LOGIN_TIME" + accountId, time);
				}

				// Set before the follow-up requests so that the onResume that comes next does not
				// finish the activity in the middle of them.
				loginHandled = true;
				if (isThirdPart) {
					onThirdPartVerified();
				} else {
					onVerifiedLogin();
				}
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loginButton = (TextView) view.findViewById(R.id.login_btn);
		loginButton.setOnClickListener(this);

		verCodeButton = (Button) view.findViewById(R.id.get_ver_code_btn);
		verCodeButton.setOnClickListener(this);
		// The button stays disabled until updateVerifyButton, at the end of this method, sees
		// exactly 11 characters.
		verCodeButton.setEnabled(false);

		thirdLoginGroup = (ViewGroup) view.findViewById(R.id.third_login_group);
		qqWeixinGroup = (ViewGroup) view.findViewById(R.id.login_qqweixin_group);
		// Third-party flows hide the social-login buttons, because the user has already come from
		// one of them.
		if (isThirdPart) {
			thirdLoginGroup.setVisibility(View.GONE);
			qqWeixinGroup.setVisibility(View.GONE);
		}
		UserData userData = getServiceDataMgr().getUserData();
		clearPhoneButton = view.findViewById(R.id.close_phonenum_edit_imge);
		phoneEditText = (EditText) view.findViewById(R.id.login_edit_phonenumber);
		phoneEditText.addTextChangedListener(phoneTextWatcher);
		Editable phoneEtText = phoneEditText.getText();
		phoneEditText.setSelection(phoneEtText.length());

		// The stored phone number is prefilled unless the user is switching accounts.
		if (!changeLoginAccount && userData != null) {
			phoneEditText.setText(userData.getPhoneNumber());
		}

		// For the resetPw source the nickname extra goes into the phone field, replacing any
		// stored number.
		if (thirdPartWho != null && thirdPartWho.equals("resetPw") && thirdPartNickName != null) {
			phoneEditText.setText(thirdPartNickName);
		}
		phoneEditText.addTextChangedListener(phoneTextWatcher);
		resultPromptView = (TextView) view.findViewById(R.id.result_prompt);
		clearPhoneButton.setOnClickListener(this);

		view.findViewById(R.id.ali_login).setOnClickListener(this);
		wxLoginView = view.findViewById(R.id.wx_login);
		wxLoginView.setOnClickListener(this);
		qqLoginView = view.findViewById(R.id.qq_login);
		qqLoginView.setOnClickListener(this);

		// The QQ and WeChat buttons are hidden when the matching app package is not installed.
		if (!checkAPP("com.tencent.mobileqq")) {
			qqLoginView.setVisibility(View.GONE);
		}
		if (!checkAPP("com.tencent.mm")) {
			wxLoginView.setVisibility(View.GONE);
		}
		// Sets the button state for whatever text was prefilled above.
		updateVerifyButton();
	}

	@Override
	public void downloadCallback(String url, boolean success, Bitmap bitmap, Object object) {
		// Only downloads tagged with a List are handled, which matches the adInfoList that
		// showAdPopup passes; the dialog work is posted to the UI thread and skipped when the
		// fragment is detached.
		if (object instanceof List) {
			if (getActivity() != null) {
				getActivity().runOnUiThread(new Runnable() {
					public void run() {
						// The list is cleared first, so the pager always holds exactly one page
						// with the downloaded bitmap.
						adInfoList.clear();
						AdInfo adInfo = new AdInfo();
						adInfo.setShowImage(bitmap);
						adInfoList.add(adInfo);
						adPagerAdapter = new AdPagerAdapter(getContext());
						adPagerAdapter.setAdList(adInfoList);
						adManager.setDialogAdapter(adPagerAdapter);
						adManager.setDialogCloseable(true);
						adManager.setOverScreen(true).setPageTransformer(new DepthPageTransformer());
						adPagerAdapter.notifyDataSetChanged();
						adManager.setBounciness(20.0).setSpeed(4.0).showAdDialog(-13);
					}
				});
			}
		}
	}

	@Override
	public void onClick(View view) {
		int viewID = view.getId();

		if (viewID == R.id.close_phonenum_edit_imge) {
			phoneEditText.setText("");
		} else if (viewID == R.id.login_btn) {
			openLogin();
		} else if (viewID == R.id.ali_login) {
			showProgress(true);
			getServiceDataMgr().getAliLoginParam();

		} else if (viewID == R.id.qq_login) {
			// isWxLogin is set before the login starts so the not-registered branch of event 104
			// takes the QQ profile path.
			isWxLogin = false;
			showProgress(true);
			// qqApi is never assigned in this class, so this block runs on every QQ click and
			// builds a fresh QQAuth and listener.
			if (qqApi == null) {
				mQQAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());
				qqLoginListener = new QqLoginListener();
			}
			mQQAuth.login(getActivity(), "all", qqLoginListener);
		} else if (viewID == R.id.wx_login) {
			isWxLogin = true;
			showProgress(true);
			// The WeChat reply returns through WXEntryActivity and is picked up in onResume.
			sendWxAuth();

		} else if (viewID == R.id.get_ver_code_btn) {
			requestVerifyCode();
		}
	}

	/**
	 * Checks the trimmed number before asking for a code: it must have 11 characters and start
	 * with '1'. For example "1380000" fails the length check, "23800000000" fails the first-digit
	 * check, and "13800000000" is sent. Third-party flows request with type 7 and others with 6;
	 * the reply arrives as event 102, which hides the progress shown here.
	 */
	void requestVerifyCode() {
		AppLog.log("++++ loging verbtn");
		showProgress(true);
		String number = phoneEditText.getEditableText().toString().trim();
		if (number.length() != 11) {
			showProgress(false);
			showResultInfo(R.string.phone_number_length_invalid);
		} else {
			if (number.charAt(0) != '1') {
				showProgress(false);
				showResultInfo(R.string.phone_number_conent_invalid);

			} else {
				if (isThirdPart) {
					dataMgr.getPhoneVerifyNumber(number, "", 7);
				} else {
					dataMgr.getPhoneVerifyNumber(number, "", 6);
				}
			}
		}
	}

	/**
	 * Starts registration from the host activity with REQUEST_REGISTER, clearing activities above
	 * it and passing an empty phomenum extra.
	 */
	void openRegister() {
		Intent register = new Intent();
		register.putExtra("phomenum", "");
		register.setClass(getActivity(), UserRegisterActivity.class);
		register.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		getActivity().startActivityForResult(register, REQUEST_REGISTER);
		getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_to_left);
	}

	/**
	 * Hands over to the password login screen, forwarding every third-party extra this fragment
	 * holds, forcing biz_login_popup on and marking from_who as OTP_LOGIN; this activity is not
	 * finished.
	 */
	void openLogin() {
		Intent register = new Intent(getActivity(), UserLoginActivity.class);
		register.putExtra("thirdPart", isThirdPart);
		register.putExtra("biz_login_popup", true);
		register.putExtra("third_p_who", thirdPartWho);
		register.putExtra("third_p_open_id", thirdPartOpenId);
		register.putExtra("third_p_auth_code", thirdPartAuthCode);
		register.putExtra("third_p_nick_name", thirdPartNickName);
		register.putExtra("third_p_head_url", thirdPartHeadUrl);
		register.putExtra("from_who", "OTP_LOGIN");

		register.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		startActivity(register);
		getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_to_left);
	}

	@Override
	public void onPause() {
		super.onPause();
		AppLog.log("UserLoginFragmentonPause");
		// Progress is hidden whenever the screen leaves the foreground, for example while WeChat,
		// QQ or Alipay is open; callbacks that show it again must call showProgress(true)
		// themselves.
		showProgress(false);
	}

	@Override
	public void onStop() {
		super.onStop();
		AppLog.log("UserLoginFragmentonStop");
		showProgress(false);
	}

	private void sendWxAuth() { // send oauth request
		SendAuth.Req req = new SendAuth.Req();
		// The snsapi_userinfo scope is what lets the userinfo request in event 104 read the WeChat
		// nickname and avatar later.
		req.scope = "snsapi_userinfo";
		wxApi.sendReq(req);
	}

	/**
	 * Null or empty names give false. Packages removed with their data kept do not count.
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

	private OnFocusChangeListener phoneFocusListener = new OnFocusChangeListener() {

		public void onFocusChange(View view, boolean hasFocus) {
			if (hasFocus && phoneEditText.getText().length() > 0) {
				clearPhoneButton.setVisibility(View.VISIBLE);
			} else {
				clearPhoneButton.setVisibility(View.INVISIBLE);
			}
		}
	};

	private TextWatcher phoneTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Text can change after the fragment detaches, so the views are touched only while an
			// activity is attached.
			if (getActivity() != null) {
				if (phoneEditText.getText().length() > 0) {
					clearPhoneButton.setVisibility(View.VISIBLE);
				} else {
					clearPhoneButton.setVisibility(View.INVISIBLE);
				}
				updateVerifyButton();
			}
		}

	};

	private void updateVerifyButton() {
		// Counts raw characters without trimming, so a leading space plus ten digits enables the
		// button, and requestVerifyCode then trims the number to 10 characters and rejects it.
		if (phoneEditText.getText().length() == 11) {
			verCodeButton.setBackground(getResources().getDrawable(R.drawable.btn_able));
			verCodeButton.setEnabled(true);
		} else {
			verCodeButton.setBackground(getResources().getDrawable(R.drawable.btn_disable));
			verCodeButton.setEnabled(false);
		}
	}

	/**
	 * Sends the third-party nickname and avatar taken from the intent; the progress shown here is
	 * left for a later callback to hide.
	 */
	private void updateThirdPartData() {
		showProgress(true);
		getServiceDataMgr().updateTHData(thirdPartNickName, thirdPartHeadUrl);

	}

	/**
	 * Runs after a successful OTP verification: it reports the login to the tracker, always
	 * requests account info, and requests the popup CMS unless the user was just auto-registered,
	 * in which case the set-password dialog is shown instead.
	 */
	void onVerifiedLogin() {
		UserData userData = getServiceDataMgr().getUserData();
		if (userData != null) {
			EventTracker.getInstance().onUserLogin(userData.getPhoneNumber());
		}

		AppLog.log("++++++++++++++++ getUserAccountInfo ");
		showProgress(true);
		// pendingCount counts finished replies, and the spinner hides when it reaches 2. A normal
		// login starts at 0 and reaches 2 after event 3029 and event 108; an auto-registered user
		// starts at 1, so event 108 alone reaches 2.
		pendingCount = 0;
		if (getServiceDataMgr().getUserData().isAutoRegister()) {
			// No CMS request is sent here, so its share of the count is taken as done.
			pendingCount = 1;
			// Show popup if very fast register
			showFastLoginDialog();
			// set first time register false
			getServiceDataMgr().getUserData().setAutoRegister(false);
		} else {
			getModuleDataServiceMgrVersion200().getMainCMS("app_channel_market_popup", "", "", "");
		}
		getServiceDataMgr().getUserAccountInfo("");
	}

	void onThirdPartVerified() {
		updateThirdPartData();
	}

	@Override
	public boolean eventCallback(int eventID, Object eventTag, int errCode, String info, Object object) {
		AppLog.log("eventCallback" + eventID);
		if (eventID == 3029) {
			// eventTag is cast to String, and only the app_channel_market_popup tag is counted and
			// handled.
			if (((String) eventTag).equals("app_channel_market_popup")) {
				pendingCount++;
				if (pendingCount == 2) {
					showProgress(false);
				}
				// The first CMS item opens only when bizLoginPopup is set, the reply has the popup
				// code and a non-null first item; every other case, including an error reply,
				// cancels and finishes the activity.
				if (errCode == 0) {
					AppLog.log("getCMSpop info");
					final CMS cms = (CMS) object;
					if (bizLoginPopup) {
						if (cms.getCode().equals("app_channel_market_popup")) {
							List<CMSItem> content = cms.getContentList();
							if (content != null && content.size() > 0) {
								if (content.get(0) != null) {
									final CMSItem item = content.get(0);
									// An extroInfo of "1" opens the item's URL directly and closes
									// this screen; any other value shows the image popup, which
									// closes the screen later from its own handlers.
									if (item.extroInfo.equals("1")) {
										CmsItemNavigator.with(getActivity())
												.open((Object) item.getGoToUrl(), false).start();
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
			// On success an auto-registered user gets the set-password dialog, and everyone else
			// goes to the main screen's usercenter tab while this screen closes; a failure shows
			// the server message.
			showProgress(false);
			if (errCode == 0) {
				if (getServiceDataMgr().getUserData().isAutoRegister()) {
					// Show popup if very fast register
					showFastLoginDialog();
					// set first time register false
					getServiceDataMgr().getUserData().setAutoRegister(false);
				} else {
					Intent gotoUserIntent = new Intent();
					gotoUserIntent.setClass(getActivity(), ZAMainActivity.class);
					gotoUserIntent.putExtra(AppConstants.EXTRA_KEY, AppConstants.EXTRA_VALUE);
					gotoUserIntent.putExtra("hometabshow", "usercenter");
					getActivity().startActivity(gotoUserIntent);
					getActivity().finish();
				}
			} else {
				showResultInfo(info);
			}
			return true;
		} else if (108 == eventID) {
			// Adds this reply to the shared count and clears a leftover auto-register flag.
			pendingCount++;
			if (pendingCount == 2) {
				showProgress(false);
			}
			if (getServiceDataMgr().getUserData().isAutoRegister()) {
				getServiceDataMgr().getUserData().setAutoRegister(false);
			}
			return true;
		} else if (116 == eventID) {
			// On success the WeChat token reply is stored in wxInfo; when both token and openid
			// are present, a login of type 1 follows, and the parked auth reply is cleared.
			showProgress(false);
			if (errCode == 0) {
				wxInfo = (WXInfo) object;
				AppLog.log("UserLoginFragment getWxInfo token received");
				if (!StringUtils.isEmpty(wxInfo.getAccess_token())
						&& !StringUtils.isEmpty(wxInfo.getOpenid())) {
					getServiceDataMgr().thirdPartyUserLogin(wxInfo.getAccess_token(), wxInfo.getOpenid(), 1);
				}
				WXEntryActivity.clearAuthResp();
			}
			return true;
		} else if (117 == eventID) {
			showProgress(false);
			if (errCode == 0) {
				// The nickname and avatar from the profile reply are copied into wxInfo, and the
				// user is sent to registration with source "1".
				wxInfo.setHeadimgurl(((WXInfo) object).getHeadimgurl());
				wxInfo.setNickname(((WXInfo) object).getNickname());
				wxInfo.setHeadimgurl(((WXInfo) object).getHeadimgurl());
				AppLog.log("UserLoginFragment getWxInfo XXX = " + wxInfo.getNickname());
				navToBindActivity("1", wxInfo.getOpenid(), wxInfo.getAccess_token(), wxInfo.getNickname(),
						wxInfo.getHeadimgurl());
			}
			return true;
		} else if (104 == eventID) {
			showProgress(false);
			if (errCode == 0) {
				UserLoginState loginState = (UserLoginState) object;
				if (loginState != null) {
					if (loginState.isRegister()) {
						AppLog.log("++UserLoginFragment is Register ");
						showProgress(true);
						// A registered user takes the same route as onVerifiedLogin, with both the
						// CMS and the account info request sent, so the count starts at 0 and
						// needs both replies.
						pendingCount = 0;

						long time = System.currentTimeMillis();
						if (getServiceDataMgr().getUserData() != null) {
							String accountId = getServiceDataMgr().getUserData().getAccountID();
							AppSettings.preferences.put("LAST_LOGIN_TIME" + accountId, time);
						}

						getModuleDataServiceMgrVersion200().getMainCMS("app_channel_market_popup", "", "", "");
						getServiceDataMgr().getUserAccountInfo("");
					} else {
						AppLog.log("+++UserLoginFragment is not Register ");

						if (isWxLogin) {
							if (wxInfo != null) {
								// The profile is read from the WeChat userinfo endpoint with the
								// stored token and openid; its reply arrives as event 117.
								String wxUserInfoURL = "https://api.weixin.qq.com/sns/userinfo?access_token="
										+ wxInfo.getAccess_token() + "&openid=" + wxInfo.getOpenid() + "&lang=zh_CN";
								getServiceDataMgr().getWXUserInfo(wxUserInfoURL, wxInfo.getAccess_token(),
										wxInfo.getOpenid());
							}
						} else {
							// The QQ profile comes from the connect UserInfo call; only
							// figureurl_qq_1 and nickname are read, a missing key stays as the
							// empty string, and errors or cancel do nothing.
							UserInfo userInfo = new UserInfo(getActivity(), mQQAuth.getQQToken());
							AppLog.log("QQ INfo" + mQQAuth.getQQToken().getAccessToken().toString() + "///"
									+ mQQAuth.getQQToken().getOpenId());

							userInfo.getUserInfo(new IUiListener() {

								@Override
								public void onComplete(Object response) {

									JSONObject r = (JSONObject) response;
									AppLog.log("QQ USER INfo" + r.toString());

									String headimgurl = "";
									String nickname = "";
									try {
										if (!r.isNull("figureurl_qq_1")) {
											headimgurl = r.getString("figureurl_qq_1");
										}
										if (!r.isNull("nickname")) {
											nickname = r.getString("nickname");
										}

									} catch (JSONException e) {
										e.printStackTrace();
									}
									// Registers with source "2", using the token and openid saved
									// by QqLoginListener.
									navToBindActivity("2", qqOpenId, qqAccessToken, nickname, headimgurl);
								}

								@Override
								public void onError(UiError error) {

								}

								@Override
								public void onCancel() {

								}
							});
						}

					}
				}
			} else {
				Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
			}
			return true;
		} else if (114 == eventID) {
			showProgress(false);
			if (errCode == 0) {
				// The reply object is the Alipay auth string, which startAliAuth passes to
				// AuthTask.
				alipayAuthInfo = (String) object;
				startAliAuth();
			} else {
				showResultInfo(info);
			}
			return true;
		} else if (115 == eventID) {
			AppLog.log("ThirdPart Register state EVENT_POST_ALI_LOGIN" + errCode);
			showProgress(false);
			if (errCode == 0) {
				// Alipay login reply: a registered user has the login time recorded and either
				// goes to the update-info screen, when account info must be completed, or the
				// screen just closes; an unregistered user goes to registration with source "3"
				// and the parsed Alipay IDs.
				UserLoginState loginState = (UserLoginState) object;
				if (loginState != null) {
					if (loginState.isRegister()) {
						long time = System.currentTimeMillis();
						if (getServiceDataMgr().getUserData() != null) {
							String accountId = getServiceDataMgr().getUserData().getAccountID();
							AppSettings.preferences.put("LAST_LOGIN_TIME" + accountId, time);
						}
						AppLog.log("ThirdPart Register state have register");
						if (getServiceDataMgr().needCompleteUserAccountInfo()) {
							// finish only marks the activity for closing, so starting the next
							// activity from it afterwards still works.
							getActivity().setResult(Activity.RESULT_CANCELED);
							getActivity().finish();
							Intent gotoUserIntent = new Intent();
							gotoUserIntent.setClass(getActivity(), ZAUpdateUserInfoActivity.class);
							gotoUserIntent.putExtra(AppConstants.EXTRA_KEY, AppConstants.EXTRA_VALUE);
							getActivity().startActivity(gotoUserIntent);
							getActivity().setResult(Activity.RESULT_CANCELED);
							getActivity().finish();
						} else {
							getActivity().finish();
						}
					} else {
						AppLog.log("ThirdPart Register state have not register");

						navToBindActivity("3", thirdPartOpenId, thirdPartAuthCode, "", "");
					}
				} else {
					AppLog.log("ThirdPart Register state get data error");
					showResultInfo(R.string.get_user_info_fail);
				}
			} else {
				showResultInfo(R.string.get_login_info_fail);

			}
			return true;
		} else if (102 == eventID) {
			showProgress(false);
			// An error cancels any running countdown and shows the message; success shows the sent
			// notice and opens the OTP screen.
			if (errCode != 0) {
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
				showResultInfo(info);
			} else {
				showResultInfo(R.string.phone_verify_number_sendsuccess);

				openOtpVerify();
			}
			return true;
		}
		return super.eventCallback(eventID, eventTag, errCode, info, object);
	}

	void openOtpVerify() {
		// Implicit action intent pinned to this app's package so that only its own handler
		// receives it; the trimmed phone number and third-party data go along, and because the
		// fragment starts it, the result returns to onActivityResult as REQUEST_OTP_VERIFY.
		Intent registerIntent = new Intent("com.minofen.insurance.otp_verify_code");
		registerIntent.setPackage(getActivity().getPackageName());
		registerIntent.putExtra("thirdPart", isThirdPart);
		registerIntent.putExtra("phone_number", phoneEditText.getText().toString().trim());
		registerIntent.putExtra("open_id", thirdPartOpenId);
		registerIntent.putExtra("from", thirdPartWho);
		registerIntent.putExtra("auth_code", thirdPartAuthCode);
		startActivityForResult(registerIntent, REQUEST_OTP_VERIFY);
	}

	private void startAliAuth() {
		// AuthTask.auth blocks until the Alipay flow ends, so it runs on a new thread, and the
		// fields set here and the postAliLogin call happen on that thread.
		Runnable authRunnable = new Runnable() {
			public void run() { // 构造AuthTask 对象
				AuthTask authTask = new AuthTask(getActivity());
				String result = authTask.auth(alipayAuthInfo);

				AppLog.log("Result received");
				if (result == null || result.isEmpty()) {
					return;
				}
				String array[] = result.split(";");

				AppLog.log("Result " + array.length);
				// The result must split on ';' into at least three parts: the bracketed value of
				// the first must be "9000", and the third holds '&'-separated pairs; any failed
				// check ends the run silently.
				if (array.length <= 2) {
					AppLog.log("Result number is error");
					return;
				}
				String code = extractAfter(array[0], "{");

				if (!code.equals("9000")) {
					AppLog.log("Result code is error");
					return;
				}

				String userInfo = extractAfter(array[2], "{");
				if (userInfo == null || userInfo.isEmpty()) {
					return;
				}
				// Each pair containing alipay_open_id or auth_code overwrites its field with the
				// quoted value; a key that is not found leaves the value that came from the
				// intent.
				String usderInfoArray[] = userInfo.split("&");
				for (String string : usderInfoArray) {
					if (string.contains("alipay_open_id")) {
						thirdPartOpenId = extractAfter(string, "\"");
						AppLog.log("Result" + string + " openId" + thirdPartOpenId);
					}
					if (string.contains("auth_code")) {
						thirdPartAuthCode = extractAfter(string, "\"");
						AppLog.log("Result authCode received");
					}
				}
				// Logs in with type 3 only when both values are non-empty; the reply arrives as
				// event 115.
				if (thirdPartOpenId != null && !thirdPartOpenId.isEmpty() && thirdPartAuthCode != null
						&& !thirdPartAuthCode.isEmpty()) {
					AppLog.log("Result Post Login Event");
					getServiceDataMgr().postAliLogin(thirdPartOpenId, 3,
							thirdPartAuthCode);
				}
			}
		};
		Thread authThread = new Thread(authRunnable);
		authThread.start();
	}

	/**
	 * Stores the CMS for the pager clicks, wires the close and image handlers, then downloads the
	 * first item's image with adInfoList as its tag; the dialog itself is shown only in
	 * downloadCallback, after the image arrives.
	 */
	private void showAdPopup(final CMS cms, String url) {
		cmsData = cms;
		if (cms != null && cms.getContentList() != null && cms.getContentList().size() > 0) {
			if (cms.getContentList().get(0) != null) {
				adManager.setOnCloseClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						adManager.dismissAdDialog();
						getActivity().finish();
					}
				});
				adManager.setOnImageClickListener(new AdManager.OnImageClickListener() {
					@Override
					public void onImageClick(View view, AdInfo advInfo) {

						// Every image click is tracked as "eventid:A_" followed by the first
						// item's material ID.
						EventTracker.getInstance().trackEvent("eventid:" + "A_" + cms.getContentList().get(0).getMaterialId());

						if (!StringUtils.isEmpty(cms.getContentList().get(0).getGoToUrl())) {
							// target url available
							CmsItemNavigator.with(getActivity())
									.from(UserOtpLoginFragment.this)
									.setAnimated(true)
									.open((Object) cms.getContentList().get(0), false)
									.start();
						} else {
							getActivity().finish();

						}

					}
				});

				startDownloadImage(cms.getContentList().get(0).getImgUrl(), adInfoList,
						UserOtpLoginFragment.this);
			}
		}
	}

	/**
	 * Full-screen PopupWindow anchored on user_login_group, which must exist in the host activity,
	 * offering to set a password after auto-registration. Both buttons dismiss it and finish the
	 * activity: cancel reports RESULT_CANCELED, and the confirm button opens SetPwActivity.
	 */
	private void showFastLoginDialog() {
		final PopupWindow window = new PopupWindow();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View confirmDialogView = inflater.inflate(R.layout.very_fast_login_dialog, null);
		confirmDialogView
				.setBackgroundColor(getActivity().getResources().getColor(R.color.popupwindow_bg));
		window.setContentView(confirmDialogView);
		window.setWidth(LayoutParams.MATCH_PARENT);
		window.setHeight(LayoutParams.MATCH_PARENT);
		TextView infoTextView = (TextView) confirmDialogView.findViewById(R.id.confirm_dialog_prompt);
		TextView infoContentTextView = (TextView) confirmDialogView.findViewById(R.id.confirm_dialog_content);
		infoContentTextView.setVisibility(View.VISIBLE);
		TextView setPwOKbtn = (TextView) confirmDialogView.findViewById(R.id.confirm_dialog_success);
		TextView setPwCancelBtn = (TextView) confirmDialogView.findViewById(R.id.confirm_dialog_cancel);

		infoTextView.setText(getResources().getString(R.string.register_success));
		infoContentTextView.setText(getResources().getString(R.string.goto_setpw_ornot));
		infoContentTextView.setTextSize(11);
		setPwCancelBtn.setText(getActivity().getResources().getString(R.string.next_time_do));
		setPwCancelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				window.dismiss();

				getActivity().setResult(Activity.RESULT_CANCELED);
				getActivity().finish();

			}
		});

		setPwOKbtn.setText(getActivity().getResources().getString(R.string.set_pw));
		setPwOKbtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				window.dismiss();

				getActivity().finish();

				Intent setPwIntent = new Intent(getActivity(),
						SetPwActivity.class);

				startActivity(setPwIntent);

			}
		});
		window.showAtLocation((View) 
				getActivity().findViewById(R.id.user_login_group),
				Gravity.FILL, 0, 0);

	}

	/**
	 * Returns the text after the first occurrence of sign, dropping the string's last character.
	 * For extractAfter("k={9000}", "{") the brace is at index 2 and the length is 8, so
	 * substring(3, 7) gives "9000". If sign is absent, indexOf gives -1 and only the last
	 * character is dropped; if sign is the last character, substring throws.
	 */
	private String extractAfter(String string, String sign) {
		return string.substring(string.indexOf(sign) + 1, string.length() - 1);

	}

	/**
	 * The QQ login is sent with type 2, and its reply is handled in event 104.
	 */
	private void thirdPartLogin(String token, String openid) {
		showProgress(true);
		getServiceDataMgr().thirdPartyUserLogin(token, openid, 2);

	}

	/**
	 * Opens the register screen in third-party mode with the given source ("1" WeChat, "2" QQ, "3"
	 * Alipay from the callers here) and closes this screen; it returns silently when the fragment
	 * is detached, for example when the QQ profile callback arrives late.
	 */
	public void navToBindActivity(String who, String openId, String authCode, String nickName, String headUrl) {
		if (getActivity() == null) {
			return;
		}
		Intent gotoIntent = new Intent();
		gotoIntent.setClass(getActivity(), UserRegisterActivity.class);
		gotoIntent.putExtra("thirdPart", true);
		gotoIntent.putExtra("third_p_who", who);
		gotoIntent.putExtra("third_p_open_id", openId);
		gotoIntent.putExtra("third_p_auth_code", authCode);
		gotoIntent.putExtra("third_p_nick_name", nickName);
		gotoIntent.putExtra("third_p_head_url", headUrl);

		startActivity(gotoIntent);
		getActivity().finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				UserData userData = getServiceDataMgr().getUserData();
				if (userData != null && userData.isFaceLoginOpen()) {
					getServiceDataMgr().exitMinoFenApp();
				}
				getActivity().finish();
				break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void gotoMain() {
		Intent gotoIntent = new Intent();
		gotoIntent.setClass(getActivity(), ZAMainActivity.class);
		getActivity().finish();
		startActivity(gotoIntent);
	}

	/**
	 * Receives the QQ login result, copies access_token and openid when present and logs in with
	 * them; a null response, an error or a cancel does nothing.
	 */
	public class QqLoginListener implements IUiListener {

		@Override
		public void onComplete(Object response) {
			JSONObject r = (JSONObject) response;
			AppLog.log("QQ INfo received");
			if (r != null) {
				try {
					if (!r.isNull("access_token")) {
						qqAccessToken = r.getString("access_token");
					}
					if (!r.isNull("openid")) {
						qqOpenId = r.getString("openid");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				thirdPartLogin(qqAccessToken, qqOpenId);
			}

		}

		@Override
		public void onError(UiError error) {

		}

		@Override
		public void onCancel() {

		}

		protected void handleJson(JSONObject response) {
		}
	}

	/**
	 * Pager for the ad dialog; downloadCallback gives it the one-item adInfoList. A page click
	 * follows the first item in cmsData when it has a URL, and otherwise dismisses the dialog and
	 * finishes the activity.
	 */
	public class AdPagerAdapter extends PagerAdapter {
		private Context context;
		private List<AdInfo> items;

		public AdPagerAdapter(Context ctx) {
			context = ctx;
		}

		public void setAdList(List<AdInfo> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items != null ? items.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page view itself is the key object, because instantiateItem returns the view.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = LayoutInflater.from(context).inflate(R.layout.viewpager_item, null);
			// Without a list, the inflated view is returned without being added to the container.
			if (items != null) {
				final AdInfo item = items.get(position);
				ImageView iv = (ImageView) view.findViewById(R.id.simpleDraweeView);

				container.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

				iv.setVisibility(View.VISIBLE);
				iv.setImageBitmap(item.getShowImage());
				iv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (cmsData != null && cmsData.getContentList() != null && cmsData.getContentList().size() > 0) {
							if (!StringUtils.isEmpty(cmsData.getContentList().get(0).getGoToUrl())) {
								CmsItemNavigator.with(getActivity())
										.from(UserOtpLoginFragment.this)
										.setAnimated(true)
										.open((Object) cmsData.getContentList().get(0), false)
										.start();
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
}
