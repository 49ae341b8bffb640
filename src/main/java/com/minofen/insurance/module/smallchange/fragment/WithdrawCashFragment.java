/*
 * Shows a screen for withdrawing account balance to a bank card and sends the withdrawal once the
 * user confirms with a transaction password. Each resume, unless returning from card selection,
 * requests the bank card list and the account state; replies come back through eventCallback,
 * which fills the card row and stores accountInfo. The amount field stays disabled until the
 * account state arrives, and its text watcher checks each edit against the stored limits before
 * enabling the withdraw button. A fee-free withdrawal goes straight to the password dialog; a
 * charged one first shows a detail dialog with amount, fee and net amount. The forgot-password
 * path either opens bank card verification or fetches authentication forms and starts a reset
 * flow.
 */
package com.minofen.insurance.module.smallchange.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.DialogUtils;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.BankList;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthenticationResult;
import com.minofen.insurance.datatransaction.jsonbeans.smallchange.AccountBalanceWithdrawInfo;
import com.minofen.insurance.datatransaction.jsonbeans.smallchange.AccountStateInfo;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.fragment.basicfunction.FunctionConfig;
import com.minofen.insurance.module.fragment.basicfunction.FlowLauncher;
import com.minofen.insurance.module.lending.customview.InputPassDialog;
import com.minofen.insurance.module.smallchange.AccountBalanceActivity;
import com.minofen.insurance.module.smallchange.SelectWithdrawBankCardActivity;
import com.minofen.insurance.module.smallchange.WithdrawCashActivity;
import com.minofen.insurance.module.smallchange.WithdrawCashApplyResultActivity;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.BankCardVerifyActivity;
import com.minofen.insurance.ui.activity.ResetPasswordSecActivity;
import com.minofen.insurance.ui.activity.SetTransactionPwdActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Acts as click handler for its own views and for the detail dialog's buttons, and as the host
 * activity's back-press delegate.
 */
public class WithdrawCashFragment extends FragmentBaseAll implements View.OnClickListener, ZAActivityBase.OnBackPressDelegate {
    /**
     * Request code for the card picker; onActivityResult only accepts a result carrying this code.
     */
    public static final int REQUEST_BANK_CARD_INFO = 100;
    /**
     * Result extra read in onActivityResult; when true, the next onResume skips reloading cards
     * and account state.
     */
    public static final String KEY_IS_FROM_SELECT_BANKCARD = "KEY_IS_FROM_SELECT_BANKCARD";
    /**
     * Attached to the bank list request and compared with the event sender, so only this
     * fragment's bank list replies reach the bank list branch.
     */
    private String tag = getClass().getSimpleName();
    private CircleImageView bankIcon;
    private TextView bankNameView;
    private TextView bankCodeView;
    private EditText amountInput;
    private TextView withdrawAllView;
    private TextView amountDescView;
    private Button withdrawButton;
    private RelativeLayout bankCardLayout;
    private TextView availableBalanceView;
    /**
     * Latest non-empty card list from the server.
     */
    ArrayList<BankList.BankCardInfo> bankCardList;
    /**
     * Card shown in the card row; passed to the picker so it knows the current choice, and
     * replaced by its result.
     */
    BankList.BankCardInfo selectedBankCard;
    private String cardNo;
    /**
     * Null until the first successful account state reply; the watcher, the withdraw-all link and
     * checkAndWithdraw all do nothing while it is null.
     */
    private AccountStateInfo.AccountInfoData accountInfo;
    /**
     * Detail dialog for charged withdrawals; the tv_cancel and tv_ok clicks dismiss it, so those
     * ids only arrive while it is set.
     */
    private Dialog confirmDialog;
    private UserAuthenticationForms userAuthenticationForms;
    /**
     * Passed as a parameter to the reset-password flow started after the authentication forms
     * reply.
     */
    private String pendingFunction;

