/*
 * Lets the user add a payee account. The user types a name and account number and picks a payment
 * method in SelectPaymentMethodActivity, whose result fills selectedBankCard and the bank views.
 * The add button validates the input, then sends an AddAccountInfoRequest tagged "add_account"
 * through ServiceManager. When eventCallback gets the matching reply with result code 0, it clears
 * the shared payee account cache in MaterialState and flags the list as changed. It then opens
 * either the claim submission screen or the account list and finishes. Whether it came from a
 * claim is read from the activity's intent in onActivityCreated.
 */
package com.minofen.insurance.module.fragment;


import com.minofen.policy.claim.data.material.PayeeInfo;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.minofen.appbasemodule.AccountNumberUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.AddAccountInfo;
import com.minofen.insurance.datatransaction.jsonbeans.BankCardInfo;
import com.minofen.insurance.datatransaction.jsonbeans.CommonClaimApplyInfo;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.CommonSubmitApplyClaimActivity;
import com.minofen.insurance.ui.activity.SelectPayAccountActivity;
import com.minofen.insurance.ui.activity.SelectPaymentMethodActivity;
import com.minofen.insurance.ui.custom.MyDraweeView;
import com.minofen.insurance.ui.view.material.MaterialState;
import com.minofen.base.utils.ImageLoader;

