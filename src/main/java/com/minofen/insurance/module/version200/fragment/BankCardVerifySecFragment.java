/*
 * Collects a bank card number, holder name and ID number, asks the server to authenticate them,
 * and then picks the screen the user goes to next. A click on submit sends the three values. The
 * reply arrives in eventCallback as event 3049 and triggers a query for the user's authentication
 * forms, keyed by phone number. That reply arrives as event 3044, where the category with the
 * smallest priority value is cached and mapped to an activity. The account number and the "from"
 * marker are fields shared across these callbacks, so the earlier steps must set them before the
 * later reply is handled.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.BankList;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthenticationResult;
import com.minofen.insurance.ui.activity.ResetPasswordSecActivity;
import com.minofen.insurance.ui.activity.VerifyTransactionPasswordActivity;

@LogPageName(name = "BankCardVerifySecFragment")
public class BankCardVerifySecFragment extends FragmentBaseVersion200 implements View.OnClickListener {
  private EditText mBankCardNo;
  private EditText userName;
  private EditText identifyNo;
  private Button mNext;

  /**
   * Card passed in the host activity's intent extras under "bankInfo". It is only used to build
   * the card-number hint, so it may stay null.
   */
  private BankList.BankCardInfo bankInfo;

  /**
   * Set to "forget_transaction_pwd" on submit and forwarded to the next activity under
   * Constants.FROM.
   */
  private String from;

  /**
   * Phone number captured by queryIdentifyFromList; it is the cache key and the "account" extra
   * when the forms reply arrives.
   */
  private String accountNo;
  /**
   * Created once and reused, so a result stored by one forms reply stays in place for later
   * replies.
   */
  UserIdAuthentication userIdAuthentication = new UserIdAuthentication();
  private UserAuthenticationForms userAuthenticationForms;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read in onAttach so bankInfo is ready before onCreateView builds the hint.
    if (activity.getIntent().getExtras() != null) {
      if (activity.getIntent().getExtras().get(
          "bankInfo") != null) {
        bankInfo = (BankList.BankCardInfo) activity.getIntent()
            .getExtras().get("bankInfo");
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view =
        inflater.inflate(R.layout.fragment_bank_verify_2,
            container, false);
    intView(view);
    return view;
  }

  private void intView(View view) {
    mBankCardNo = (EditText) view.findViewById(R.id.et_bank_card_no);
    userName = (EditText) view.findViewById(R.id.et_real_name);
    identifyNo = (EditText) view.findViewById(R.id.et_identify_no);
    mNext = (Button) view.findViewById(R.id.submit);
    // The hint shows the bank name plus the last four card digits; for example, name "Bank" with
    // number "6222000011112222" gives "Bank(2222)".
    if (bankInfo != null && !Utils.isEmpty(bankInfo.bankName)
        && !Utils.isEmpty(bankInfo.bankCardNo)) {
      mBankCardNo.setHint(bankInfo.bankName
          + "("
          + bankInfo.bankCardNo.substring(bankInfo.bankCardNo.length() - 4,
              bankInfo.bankCardNo.length()) + ")");
    }
    // The same watcher is attached to all three fields, so any edit re-evaluates the submit
    // button.
    mBankCardNo.addTextChangedListener(editTextWatcher);
    userName.addTextChangedListener(editTextWatcher);
    identifyNo.addTextChangedListener(editTextWatcher);
    mNext.setOnClickListener(this);
  }

  ActionBarPanel.BasePanelAdapter left_panel;
  ActionBarPanel.BasePanelAdapter right_panel;

  private void initActionBarPanel() {
    left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
    Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
    left_panel.addPanel(drawable, null);
    setActionBarPanel(left_panel, null,
        new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
          @Override
          public void onItemClick(ActionBarPanel.PanelSide panelType,
              ActionBarPanel.BasePanelAdapter parent, View view, int position) {
            if (panelType == ActionBarPanel.PanelSide.LEFT) {
              // The back icon on the left closes the host activity.
              getActivity().finish();
            } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {

            }
          }
        });
    setActionBarTitle("身份验证");
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initActionBarPanel();
  }

  @Override
  protected void showProgress(boolean show) {
    super.showProgress(show, true);
  }

  @Override
  public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg,
      Object data) {
    // Every reply hides the progress indicator first, including failures, which are passed to
    // showResultInfo with the server message.
    showProgress(false);
    if (resultCode == 0) {
      if (eventID == 3044) {
        if (data != null) {
          userAuthenticationForms = (UserAuthenticationForms) data;
          ZaDataCache.instance.saveCacheData(accountNo,
              ZaDataCache.USER_AUTHENTICATION_FORMS,
              userAuthenticationForms);
          if (userAuthenticationForms.getResult() != null) {
            UserIdAuthenticationResult result = new UserIdAuthenticationResult();
            // The cached auth result is rebuilt only when at least one category is present. With
            // an empty or missing list, the routing below uses whatever an earlier reply stored in
            // userIdAuthentication, and does nothing on a first reply.
            if (userAuthenticationForms.getResult().getAuthenticationCategory() != null
                && userAuthenticationForms.getResult().getAuthenticationCategory().size() >= 1) {
              // 取优先级数值最小的认证方式
              UserAuthenticationForms.Category category =
                  userAuthenticationForms.getResult().getAuthenticationCategory()
                      .get(0);
              // Because the comparison is <=, a later entry with an equal priority replaces an
              // earlier one; for example, priorities [2, 1, 1] select the third entry.
              for (int i = 0; i < userAuthenticationForms.getResult()
                  .getAuthenticationCategory().size(); i++) {
                if (userAuthenticationForms.getResult().getAuthenticationCategory().get(i)
                    .getPriority() <= category.getPriority()) {
                  category =
                      userAuthenticationForms.getResult()
                          .getAuthenticationCategory().get(i);
                }
              }
              result.setPriority(category.getPriority());
              result.setStep(category.getStep());
              // Starts as not authenticated; only priority and step are taken from the chosen
              // category.
              result.setAuthResult(false);
              userIdAuthentication
                  .setResult(result);
              ZaDataCache.instance.saveCacheData(accountNo, ZaDataCache.USER_AUTHENTICATION,
                  userIdAuthentication);
            }
            if (userIdAuthentication.getResult() != null) {
              int step = userIdAuthentication.getResult().getStep();
              // Priority 6, or step 1 or 4, goes to the reset-password screen, and step 3 goes to
              // transaction-password verification. Any other step leaves the user on this screen.
              if (userIdAuthentication.getResult().getPriority() == 6 || step == 1 || step == 4) {
                Intent intent =
                    new Intent(getActivity(), ResetPasswordSecActivity.class);
                intent.putExtra(Constants.FROM, from);
                intent.putExtra("account", accountNo);
                startActivity(intent);
              } else if (step == 3) {
                Intent intent =
                    new Intent(getActivity(),
                        VerifyTransactionPasswordActivity.class);
                intent.putExtra("account", accountNo);
                intent.putExtra(Constants.FROM, from);
                startActivity(intent);
              }
            }
          }
        }
      } else if (eventID == 3049) {
        // Event 3049 is shared by several requests, and the first element of the tag names the
        // request. Replies for other requests return false here without reaching the base class.
        if (!"authenticationByBankCardInfo".equals(((String[]) eventTag)[0])) {
          return false;
        }
        // A successful card authentication is followed by the forms query, whose reply arrives as
        // event 3044.
        queryIdentifyFromList();
      }
    } else {
      showResultInfo(resultMsg);
    }
    return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
  }

  @Override
  public void onClick(View v) {
    if (R.id.submit == v.getId()) {
      // Set before the request so it is already in place when the reply later builds the intents.
      from = "forget_transaction_pwd";
      String cardNo = mBankCardNo.getText().toString();
      String holderName = userName.getText().toString();
      String idNo = identifyNo.getText().toString();
      // Empty fields send nothing. ID validity is enforced only through the watcher, which enables
      // the button.
      if (!TextUtils.isEmpty(cardNo) && !TextUtils.isEmpty(holderName)
          && !TextUtils.isEmpty(idNo)) {
        getModuleDataServiceMgr().authenticationByBankCardInfo(cardNo, holderName, idNo);
      }
    }
  }

  void queryIdentifyFromList() {
    UserData userData = getServiceDataMgr().getUserData();
    // Without a phone number, no query is sent and no progress indicator appears, so the flow
    // stops here.
    if (userData.getPhoneNumber() != null) {
      accountNo = userData.getPhoneNumber();
      showProgress(true);
      getModuleDataServiceMgr().getUserAuthenticationFormsList(accountNo);
    }
  }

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
      // Skips the check while detached, since getResources needs an attached activity.
      if (getActivity() != null) {
        // The button turns green and enabled only when all three fields are non-empty and the ID
        // number passes Utils.isIdentityCardValid; otherwise it turns gray and disabled.
        if (!TextUtils.isEmpty(mBankCardNo.getText().toString())
            && !TextUtils.isEmpty(userName.getText().toString())
            && !TextUtils.isEmpty(identifyNo.getText().toString())
            && Utils.isIdentityCardValid(identifyNo.getText().toString())) {
          // 都不为空且身份证号有效
          mNext.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
          mNext.setEnabled(true);
        } else {
          mNext.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
          mNext.setEnabled(false);
        }
      }
    }
  };
}