    private String userAccount;
    /**
     * Holds the chosen authentication step; it is kept across replies, so a later reply with no
     * categories reuses the earlier result.
     */
    private UserIdAuthentication userIdAuthentication = new UserIdAuthentication();
    ActionBarPanel.BasePanelAdapter actionBarAdapter;
    /**
     * Set by the picker result, which runs before onResume, and cleared at the end of onResume.
     */
    private boolean fromSelectBankCard = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast that follows requires the host activity to be WithdrawCashActivity; it throws
        // ClassCastException otherwise.
        initActionBar();
        ((WithdrawCashActivity) getActivity()).setBackPressDelegate(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_withdraw_cash, container, false);
        initViews(view);
        return view;
    }

    /**
     * Adds one back icon on the left; tapping it leaves this screen the same way the system back
     * key does.
     */
    private void initActionBar() {
        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable leftDraw = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(leftDraw, null);
        setActionBarPanel(actionBarAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    Intent intent = new Intent(getActivity(), AccountBalanceActivity.class);
                    // CLEAR_TOP returns to the existing balance screen, removing the screens above
                    // it, and finish closes this one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Finds the views, installs the amount watcher and routes the card row, withdraw-all link and
     * withdraw button to onClick.
     */
    private void initViews(View rootView) {
        bankCardLayout = (RelativeLayout) rootView.findViewById(R.id.rl_bank_card_layout);
        bankIcon = (CircleImageView) rootView.findViewById(R.id.bank_icon);
        bankNameView = (TextView) rootView.findViewById(R.id.tv_bank_name);
        bankCodeView = (TextView) rootView.findViewById(R.id.tv_bank_code);
        amountInput = (EditText) rootView.findViewById(R.id.et_withdraw_amount);
        // Stays disabled until a successful account state reply enables it, so no amount can be
        // typed before limits are known.
        amountInput.setEnabled(false);
        // Validates every edit. Calling setText inside onTextChanged fires this watcher again with
        // the corrected text, so each correction is checked once more.
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Without account data there are no limits to compare against, so edits are not
                // checked.
                if (accountInfo != null) {
                    String addAmount = s.toString();
                    if (!TextUtils.isEmpty(addAmount)) {
                        // keep at most two decimal places
                        if (s.toString().contains(".")) {
                            // Counts the digits after the dot; "12.345" gives 6-1-2 = 3, so it is
                            // cut to "12.34" and the cursor moves to the end.
                            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                                amountInput.setText(s);
                                amountInput.setSelection(s.length());
                            }
                        }
                        // A lone "." is cleared, so parseFloat below never sees it.
                        if (s.toString().trim().substring(0).equals(".")) {
                            amountInput.setText("");
                        } else if (s.toString().startsWith("0")
                                && s.toString().trim().length() > 1
                                && !s.toString().substring(1, 2).equals(".")) {
                            amountInput.setText(s.subSequence(0, 1));
                            amountInput.setSelection(1);
                        } else if (Float.parseFloat(addAmount) < 10.0f) {
                            withdrawButton.setEnabled(false);
                            amountDescView.setTextColor(Color.rgb(255, 80, 80));
                            amountDescView.setText("单笔提现金额不能小于10元");
                        } else if (Float.parseFloat(addAmount) > Float.parseFloat((accountInfo.useableAmount))) {
                            withdrawButton.setEnabled(false);
                            amountDescView.setTextColor(Color.rgb(255, 80, 80));
                            amountDescView.setText("输入金额超出可用余额");
                        } else {
                            // A valid amount enables the button; the grey hint shows remaining
                            // free withdrawals when isFreeWithdrawals is "Y", otherwise the fee.
                            withdrawButton.setEnabled(true);
                            if ("Y".equalsIgnoreCase(accountInfo.isFreeWithdrawals)) {
                                amountDescView.setText("本月免费提现次数剩余" + accountInfo.freeWithdrawals + "次");
                            } else {
                                amountDescView.setText("本次提现手续费" + accountInfo.withdrawalsServiceCost + "元");
                            }
                            amountDescView.setTextColor(Color.rgb(144, 144, 144));
                        }
                    } else {
                        // An empty field disables the button and restores the normal grey hint.
                        withdrawButton.setEnabled(false);
                        if ("Y".equalsIgnoreCase(accountInfo.isFreeWithdrawals)) {
                            amountDescView.setText("本月免费提现次数剩余" + accountInfo.freeWithdrawals + "次");
                        } else {
                            amountDescView.setText("本次提现手续费" + accountInfo.withdrawalsServiceCost + "元");
                        }
                        amountDescView.setTextColor(Color.rgb(144, 144, 144));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        withdrawAllView = (TextView) rootView.findViewById(R.id.tv_withdraw_all);
        amountDescView = (TextView) rootView.findViewById(R.id.tv_amount_desc);
        availableBalanceView = (TextView) rootView.findViewById(R.id.tv_available_balance);
        withdrawButton = (Button) rootView.findViewById(R.id.btn_widthdraw);
        bankCardLayout.setOnClickListener(this);
        withdrawAllView.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bank_card_layout:
                selectBankCard();
                break;
            case R.id.tv_withdraw_all:
                if (accountInfo != null) {
                    // Copies the full usable balance into the field; the watcher then validates it
                    // like typed input.
                    amountInput.setText(accountInfo.useableAmount);
                }
                break;
            case R.id.btn_widthdraw:
                checkAndWithdraw();
                break;
            // tv_cancel and tv_ok belong to the detail dialog, whose two buttons get this fragment
            // as listener.
            case R.id.tv_cancel:
                confirmDialog.dismiss();
                break;
            // Confirming the charged withdrawal opens the password dialog and closes the detail
            // dialog.
            case R.id.tv_ok:
                showInputPassDialog();
                confirmDialog.dismiss();
                break;
        }
    }

    private void selectBankCard() {
        Intent intent = new Intent(getActivity(), SelectWithdrawBankCardActivity.class);
        // The current card goes to the picker under the same key the picker's result is read from.
        intent.putExtra("KEY_BANK_CARD_INFO", selectedBankCard);
        startActivityForResult(intent, REQUEST_BANK_CARD_INFO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (requestCode == REQUEST_BANK_CARD_INFO) {
                    // A result lacking the extra makes this null, and the view update then leaves
                    // the card row as it was.
                    selectedBankCard = (BankList.BankCardInfo) data.getSerializableExtra("KEY_BANK_CARD_INFO");
                    // When true, the onResume that follows keeps this selection instead of
                    // reloading the list, which would reset the row to the first card.
                    fromSelectBankCard = data.getBooleanExtra(KEY_IS_FROM_SELECT_BANKCARD, false);
                    updateSelectedBankCardView();
                }
            }
        }
    }

    /**
     * Also updates cardNo, which requestWithdraw sends. The row shows the bank name and the last
     * four digits, so "6222001234" shows "(1234)"; a number shorter than four characters makes
     * substring throw.
     */
    private void updateSelectedBankCardView() {
        if (selectedBankCard != null) {
            cardNo = selectedBankCard.bankCardNo;
            if (!TextUtils.isEmpty(cardNo)) {
                bankNameView.setText(selectedBankCard.bankName);
                bankCodeView.setText("(" + cardNo.substring(cardNo.length() - 4, cardNo.length()) + ")");
            }
            ImageManager.getInstance().display(selectedBankCard.iconUrl, bankIcon);
        }
    }

    /**
     * Fee-free withdrawals skip the detail dialog and go straight to the password prompt; charged
     * ones show the breakdown first.
     */
    private void checkAndWithdraw() {
        if (accountInfo != null) {
            if ("Y".equalsIgnoreCase(accountInfo.isFreeWithdrawals)) {
                showInputPassDialog();
            } else {
                showWithdrawDetailDialog();
            }
        }
    }

    /**
     * The withdrawal request is only sent from this dialog's confirm button, with the password it
     * collected.
     */
    private void showInputPassDialog() {
        final InputPassDialog dialog = new InputPassDialog(getContext());
        dialog.setListener(new InputPassDialog.InputPassListener() {
            // Holds the last password passed to onComplete; confirming before any completion sends
            // an empty string.
            String password = "";

            @Override
            public void onInput(String pass) {

            }

            @Override
            public void onComplete(String pass) {
                this.password = pass;
            }

            @Override
            public void onClickConfirm(View v) {
                dialog.dismiss();
                requestWithdraw(this.password);
            }

            // Starts the password recovery path and closes the dialog.
            @Override
            public void onClickFrogetTransPw(View v) {
                forgetTransPw();
                dialog.dismiss();
            }
        });
        dialog.show();
        // Focuses the password input right after show so entry can begin at once.
        dialog.focusPasswordInput();
    }

    /**
     * An existBankCard value of "1" goes straight to bank card verification, tagged with the
     * withdraw-cash origin; any other value fetches authentication forms first.
     */
    protected void forgetTransPw() {
        UserData userData = getServiceDataMgr().getUserData();
        if (userData.getExistBankCard() != null && userData.getExistBankCard().equals("1")) {

            Intent bankCardVerifyIntent = new Intent(getActivity(), BankCardVerifyActivity.class);
            // reset trans password
            bankCardVerifyIntent.putExtra(Constants.FROM, "WITHDRAW_CASH_FORGET_TRANS_PW");
            startActivity(bankCardVerifyIntent);
        } else {
            showProgress(true);
            // Stored so the reset flow started from the forms reply knows which function asked for
            // it.
            pendingFunction = "WITHDRAW_CASH_FORGET_TRANS_PW";
            queryIdentifyFromList();
        }
    }

    /**
     * Uses the stored phone number as the account; the reply arrives in eventCallback as event
     * 3044, which saves it under this account.
     */
    protected void queryIdentifyFromList() {
        UserData userData = getServiceDataMgr().getUserData();
        if ((userData != null) && !TextUtils.isEmpty(userData.getPhoneNumber())) {
            userAccount = userData.getPhoneNumber();
            showProgress(true);
            getModuleDataServiceMgrVersion200().getUserAuthenticationFormsList(userAccount);
        }
    }


    /**
     * Builds the breakdown from the typed text and the fee in accountInfo; the fee is shown as
     * received, and the net amount comes from netAmountText.
     */
    private void showWithdrawDetailDialog() {
        if (accountInfo != null) {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.withdraw_detail_dialog, null);
            TextView withdrawAmount = (TextView) contentView.findViewById(R.id.tv_withdraw_amount);
            TextView feeAmount = (TextView) contentView.findViewById(R.id.tv_fee);
            TextView actualAmount = (TextView) contentView.findViewById(R.id.tv_actual_amount);
            TextView cancelView = (TextView) contentView.findViewById(R.id.tv_cancel);
            TextView okView = (TextView) contentView.findViewById(R.id.tv_ok);
            // The dialog's buttons share onClick with the screen, matched there by tv_cancel and
            // tv_ok.
            cancelView.setOnClickListener(this);
            okView.setOnClickListener(this);
            // Pads the amount to two decimals for display: "12." becomes "12.00", "12.5" becomes
            // "12.50", "12.50" is kept and "12" becomes "12.00".
            if (amountInput.getText().toString().trim().endsWith(".")) {
                withdrawAmount.setText("¥" + amountInput.getText().toString().trim() + "00");
            } else if (amountInput.getText().toString().trim().length() - 1 - amountInput.getText().toString().trim().indexOf(".") == 1) {
                withdrawAmount.setText("¥" + amountInput.getText().toString().trim() + "0");
            } else if (amountInput.getText().toString().trim().contains(".") &&
                    (amountInput.getText().toString().trim().length() - 1 - amountInput.getText().toString().trim().indexOf(".") == 2)) {
                withdrawAmount.setText("¥" + amountInput.getText().toString().trim());
            } else if (!amountInput.getText().toString().trim().contains(".")) {
                withdrawAmount.setText("¥" + amountInput.getText().toString().trim() + ".00");
            }
            feeAmount.setText("¥" + accountInfo.withdrawalsServiceCost);
            if (amountInput.getText().toString().trim().contains(".")) {
                if (withdrawAmount.getText().toString().trim().contains(".") && withdrawAmount.getText().toString().trim().endsWith("0")) {
                    // The net amount is shown with exactly two decimals. For 12.50 with a fee of
                    // 2, it shows "10.50".
                    actualAmount.setText("¥" + netAmountText(amountInput.getText().toString().trim(),
                            accountInfo.withdrawalsServiceCost));
                } else {
                    actualAmount.setText("¥" + netAmountText(amountInput.getText().toString().trim(),
                            accountInfo.withdrawalsServiceCost));
                }
            } else {
                // An amount without a dot, such as 100 minus 2, is shown
                // as "98.00".
                actualAmount.setText("¥" + netAmountText(amountInput.getText().toString().trim(),
                        accountInfo.withdrawalsServiceCost));
            }
            // Shown centred; the last argument passed to DialogUtils.displayDialog is false.
            confirmDialog = DialogUtils.displayDialog(getContext(), contentView, Gravity.CENTER, false);
            confirmDialog.show();
        }
    }

    /**
     * Subtracts exactly with BigDecimal and only then converts to float, so "12.50" minus "2"
     * gives 10.5f; non-numeric input throws NumberFormatException.
     */
    private float subtractAmounts(String totalAmount, String fee) {
        BigDecimal sub1 = new BigDecimal(totalAmount);
        BigDecimal sub2 = new BigDecimal(fee);
        BigDecimal net = sub1.subtract(sub2);
        return net.floatValue();
    }

    /**
     * Subtracts exactly and rounds half up to two places, so "20" minus a fee of "1.5" gives
     * "18.50"; non-numeric input throws NumberFormatException.
     */
    private String netAmountText(String totalAmount, String fee) {
        return new BigDecimal(totalAmount).subtract(new BigDecimal(fee)).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString();
    }

    /**
     * Reloads cards and balance on each return to the screen, except directly after the card
     * picker reported a selection.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!fromSelectBankCard) {
            requestBankList();
            requestAccountState();
        }
        // Cleared every time, so only the single resume after a picker result is skipped.
        fromSelectBankCard = false;
    }

    /**
     * The reply is matched by its response type in eventCallback, not by sender.
     */
    private void requestAccountState() {
        AccountStateInfo.AccountStateInfoRequest request = new AccountStateInfo.AccountStateInfoRequest();
        ServiceManager.getInstance().sendRequest(request);
        showProgress(true);
    }

    /**
     * bizType is sent empty.
     */
    private void requestBankList() {
        showProgress(true);
        BankList.BankListRequest request = new BankList.BankListRequest();
        request.bizType = "";
        // The sender tag lets eventCallback pick this reply out by sender.
        request.tag = tag;
        ServiceManager.getInstance().sendRequest(request);
    }

    /**
     * Sends the card number of the shown card, the trimmed amount and the password; the reply
     * opens the result screen or shows an error.
     */
    private void requestWithdraw(String pass) {
        AccountBalanceWithdrawInfo.AccountBalanceWithdrawInfoRequest request = new AccountBalanceWithdrawInfo.AccountBalanceWithdrawInfoRequest();
        request.cardNo = this.cardNo;
        request.money = amountInput.getText().toString().trim();
        request.pwd = pass;
        ServiceManager.getInstance().sendRequest(request);
        showProgress(true);
    }

    /**
     * Bank list replies are matched by sender tag, the withdrawal and account state replies by
     * response type, and the authentication forms reply by event id 3044. Anything else goes to
     * the base class, and its answer is returned; the branches here report true.
     */
    @Override
    public boolean eventCallback(int eventID, Object sender, int resultCode, String resultString, Object nativeData) {
        boolean handled = true;
        // A reply from this fragment's own request hides the progress, but only a BankListRepose
        // is acted on.
        if (tag.equals(sender)) {
            showProgress(false);
            if (nativeData instanceof BankList.BankListRepose) {
                if (resultCode == 0) {
                    BankList.BankListRepose repose = (BankList.BankListRepose) nativeData;
                    if (repose != null) {
                        if (repose.bankCardInfos != null) {
                            updateBankCards(repose.bankCardInfos);
                        }
                    }
                } else {
                    showResultInfo(resultString);
                }
            }
        } else if (nativeData instanceof AccountBalanceWithdrawInfo.AccountBalanceWithdrawInfoResponse) {
            // Success passes withdrawalsData to the result screen; codes -1 and 11007 open the
            // same screen with the code and message; any other code only shows the message.
            showProgress(false);
            Intent intent = new Intent(getActivity(), WithdrawCashApplyResultActivity.class);
            if (resultCode == 0) {
                AccountBalanceWithdrawInfo.AccountBalanceWithdrawInfoResponse response = (AccountBalanceWithdrawInfo.AccountBalanceWithdrawInfoResponse) nativeData;
                if (response != null) {
                    intent.putExtra("KEY_WITHDRAW_DATA", response.withdrawalsData);
                    startActivity(intent);
                }
            } else if (resultCode == -1) {
                intent.putExtra("KEY_RESULT_CODE", resultCode);
                intent.putExtra("KEY_RESULT_MSG", resultString);
                startActivity(intent);
            } else if (resultCode == 11007) {
                intent.putExtra("KEY_RESULT_CODE", resultCode);
                intent.putExtra("KEY_RESULT_MSG", resultString);
                startActivity(intent);
            } else {
                showResultInfo(resultString);
            }
        } else if (nativeData instanceof AccountStateInfo.AccountStateInfoResponse) {
            showProgress(false);
            if (resultCode == 0) {
                AccountStateInfo.AccountStateInfoResponse response = (AccountStateInfo.AccountStateInfoResponse) nativeData;
                if (response != null) {
                    // The field is enabled and the limits are stored before the labels refresh, so
                    // edits from now on are checked.
                    amountInput.setEnabled(true);
                    accountInfo = response.accountInfoData;
                    updateAccountInfo(accountInfo);
                }
            } else {
                showResultInfo(resultString);
            }
        } else if (eventID == 3044) {
            // The forms are cached under the account, then the lowest-priority category becomes
            // the current authentication step.
            showProgress(false);
            if (resultCode == 0 && nativeData != null) {
                userAuthenticationForms = (UserAuthenticationForms) nativeData;
                ZaDataCache.instance.saveCacheData(userAccount, ZaDataCache.USER_AUTHENTICATION_FORMS, userAuthenticationForms);
                if (userAuthenticationForms.getResult() != null) {
                    UserIdAuthenticationResult result = new UserIdAuthenticationResult();
                    if (userAuthenticationForms.getResult().getAuthenticationCategory() != null) {
                        if (userAuthenticationForms.getResult().getAuthenticationCategory().size() >= 1) {
                            // pick the category with the lowest priority value
                            UserAuthenticationForms.Category otherCategory = userAuthenticationForms.getResult().getAuthenticationCategory().get(0);
                            // The <= comparison lets a later category with the same priority
                            // replace an earlier one, so the last of equal lowest values wins.
                            for (int i = 0; i < userAuthenticationForms.getResult().getAuthenticationCategory().size(); i++) {
                                if (userAuthenticationForms.getResult().getAuthenticationCategory().get(i).getPriority() <= otherCategory.getPriority()) {
                                    otherCategory = userAuthenticationForms.getResult().getAuthenticationCategory().get(i);
                                }
                            }
                            result.setPriority(otherCategory.getPriority());
                            result.setStep(otherCategory.getStep());
                            result.setAuthResult(false);
                            userIdAuthentication.setResult(result);
                            ZaDataCache.instance.saveCacheData(userAccount, ZaDataCache.USER_AUTHENTICATION, userIdAuthentication);
                        }
                    }
                    if (userIdAuthentication.getResult() != null) {
                        AppLog.debug("+++++++ resetpw first step  = " + userIdAuthentication.getResult().getStep());
                        AppLog.debug("+++++++ resetpw first priority  = "
                                + userIdAuthentication.getResult().getPriority());
                        AppLog.debug("+++++++ resetpw first account   = " + userAccount);

                        // Priority 6, or step 1 or 4, starts the reset flow; step 3 and other
                        // values start nothing.
                        if ((userIdAuthentication.getResult().getPriority() == 6) || (userIdAuthentication.getResult().getStep() == 1)
                                || (userIdAuthentication.getResult().getStep() == 4)) {
                            // Sets up the reset flow from this activity through
                            // ResetPasswordSecActivity and SetTransactionPwdActivity, back to
                            // WithdrawCashActivity.
                            FunctionConfig af = new FunctionConfig(getActivity(), WithdrawCashActivity.class,
                                    ResetPasswordSecActivity.class, SetTransactionPwdActivity.class,
                                    WithdrawCashActivity.class);
                            Bundle param = new Bundle();
                            param.putString("account", userAccount);
                            // Hands the phone number as "account" and the pending function under
                            // "functon_params" to the flow before starting it.
                            FlowLauncher.getInstance().setConfig(af).setBundle(param).putParam("functon_params",
                                    pendingFunction).start();
                        } else if (userIdAuthentication.getResult().getStep() == 3) {

                        }
                    }
                }
            } else {
                showResultInfo(resultString);
            }
        } else {
            handled = super.eventCallback(eventID, sender, resultCode, resultString, nativeData);
        }
        return handled;
    }


    /**
     * Shows the usable balance and the same free-count or fee hint that the amount watcher uses.
     */
    private void updateAccountInfo(AccountStateInfo.AccountInfoData info) {
        if (info != null) {
            availableBalanceView.setText("可用金额 ¥" + info.useableAmount);
            if ("Y".equalsIgnoreCase(info.isFreeWithdrawals)) {
                amountDescView.setText("本月免费提现次数剩余" + info.freeWithdrawals + "次");
            } else {
                amountDescView.setText("本次提现手续费" + info.withdrawalsServiceCost + "元");
            }
        }
    }

    /**
     * An empty or null list leaves the current card as it is; otherwise the first card becomes the
     * selection, overriding any earlier choice.
     */
    private void updateBankCards(ArrayList<BankList.BankCardInfo> bankCardInfos) {
        if (bankCardInfos != null && bankCardInfos.size() != 0) {
            bankCardList = bankCardInfos;
            // Sets cardNo together with the row, so a withdrawal sent right after loading uses
            // this first card. A card number shorter than four characters makes substring throw.
            BankList.BankCardInfo firstInfo = bankCardInfos.get(0);
            if (firstInfo != null) {
                selectedBankCard = firstInfo;
                cardNo = firstInfo.bankCardNo;
                if (!TextUtils.isEmpty(cardNo)) {
                    bankNameView.setText(firstInfo.bankName);
                    bankCodeView.setText("(" + cardNo.substring(cardNo.length() - 4, cardNo.length()) + ")");
                }
                ImageManager.getInstance().display(firstInfo.iconUrl, bankIcon);
            }
        }
    }

    /**
     * Leaves the screen like the action bar back icon, reopening the balance screen on top, and
     * always returns true.
     */
    @Override
    public boolean onBackPressedInActivity() {
        Intent intent = new Intent(getActivity(), AccountBalanceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().finish();
        return true;
    }
}