public class AddAccountFragment extends FragmentBaseAll {
    /**
     * Boolean extra on the host activity's intent. When true, a successful add returns to the
     * claim submission screen.
     */
    public static final String KEY_ADD_ACCOUNT = "KEY_ADD_ACCOUNT";
    /**
     * String extra on the host activity's intent, used to prefill the payee name.
     */
    public static final String KEY_PAYEE_NAME = "KEY_PAYEE_NAME";
    EditText payeeNameInput;
    EditText receiptAccountInput;
    Button addButton;
    MyDraweeView bankIcon;
    TextView bankNameView;
    ActionBarPanel.BasePanelAdapter actionBarAdapter;
    BankCardInfo selectedBankCard;
    private boolean addAccountFromClaim;
    /**
     * Kept after sending, so the success branch of eventCallback can copy payType, account number
     * and name into the payee info.
     */
    private AddAccountInfo.AddAccountInfoRequest addAccountRequest;
    private String payeeName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_account, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        payeeNameInput = (EditText) view.findViewById(R.id.tv_payee);
        receiptAccountInput = (EditText) view.findViewById(R.id.tv_receipt_account);
        addButton = (Button) view.findViewById(R.id.btn_add_account);
        bankIcon = (MyDraweeView) view.findViewById(R.id.mdv_bank_icon);
        bankNameView = (TextView) view.findViewById(R.id.tv_bank_name);
        // Passes the current selection, which may be null, and uses request code 100, which
        // onActivityResult checks.
        view.findViewById(R.id.ll_select_account_method).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SelectPaymentMethodActivity.class);
                intent.putExtra("key_payment_default", selectedBankCard);
                startActivityForResult(intent, 100);
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput()) {
                    submitAddAccount();
                }
            }
        });
    }

    /**
     * Returns false after showing the first failing message. Empty name, account or bank name are
     * checked in that order. Then the "zfb" code needs a phone number or email. Every other case,
     * including no selection, needs digits only, 16 to 19 long. Example: "6222021234567890" has 16
     * digits and passes; a 20-digit number fails with the 16~19 message; "6222-0212" fails the
     * digits check.
     */
    boolean validateInput() {
        boolean isInputValid = false;
        if (TextUtils.isEmpty(payeeNameInput.getText().toString().trim())) {
            showResultMessage("请输入收款人姓名！", true);
        } else if (TextUtils.isEmpty(receiptAccountInput.getText().toString().trim())) {
            showResultMessage("请输入收款账号！", true);
        } else if (TextUtils.isEmpty(bankNameView.getText().toString().trim())) {
            showResultMessage("请选择收款方式！", true);
        } else {
            // A null selectedBankCard or null code falls through to the bank card rules.
            if (selectedBankCard!=null&&selectedBankCard.code!=null&&selectedBankCard.code.equals("zfb")){
                if(!AccountNumberUtils.isPhoneNumber(receiptAccountInput.getText().toString().trim())&&!AccountNumberUtils.isEmail(receiptAccountInput.getText().toString().trim())){
                    showResultMessage("请输入正确的支付宝账号！", true);
                    return isInputValid;
                }
            }else{
                if (!AccountNumberUtils.isDigitsOnly(receiptAccountInput.getText().toString().trim())) {
                    showResultMessage("银行卡账号只能包含数字！", true);
                    return isInputValid;
                } else {
                    if (receiptAccountInput.getText().toString().trim().length() > 19 || receiptAccountInput.getText().toString().trim().length() < 16) {
                        showResultMessage("请输入16~19位数字组成的银行卡号", true);
                        return isInputValid;
                    }
                }
            }
            isInputValid = true;
        }
        return isInputValid;
    }

    /**
     * Extras are read here rather than in onCreateView. payeeNameInput is already bound by then. A
     * missing KEY_PAYEE_NAME sets null text.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initActionBar();
        Intent intent = getActivity().getIntent();
        addAccountFromClaim = intent.getBooleanExtra(KEY_ADD_ACCOUNT, false);
        payeeName = intent.getStringExtra(KEY_PAYEE_NAME);
        payeeNameInput.setText(payeeName);
    }

    private void initActionBar() {
        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(drawable, null);
        setActionBarPanel(actionBarAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parentAdapter, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    // 返回界面
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * payType is "1-" plus the code for "zfb" and "2-" plus the code otherwise. For example "zfb"
     * gives "1-zfb" and a code "abc" gives "2-abc". With no card selected nothing is sent and
     * progress stays hidden.
     */
    void submitAddAccount() {
        addAccountRequest = new AddAccountInfo.AddAccountInfoRequest();
        if (selectedBankCard != null) {
            if ("zfb".equals(selectedBankCard.code)){
                addAccountRequest.payType = "1-"+selectedBankCard.code;
            }else {
                addAccountRequest.payType = "2-"+selectedBankCard.code;
            }
            addAccountRequest.payeeName = payeeNameInput.getText().toString().trim();
            addAccountRequest.payeeAccountNo = receiptAccountInput.getText().toString().trim();
            addAccountRequest.operate = "1";
            // Must equal the tag that eventCallback compares against.
            addAccountRequest.tag = "add_account";
            ServiceManager.getInstance().sendRequest(addAccountRequest);
            showProgress(true);
        }
    }

    /**
     * The reply is handled only when the tag is "add_account" and data is an
     * AddAccountInfoResponse. Every call, matched or not, still ends in super.eventCallback.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        if ("add_account".equals(eventTag) && data instanceof AddAccountInfo.AddAccountInfoResponse) {
            showProgress(false);
            if (resultCode == 0) {
                // Dropping the cache and setting the flag make other screens reload the payee
                // accounts instead of reusing stale data.
                MaterialState.payeeAccountCache = null;
                MaterialState.accountListChanged = true;
                if (addAccountFromClaim) {
                    // 如果从理赔申请界面跳转过来的，添加成功后直接跳转至理赔申请界面
                    Intent intent = new Intent(getActivity(), CommonSubmitApplyClaimActivity.class);
                    CommonClaimApplyInfo.MaterialList.PayeeInfo payeeInfo = new CommonClaimApplyInfo.MaterialList.PayeeInfo();
                    payeeInfo.payType = addAccountRequest.payType;
                    // selectedBankCard is non-null here, because submitAddAccount sends nothing
                    // without it.
                    payeeInfo.payeeBankName = selectedBankCard.bankName;
                    payeeInfo.icon = selectedBankCard.imgUrl;
                    payeeInfo.payeeAccountNo = addAccountRequest.payeeAccountNo;
                    payeeInfo.payeeName = addAccountRequest.payeeName;
                    intent.putExtra("KEY_SELECT_ACCOUNT", payeeInfo);
                    startActivity(intent);
                } else {
                    // 如果从收款账号管理界面跳转添加收款账号，添加成功后跳转至收款账号管理界面
                    Intent intent = new Intent(getActivity(), SelectPayAccountActivity.class);
                    // Inside this branch addAccountFromClaim is false, so this extra is false
                    // every time.
                    intent.putExtra("KEY_ADD_PAY_ACCOUNT", addAccountFromClaim);
                    startActivity(intent);
                }
                // The fragment's activity is finished after the next screen starts, so going back
                // does not return to the form.
                getActivity().finish();
            } else {
                showResultInfo(resultMsg);
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the method picker launched with code 100 and confirmed with RESULT_OK updates the
        // selection. A null intent or missing card leaves the previous choice.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (data != null) {
                BankCardInfo bankCardInfo = (BankCardInfo) data.getSerializableExtra("key_payment_default");
                if (bankCardInfo != null) {
                    selectedBankCard = bankCardInfo;
                    bankIcon.setVisibility(View.VISIBLE);
                    // The icon is hidden until the first selection and shown from the card's
                    // imgUrl.
                    ImageLoader.display(bankIcon, Uri.parse(bankCardInfo.imgUrl));
                    bankNameView.setText(bankCardInfo.bankName);
                }
            }
        }
    }
}
