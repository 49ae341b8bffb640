/*
 * Runs a bank-card binding screen: the user enters a card number and a reserved phone number under
 * a masked real name, asks for an SMS code, then submits the binding. The card, phone and code
 * inputs share one text watcher that enables the code and submit buttons. When the card field
 * loses focus, a card-bin lookup fills in the bank name and logo. Each request goes out through
 * ServiceManager, and eventCallback handles the replies, sorted by response type. The source type
 * from the launching intent picks the request parameters, the agreement links and the screen
 * opened after a successful binding. One shared countdown timer keeps the code button disabled
 * between requests.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.base.utils.JsonUtils;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.BandBankCard;
import com.minofen.insurance.datatransaction.jsonbeans.BandBankCardVer;
import com.minofen.insurance.datatransaction.jsonbeans.BankList;
import com.minofen.insurance.datatransaction.jsonbeans.QueryCardBin;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.module.borrowmoney.BorrowMoneyActivity;
import com.minofen.insurance.module.lending.CashLoanApplyProcessActivity;
import com.minofen.insurance.module.lending.RepayBankCardChangeActivity;
import com.minofen.insurance.module.lending.UserBasicInfoFillActivity;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.BandBankCardActivity;
import com.minofen.insurance.ui.activity.SetTransactionPwdActivity;
import com.minofen.insurance.ui.activity.WebViewActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.HashMap;
import java.util.Map;

import minofen.com.sdkManager.ScanLauncher;

/**
 * Also acts as the scan-result receiver and the back-press delegate for its host, and both are
 * registered in onViewCreated. The host must therefore be a BandBankCardActivity, or the casts
 * there throw ClassCastException.
 */
public class BandBankCardFragment extends FragmentBaseAll implements View.OnClickListener, ImageManager.ImageDownloadCallback, ZAActivityBase.OnBackPressDelegate {
  /*跳转为绑定数据原因类型*/
  private String sourceType;
  /*从资源类型进入之后的url*/
  private String gotoUrl;
  /**
   * Read from the intent and only forwarded, unchanged, to the cash-loan screens opened on back or
   * after a successful binding.
   */
  private String cashLoanExtra;
  /**
   * Holds the full, unmasked name that is sent in the verify and bind requests. nameText shows
   * only the masked form. It stays "" when user data has no name.
   */
  private String userName = "";
  private String account;//登陆账号
  /*从资源类型进入之后的回调url*/
  private String callbackUrl;
  /**
   * Shared by the code button, both back paths and eventCallback. It is created on each code
   * request but only started once the verify response succeeds.
   */
  CountDownTimer countDownTimer = null;
  private EditText cardNumInput;            //卡号输入框
  private EditText phoneInput;            //手机号码输入框
  private EditText verCodeInput;            //验证码输入框
  private TextView nameText;                //姓名提示控件
  private TextView bankNameText;           //银行名称
  private ImageView clearCardNumIcon; //清除卡号输入按钮
  private TextView id_tips_first_txt;
  private ImageView bankLogoImage;            //卡bin前六位的银行卡图标展示框
  private Button submitButton;//提交
  private TextView getVerCodeButton;//获取验证码
  private TextView tipsText;//绑卡协议
  private CheckBox checkBox;
  private View nameGroup;
  private View dividerLine;
  public static final String FROM_BIND_BANK_SETTRANS_PW = "from_bind_bank_settranspw";
  /**
   * Parsed from the CASH_LOAN_PROXY setting. It stays null when that setting is empty, and every
   * use checks for null first.
   */
  private BankList.ProxyList proxyList;
  /**
   * Runs only when the card field loses focus with some text in it. An empty field triggers no
   * lookup.
   */
  View.OnFocusChangeListener cardNumFocusListener = new View.OnFocusChangeListener() {

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
      if (hasFocus == false && getActivity() != null) {
        if (cardNumInput.getText().length() > 0) {
          // The four loan-related sources query the card bin with bizType 3. Every other source,
          // null included, uses 0.
          if ("from_cash_loan".equals(sourceType) || "FROM_BANK_SELECT".equals(sourceType)
              || "from_repay_bank".equals(sourceType)
              || "from_borrow_money".equals(sourceType)) {//现金贷绑卡
            queryCardBin(3);
          } else {
            queryCardBin(0);
          }
        }
      }
    }
  };
  /**
   * Attached to the card, phone and verification-code inputs, so an edit in any of them
   * re-evaluates both buttons.
   */
  private TextWatcher inputWatcher = new TextWatcher() {
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      if (getActivity() != null) {
        // The icon doubles as a scan button while the card field is empty and as a clear button
        // once it has text. onClick relies on the same empty check.
        if (!TextUtils.isEmpty(cardNumInput.getText())) {
          clearCardNumIcon.setBackgroundResource(R.drawable.bank_delete_icon);
        } else {
          clearCardNumIcon.setBackgroundResource(R.drawable.bank_scan_ionc);
        }

        // The code button needs a phone that passes isMobileNumber, a non-empty card number and a
        // non-empty masked name. The code field plays no part here.
        if (StringUtils.isMobileNumber(phoneInput.getText().toString()) && !TextUtils.isEmpty(cardNumInput.getText().toString())
                && !TextUtils.isEmpty(nameText.getText().toString())) {
          getVerCodeButton.setEnabled(true);
          getVerCodeButton.setTextColor(getResources().getColor(R.color.topbar_right_clolor));
        } else {
          getVerCodeButton.setTextColor(getResources().getColor(R.color.text_hint_gray));
          getVerCodeButton.setEnabled(false);
        }

        // The submit state is recomputed on every edit as well, so the submit button tracks all
        // four fields.
        updateCardSubmitState();
      }
    }
  };
  /**
   * 扫描银行卡回调
   */
  int scanRequestCode = 100;
  /**
   * 文件路径
   */
  String filePathKey = "filePath";
  /**
   * 银行卡号
   */
  String bankNumKey = "bankNum";
  /**
   * 可信度
   */
  String confidenceKey = "confidence";
  /**
   * 提示信息
   */
  String msgKey = "msg";
  /**
   * Registered with the host activity in onViewCreated. Results with any other request code are
   * ignored.
   */
  BandBankCardActivity.onActivityResult scanResultCallback = new BandBankCardActivity.onActivityResult() {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
      //这个方法会在zaidcardsdk获取到结果后的回调
      if (requestCode == scanRequestCode
          && resultCode == Activity.RESULT_OK) {
        String filePath = data.getStringExtra(filePathKey);
        String bankNum = data.getStringExtra(bankNumKey);
        //去除空格
        bankNum = bankNum.replaceAll(" ", "");
        int index = bankNum.indexOf(' ');
        // Setting the text runs the watcher. Clearing focus then fires the focus listener's
        // lost-focus branch, which starts a card-bin lookup, if the field held focus.
        cardNumInput.setText(bankNum);
        cardNumInput.clearFocus();
        String confidence = data.getStringExtra(confidenceKey);
        AppLog.debug(BandBankCardFragment.this.getClass().getName(), "filePath is : " + filePath + "; "
            + "bankNum is : " + bankNum + "; "
            + "confidence is : " + confidence);
      } else if (requestCode == scanRequestCode
          && resultCode == 10) {
        String msg = data.getStringExtra(msgKey);
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
      } else if (requestCode == scanRequestCode
          && resultCode == 11) {
        String msg = data.getStringExtra("msg");
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
      }
    }
  };
  private TextView idTipsText;
  private String bindOrderNo;
  private UserIdAuthentication idAuthentication = new UserIdAuthentication();
  private UserAuthenticationForms authForms;

  @Override
  public void onAttach(Activity activity) {
    // Extras are copied before super.onAttach, so the fields are set before the base class runs. A
    // missing extra leaves the field null.
    if (activity.getIntent() != null) {
      if (activity.getIntent().getExtras() != null) {
        if (activity.getIntent().getExtras().get("gotoUrl") != null) {
          gotoUrl = (String) activity.getIntent().getExtras().get("gotoUrl");
        }

        if (activity.getIntent().getExtras().get("callback") != null) {
          callbackUrl = (String) activity.getIntent().getExtras().get("callback");
        }

        if (activity.getIntent().getExtras().get(AppConstants.EXTRA_SOURCE_TYPE) != null) {
          sourceType = (String) activity.getIntent().getExtras().get(AppConstants.EXTRA_SOURCE_TYPE);
        }
        if (activity.getIntent().getExtras().get(AppConstants.EXTRA_CASH_LOAN) != null) {
          cashLoanExtra = (String) activity.getIntent().getExtras().get(AppConstants.EXTRA_CASH_LOAN);
        }
      }
    }
    super.onAttach(activity);
  }

  @Override
  public void onNewIntent(Intent intent) {
    // Only the target URL and the callback URL are refreshed. sourceType and cashLoanExtra keep
    // the values read in onAttach.
    if (intent.getExtras() != null) {
      if (intent.getExtras().get("gotoUrl") != null) {
        gotoUrl = (String) intent.getExtras().get("gotoUrl");
      }
      if (intent.getExtras().get("callback") != null) {
        callbackUrl = (String) intent.getExtras().get("callback");
      }
    }
    super.onNewIntent(intent);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    nameText = (TextView) view.findViewById(R.id.band_card_tv_identify_name);

    cardNumInput = (EditText) view.findViewById(R.id.band_card_tv_card_num);

    phoneInput = (EditText) view.findViewById(R.id.band_card_tv_phone_name);

    nameGroup = view.findViewById(R.id.band_card_name_group);
    dividerLine = view.findViewById(R.id.kabin_line);
    bankNameText = (TextView) view.findViewById(R.id.bank_name);
    dividerLine.setVisibility(View.VISIBLE);

    clearCardNumIcon = (ImageView) view.findViewById(R.id.band_card_dele_card_num);
    clearCardNumIcon.setOnClickListener(this);

    phoneInput.addTextChangedListener(inputWatcher);

    cardNumInput.addTextChangedListener(inputWatcher);

    cardNumInput.setOnFocusChangeListener(cardNumFocusListener);//输入框失去焦点

    tipsText = (TextView) view.findViewById(R.id.goto_tips);
    tipsText.setTextColor(getResources().getColor(R.color.commit_button_normal));
    tipsText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    tipsText.setOnClickListener(this);

    bankLogoImage = (ImageView) view.findViewById(R.id.cardBinImage);

    submitButton = (Button) view.findViewById(R.id.band_card_submit);
    submitButton.setOnClickListener(this);

    getVerCodeButton = (TextView) view.findViewById(R.id.band_card_get_ver_code);
    getVerCodeButton.setOnClickListener(this);
    getVerCodeButton.setEnabled(false);

    verCodeInput = (EditText) view.findViewById(R.id.band_card_tv_ver_num);
    verCodeInput.addTextChangedListener(inputWatcher);

    idTipsText = (TextView) view.findViewById(R.id.id_tips_first_txt);
    //获取网贷绑卡参数
    String proxyStringList = AppSettings.instance.getString("CASH_LOAN_PROXY");
    if (!StringUtils.isEmpty((CharSequence) proxyStringList)) {
      proxyList = JsonUtils.gson.fromJson(proxyStringList, BankList.ProxyList.class);
    }
    // The action bar and both host registrations must come after the views are found, because
    // their handlers use those views.
    applyDefaultActionBar();
    ((BandBankCardActivity) getActivity()).setBackPressDelegate(this);
    ((BandBankCardActivity) getActivity()).setResultCallback(scanResultCallback);
    UserData userData = getServiceDataMgr().getUserData();
    if (userData.getUserName() != null) {
      userName = userData.getUserName();
      // 姓名脱敏：第二个字替换为*
      String realName = userData.getUserName();
      // Only the second character is masked: "AB" becomes "A*", "ABC" becomes "A*C", "ABCD"
      // becomes "A*CD". A null or one-character name leaves nameText empty. Because the watcher
      // and updateCardSubmitState both need a non-empty name, neither button is then ever enabled.
      if (realName != null && realName.length() >= 2) {
        // The first character is kept, the second is replaced by '*', and any characters from the
        // third onward are appended unchanged.
        StringBuffer maskedName = new StringBuffer();
        if (realName.length() == 2) {
          maskedName.append(realName.substring(0, 1)).append('*');
        } else if (realName.length() > 2) {
          maskedName.append(realName.substring(0, 1)).append('*').append(realName.substring(2, realName.length()));
        }
        nameText.setText(maskedName.toString());
      }
    }
    // Only the loan-related sources replace the agreement label and the ID prompt with proxy
    // values. Other sources keep the layout text.
    if ("from_cash_loan".equals(sourceType) || "FROM_BANK_SELECT".equals(sourceType)
        || "from_borrow_money".equals(sourceType)
        || "from_repay_bank".equals(sourceType)) {
      if (proxyList != null && !StringUtils.isEmpty((CharSequence) proxyList.bindCardAgreeName)) {
        tipsText.setText(proxyList.bindCardAgreeName);
      }
      if (proxyList != null && !StringUtils.isEmpty((CharSequence) proxyList.bindCardPromptInfo)) {
        idTipsText.setText(proxyList.bindCardPromptInfo);
      }
    }

    super.onViewCreated(view, savedInstanceState);
  }

  /**
   * 设置默认topbar
   */
  private void applyDefaultActionBar() {
    // The left panel is a back icon and the right panel is a text label. Their clicks are handled
    // in the listener below.
    ActionBarPanel.BasePanelAdapter leftAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel
        .PanelSide.LEFT);
    leftAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
    ActionBarPanel.BasePanelAdapter rightAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel
        .PanelSide.RIGHT);
    rightAdapter.addPanel(null, "支持银行", getResources().getColor(R.color.new_recommendation_item_price2));

    setActionBarPanel(leftAdapter, rightAdapter, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
      @Override
      public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View
          itemView, int position) {
        // Only the left panel stops the countdown. The right panel leaves it running.
        if (null != countDownTimer && panelType == ActionBarPanel.PanelSide.LEFT) {
          countDownTimer.cancel();
        }
        // Mirrors onBackPressed. The cash-loan source reopens the loan application flow with its
        // extra, and then the screen always finishes.
        if (panelType == ActionBarPanel.PanelSide.LEFT) {
          if ("from_cash_loan".equals(sourceType)) {
            Intent intent = new Intent(getActivity(), CashLoanApplyProcessActivity.class);
            intent.putExtra(AppConstants.EXTRA_CASH_LOAN, cashLoanExtra);
            startActivity(intent);
          }
          getActivity().finish();
        } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {

          // Sources outside the loan group open the app_bank_list URL with a query appended. A
          // stored URL U becomes "U?bindType=1&productId=dd". Nothing opens when the setting is
          // null.
          if (!"from_cash_loan".equals(sourceType) && !"FROM_BANK_SELECT".equals(sourceType)
              && !"from_repay_bank".equals(sourceType)
              && !"from_borrow_money".equals(sourceType)) {
            String bankListUrl = AppSettings.instance.getString("app_bank_list");
            if (bankListUrl != null) {
              bankListUrl += "?bindType=1&productId=dd";
              CmsItemNavigator.with(getActivity()).from(BandBankCardFragment.this).open((Object) bankListUrl, false).start();
            }
          } else {
            // Loan-related sources use the proxy's supported-bank URL instead, and nothing opens
            // when the proxy or that URL is missing.
            if (proxyList != null && !StringUtils.isEmpty((CharSequence) proxyList.supportBankUrl)) {
              CmsItemNavigator.with(getActivity()).from(BandBankCardFragment.this).open((Object) proxyList.supportBankUrl, false).start();
            }
          }

        }
      }
    });
  }

  /**
   * Enables and colours the submit button only when the name, card, phone and code fields are all
   * non-empty, and returns that result. The phone format is not checked here. Returns false
   * without touching the button when the fragment is detached.
   */
  private boolean updateCardSubmitState() {
    if (getActivity() != null) {
      if (!TextUtils.isEmpty(nameText.getText()) && !TextUtils.isEmpty(cardNumInput.getText())
          && !TextUtils.isEmpty(phoneInput.getText())
          && !TextUtils.isEmpty(verCodeInput.getText())) {
        submitButton.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
        submitButton.setEnabled(true);
        return true;
      } else {
        submitButton.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
        submitButton.setEnabled(false);
        return false;
      }
    }
    return false;
  }

  @Override
  public void onClick(View v) {
    // The checks below are separate ifs rather than else-ifs. A view has a single id, so at most
    // one of them runs.
    int id = v.getId();
    if (id == R.id.band_card_dele_card_num) {
      if (TextUtils.isEmpty(cardNumInput.getText())) {
        // 输入框为空执行扫描
        //开启扫描
        new ScanLauncher(getActivity()).checkAndScanBankCard(scanRequestCode);
        
      } else {
        // Clearing the text also runs the watcher, which sets the scan icon too. The bank name and
        // logo from the last card-bin lookup are cleared with it.
        cardNumInput.setText("");
        bankNameText.setText("");
        bankLogoImage.setImageDrawable(null);
        clearCardNumIcon.setBackground(getResources().getDrawable(R.drawable.bank_scan_ionc));
      }

    }
    if (id == R.id.goto_tips) {
      // The agreement link comes from the bind_bank_tips setting for ordinary binding, and from
      // the proxy's agreement URL for the loan-related sources.
      if (!"from_cash_loan".equals(sourceType) && !"FROM_BANK_SELECT".equals(sourceType)
          && !"from_borrow_money".equals(sourceType)
          && !"from_repay_bank".equals(sourceType)) {
        String bindTipsUrl = AppSettings.instance.getString("bind_bank_tips");
        if (bindTipsUrl != null) {
          CmsItemNavigator.with(getActivity()).from(BandBankCardFragment.this).open((Object) bindTipsUrl, false).start();
        }
      } else if (proxyList != null && !StringUtils.isEmpty((CharSequence) proxyList.bingCardAgreeUrl)) {
        CmsItemNavigator.with(getActivity()).from(BandBankCardFragment.this).open((Object) proxyList.bingCardAgreeUrl, false).start();
      }
    }
    if (id == R.id.band_card_get_ver_code) {

      // The checks run in order: name, card number, phone present, phone format. Only the first
      // failing check shows its message.
      if (TextUtils.isEmpty(nameText.getText().toString())) {
        showResultInfo("\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a");
        return;
      }

      if (TextUtils.isEmpty(cardNumInput.getText().toString())) {
        showResultInfo("\u94f6\u884c\u5361\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
        return;
      }

      if (TextUtils.isEmpty(phoneInput.getText().toString())) {
        showResultInfo("\u8bf7\u8f93\u5165\u94f6\u884c\u9884\u7559\u624b\u673a\u53f7");
        return;
      }

      if (!StringUtils.isMobileNumber(phoneInput.getText().toString())) {
        showResultInfo("\u8bf7\u8f93\u5165\u6b63\u786e\u624b\u673a\u53f7");
        return;
      }

      //满足条件，开始倒计时
      getVerCodeButton.setText("");
      // The button stays blank and disabled until the verify response arrives. The timer is
      // rebuilt but not started here, and any earlier one is cancelled first.
      getVerCodeButton.setEnabled(false);
      if (null != countDownTimer) {
        countDownTimer.cancel();
      }
      // The timer runs 60 seconds and ticks each second. A tick at 59870 ms left shows "59s",
      // because integer division drops the fraction.
      countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
          getVerCodeButton.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
          getVerCodeButton.setText(R.string.register_get_verify_number);
          getVerCodeButton.setEnabled(true);
        }
      };
      // Cash loan, bank select and repay send bind type "3" with product "ZYXJD". Every other
      // source, including from_borrow_money, sends "1" with an empty product.
      if ("from_cash_loan".equals(sourceType) || "FROM_BANK_SELECT".equals(sourceType)
          || "from_repay_bank".equals(sourceType)) {
        requestVerifyCode(userName, cardNumInput.getText().toString(), phoneInput.getText().toString(), "3", "ZYXJD");
      } else {
        requestVerifyCode(userName, cardNumInput.getText().toString(), phoneInput.getText().toString(), "1", "");
      }

      showProgress(true);
    }
    if (id == R.id.band_card_submit) {
      // The same gate as the watcher, re-evaluated here so a submit never goes out with an empty
      // field.
      if (!updateCardSubmitState()) {
        return;
      }
      showProgress(true);
      // The loan-related sources all bind with product "ZYXJD" and type "3" and differ only in
      // bindSource: none, "loanBind" or "repayBind". The default binds with an empty product and
      // type "1". The product argument comes before the type in bindBankCard's signature.
      if ("from_cash_loan".equals(sourceType) || "FROM_BANK_SELECT".equals(sourceType)) {//现金贷绑卡
        bindBankCard(userName, cardNumInput.getText().toString(), phoneInput.getText().toString(), "ZYXJD", "3"
            , verCodeInput.getText().toString(), null);
      } else if ("from_borrow_money".equals(sourceType)) {
        bindBankCard(userName, cardNumInput.getText().toString(), phoneInput.getText().toString(), "ZYXJD", "3"
            , verCodeInput.getText().toString(), "loanBind");
      } else if ("from_repay_bank".equals(sourceType)) {
        //重新绑卡
        bindBankCard(userName, cardNumInput.getText().toString(), phoneInput.getText().toString(), "ZYXJD", "3"
            , verCodeInput.getText().toString(), "repayBind");
      } else {
        bindBankCard(userName, cardNumInput.getText().toString(), phoneInput.getText().toString(), "", "1", verCodeInput
            .getText().toString(), null);
      }
    }

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    switch (requestCode) {
      case 100: {
        // The map starts with CAMERA denied, so if the results omit the camera, for example when
        // the request was interrupted and the arrays are empty, the toast still shows.
        Map<String, Integer> perms = new HashMap<String, Integer>();
        // Initialize the map with the camera permission denied
        perms.put(android.Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED);
        // Fill with actual results from user
        for (int i = 0; i < permissions.length; i++)
          perms.put(permissions[i], grantResults[i]);
        if (perms.get(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
          // Permission Denied
          Toast.makeText(getActivity(), "Some Permission is Denied", Toast.LENGTH_SHORT).show();
        }
      }
      break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  /**
   * 请求发送验证码
   */
  private void requestVerifyCode(String userName, String cardNumInput, String phoneInput, String bindType,
                                String productId) {

    // The response comes back in eventCallback as a BandBankCardVerResponse, which supplies the
    // order number that the bind request later needs.
    BandBankCardVer.BandBankCardVerRequest request = new BandBankCardVer.BandBankCardVerRequest();
    request.name = userName;
    request.bankCardNo = cardNumInput;
    request.bankReservationPhone = phoneInput;
    request.productId = productId;
    request.bindType = bindType;
    ServiceManager.getInstance().sendRequest(request);
  }

  /**
   * 根据卡号获取卡bin信息
   */
  private void queryCardBin(int bizType) {
    QueryCardBin.QueryCardBinRequest request = new QueryCardBin.QueryCardBinRequest();
    request.bankCardNo = cardNumInput.getText().toString();
    // Sends the biz type as a string, "3" or "0", as chosen by the focus listener. The card number
    // is read from the field when this is called.
    request.bizType = "" + bizType;
    ServiceManager.getInstance().sendRequest(request);
  }

  /**
   * @param bindType  绑卡类型
   * @param productId 产品编号
   */
  private void bindBankCard(String name, String bankCardNo, String bankReservationPhone, String productId,
                            String bindType, String smsCaptcha, String bindSource) {

    BandBankCard.BandBankCardRequest request = new BandBankCard.BandBankCardRequest();
    request.name = name;
    request.bankCardNo = bankCardNo;
    request.bankReservationPhone = bankReservationPhone;
    request.productId = productId;
    request.bindType = bindType;
    request.smsCaptcha = smsCaptcha;
    // Set only by a successful verify response. It stays null if no code was issued during this
    // screen's life.
    request.bindCardOtpOrderNo = bindOrderNo;//卡信息验证唯一订单号
    // When bindSource is null or empty the request field is left as constructed, so the default
    // and cash-loan paths send no entry source.
    if (!TextUtils.isEmpty(bindSource)) {
      request.bindSource = bindSource;//绑卡入口来源
    }
    ServiceManager.getInstance().sendRequest(request);

  }

  @Override
  public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object resData) {
    // The three response types handled here return true. Anything else goes to the base class, and
    // its result is returned.
    boolean ret = true;
    if (resData instanceof BandBankCard.BandBankCardResponse) {
      showProgress(false);
      BandBankCard.BandBankCardResponse data = (BandBankCard.BandBankCardResponse) resData;
      if (data != null && data.code == 0) {
        // On success the response's own returnMsg is shown. On failure the framework's resultMsg
        // is shown instead.
        showResultInfo(data.returnMsg);
        // 停止计时
        if (null != countDownTimer) {
          countDownTimer.cancel();
        }
        // After a successful binding the source picks the next screen. Cash loan and bank select
        // open basic-info entry. Borrow money and repay return to their screens with clear-top and
        // single-top flags plus the bank details.
        if ("from_cash_loan".equals(sourceType) || "FROM_BANK_SELECT".equals(sourceType)) {
          Intent intent = new Intent(getActivity(), UserBasicInfoFillActivity.class);
          intent.putExtra(AppConstants.EXTRA_CASH_LOAN, cashLoanExtra);
          startActivity(intent);
          getActivity().finish();
        } else if ("from_borrow_money".equals(sourceType)) {
          Intent intent = new Intent(getActivity(), BorrowMoneyActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
          intent.putExtra("bankName", bankNameText.getText().toString().trim());
          intent.putExtra("bankCardNo", cardNumInput.getText().toString().trim());
          intent.putExtra("phoneNo", phoneInput.getText().toString().trim());
          startActivity(intent);
          getActivity().finish();
        } else if ("from_repay_bank".equals(sourceType)) {
          Intent intent = new Intent(getActivity(), RepayBankCardChangeActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
          intent.putExtra("bankName", bankNameText.getText().toString().trim());
          intent.putExtra("bankCardNo", cardNumInput.getText().toString().trim());
          startActivity(intent);
          getActivity().finish();
        } else {
          // "1"表示用户已设置过交易密码
          if ("1".equals(getServiceDataMgr().getUserData().getTradingPasswdState())) {
            if (!StringUtils.isEmpty((CharSequence) gotoUrl)) {
              Intent intent = new Intent();
              intent.putExtra("url", gotoUrl);
              intent.putExtra("callback", callbackUrl);
              intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              intent.setClass(getActivity(), WebViewActivity.class);
              startActivity(intent);
            }
            getActivity().finish();
          } else {// 跳转到设置交易密码页面
            getActivity().finish();
            Intent intent = new Intent(getActivity(), SetTransactionPwdActivity.class);
            intent.putExtra("gotoUrl", gotoUrl);
            intent.putExtra("callback", callbackUrl);
            intent.putExtra(AppConstants.EXTRA_SOURCE_TYPE, FROM_BIND_BANK_SETTRANS_PW);
            intent.putExtra("account", account);
            startActivity(intent);
          }
        }
      } else {
        showResultInfo(resultMsg);
      }
    } else if (resData instanceof QueryCardBin.QueryCardBinResponse) {
      QueryCardBin.QueryCardBinResponse data = (QueryCardBin.QueryCardBinResponse) resData;
      if (data != null && data.code == 0) {
        showCardBinInfo(data);
      } else {
        // A failed lookup clears any earlier bank name and logo, so they can't stay next to a new
        // card number.
        bankNameText.setText("");
        bankLogoImage.setImageDrawable(null);
        showResultInfo(resultMsg);
      }
    } else if (resData instanceof BandBankCardVer.BandBankCardVerResponse) {
      showProgress(false);
      BandBankCardVer.BandBankCardVerResponse data = (BandBankCardVer.BandBankCardVerResponse) resData;
      if (data != null && data.code == 0) {
        // The order number is kept for the next bind request. The countdown starts only now, so
        // the code button stays disabled for 60 seconds.
        bindOrderNo = data.orderNo;
        showResultInfo("\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f\uff01");
        countDownTimer.start();
      } else {
        if (null != countDownTimer) {
          // onFinish is called directly to put back the button label and re-enable it, since the
          // timer never started. cancel then clears it.
          countDownTimer.onFinish();
          countDownTimer.cancel();
        }
        showResultInfo(resultMsg);
      }
    } else {
      ret = super.eventCallback(eventID, eventTag, resultCode, resultMsg, resData);
    }
    return ret;
  }

  private void showCardBinInfo(QueryCardBin.QueryCardBinResponse data) {
    if (data != null) {
      // The default logo is shown at once. downloadCallback replaces it if the icon download
      // returns a bitmap.
      bankLogoImage.setImageDrawable(getResources().getDrawable(R.drawable.bank_default));
      startDownloadImage(data.ico, bankLogoImage, BandBankCardFragment.this);
      bankNameText.setText("" + data.bankName);
    }
  }

  @Override
  public void downloadCallback(String url, boolean success, Bitmap bitmap, Object obj) {

    // Expects the tag object to be the target ImageView. On a failed download or a null bitmap,
    // the placeholder logo stays.
    if (success && obj != null) {
      ImageView iv = (ImageView) obj;
      if (bitmap != null) {
        iv.setImageDrawable(new BitmapDrawable(getResources(), bitmap));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
      }
    }
  }

  @Override
  protected void onBackPressed() {
    // Cancelling here stops the timer from ticking on views of a finished screen.
    if (null != countDownTimer) {
      countDownTimer.cancel();
    }
    if ("from_cash_loan".equals(sourceType)) {
      Intent intent = new Intent(getActivity(), CashLoanApplyProcessActivity.class);
      intent.putExtra(AppConstants.EXTRA_CASH_LOAN, cashLoanExtra);
      startActivity(intent);
    }
    getActivity().finish();
  }

  @Override
  public boolean onBackPressedInActivity() {
    // Always routes to onBackPressed and returns true.
    onBackPressed();
    return true;
  }

}
