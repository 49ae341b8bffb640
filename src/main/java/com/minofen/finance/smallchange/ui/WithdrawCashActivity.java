/*
 * Runs a screen that withdraws the account's usable balance to a bank card. initData starts two
 * independent requests: the card list, whose first card becomes the selection, and the account
 * info, which enables the amount field and fills the balance and fee text. Each edit is checked in
 * onTextChanged against minMoney and useableAmount, which switches the withdraw button on or off.
 * Pressing withdraw goes straight to the trade password dialog when isFreeWithdrawals is "Y", or
 * otherwise through a fee summary dialog first. Confirming the password calls submitWithdraw,
 * while the forgot-password link leads through optional card binding to login and password setup.
 */
package com.minofen.finance.smallchange.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.finance.R;
import com.minofen.finance.msj.data.BankCardInfo;
import com.minofen.finance.msj.data.BankCardListDTO;
import com.minofen.finance.smallchange.data.AccountInfoData;
import com.minofen.finance.smallchange.data.AccountInfoResponse;
import com.minofen.finance.smallchange.data.WithdarwCashDataInfo;
import com.minofen.finance.smallchange.presenter.SmallChangeService;
import com.minofen.user.bankcard.verify.BankVerifyManager;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;
import com.minofen.user.traderpassword.flow.TransPwdNavigator;
import com.minofen.user.ui.custom.PasswordDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class WithdrawCashActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    public static final String ACTION_URI = "zaapp://zai.withdraw.cash";

    @BindView(R.id.bank_icon)
    BaseDraweeView bankIcon;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_code)
    TextView tvBankCode;
    @BindView(R.id.rl_bank_card_layout)
    RelativeLayout rlBankCardLayout;
    @BindView(R.id.renminbi)
    TextView renminbi;
    @BindView(R.id.et_withdraw_amount)
    EditText etWithdrawAmount;
    @BindView(R.id.tv_withdraw_all)
    TextView tvWithdrawAll;
    @BindView(R.id.tv_available_balance)
    TextView tvAvailableBalance;
    @BindView(R.id.tv_amount_desc)
    TextView tvAmountDesc;
    @BindView(R.id.btn_widthdraw)
    Button btnWidthdraw;

    /**
     * Last non-empty list received by showBankCards; kept but not read again in this class.
     */
    ArrayList<BankCardInfo> bankCards;
    /**
     * Card the withdrawal goes to, set from the first listed card and then replaced by whatever
     * the card picker returns.
     */
    BankCardInfo selectedBankCard;
    /**
     * Stays null until loadWithdrawAccountInfo succeeds, and every amount check, fee text and
     * withdraw action is skipped while it is null.
     */
    AccountInfoData accountInfo;

    private boolean pending = false;
    /**
     * Card number passed to withdrawCash, copied from the selected card by both showBankCards and
     * showSelectedBankCard.
     */
    private String bankCardNo;

    /**
     * Fetches balance, fee and limit data through the presenter, which must be a
     * SmallChangeService as createPresenter supplies.
     */
    private void loadWithdrawAccountInfo() {
        ((SmallChangeService)presenter).getAccountInfo(new DataCallback() {
            @Override
            public void onDataBack(int result, Object data) {
                AccountInfoResponse response = (AccountInfoResponse)data;
                // A null response leaves the amount field disabled, so no amount can be typed
                // without account info.
                if (response != null) {
                    etWithdrawAmount.setEnabled(true);
                    accountInfo = response.accountInfoData;
                    showAccountInfo(accountInfo);
                }
            }

            @Override
            public void onNoData(int errorCode, ResponseBase response) {
                if (response != null) {
                    ToastUtil.showToastIfNotEmpty(response.returnMsg);
                }
            }
        });
    }

    /**
     * Hands the current card to the picker under the same key it reads the chosen card back from
     * on success.
     */
    private void selectBankCard() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_BANK_CARD_INFO", selectedBankCard);

        new Router().navigate(this, "zaapp://zai.select.withdraw.bank", bundle, new JumpCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                Bundle resultData = (Bundle) data;

                selectedBankCard = resultData.getParcelable("KEY_BANK_CARD_INFO");
                showSelectedBankCard();
            }
        });
    }

    /**
     * Shows the bank name and only the last four digits in brackets, e.g. "12345678" becomes
     * "(5678)"; the icon is loaded even when the number is empty.
     */
    private void showSelectedBankCard() {
        if (selectedBankCard != null) {
            bankCardNo = selectedBankCard.bankCardNo;
            if (!TextUtils.isEmpty(bankCardNo)) {
                tvBankName.setText(selectedBankCard.bankName);
                tvBankCode.setText("(" + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()) + ")");
            }

            FrescoUtils.setImage(bankIcon, selectedBankCard.iconUrl);
        }
    }

    /**
     * Chooses the path by the free-withdrawal flag, and does nothing until account info has
     * arrived.
     */
    private void onWithdrawRequested(){
        if(accountInfo != null) {
            if("Y".equals(accountInfo.isFreeWithdrawals)) {
                showTradePasswordDialog();
            }else{
                showWithdrawDetailDialog();
            }
        }
    }

    /**
     * The listener keeps the latest typed password, and onConfirm sends it. The progress shown
     * here is hidden by either callback in submitWithdraw.
     */
    private void showTradePasswordDialog() {
        final PasswordDialog dialog = new PasswordDialog(this);

        dialog.setListener(new PasswordDialog.PasswordDialogListener() {
            // Holds the most recent value from onPasswordInput, so an empty string is sent if
            // confirm comes before any input.
            String password = "";

            @Override
            public void onPasswordInput(String password) {
                this.password = password;
            }

            @Override
            public void onConfirm(View view, String transactionRequestId) {
                dialog.dismiss();
                showProgress();
                submitWithdraw(password);
            }

            @Override
            public void onPasswordChange(String transactionRequestId) {

            }

            // Forgot-password path: closes the dialog and continues to the card-binding check
            // before any password reset.
            @Override
            public void onClickFrogetTransPw(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                checkBankCardBound();
            }
        });

        dialog.show();
        dialog.showKeyboard();
    }

    /**
     * Binds a card first when existBankCard is "1", otherwise goes straight to
     * verifyTradePassword("2"). Nothing happens if user data or its account info is missing.
     */
    private void checkBankCardBound() {
        UserData userData = UserManager.getInstance().getUserData();
        if (userData != null && userData.accountInfo != null) {
            String bankBindStatus = userData.accountInfo.existBankCard;
            if ("1".equals(bankBindStatus)) {
                bindBankCard();
            } else {
                verifyTradePassword("2");
            }
        }
    }

    /**
     * Password verification starts only after card binding succeeds, and a cancel ends the flow
     * with nothing more done.
     */
    private void bindBankCard() {
        BankVerifyManager bankVerifyManager = new BankVerifyManager(this);
        Bundle parameter = new Bundle();
        bankVerifyManager.startVerify(parameter, new JumpCallback() {
            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                verifyTradePassword("2");
            }
        });
    }

    /**
     * Kept so the tv_cancel and tv_ok branches of onClick can dismiss the fee summary dialog they
     * belong to.
     */
    private Dialog withdrawDialog;

    /**
     * Builds a summary of amount, fee and net amount. The net amount is the typed amount minus
     * withdrawalsServiceCost, e.g. 100 and 2 give ¥98.00. Its buttons route to this activity's
     * onClick.
     */
    private void showWithdrawDetailDialog() {
        if(accountInfo != null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.withdraw_detail_dialog, null);

            TextView withdrawAmountTV = (TextView) dialogView.findViewById(R.id.tv_withdraw_amount);
            TextView ftvFEE = (TextView) dialogView.findViewById(R.id.tv_fee);
            TextView actualAmountTV = (TextView) dialogView.findViewById(R.id.tv_actual_amount);

            TextView cancelTV = (TextView) dialogView.findViewById(R.id.tv_cancel);
            TextView okTV = (TextView) dialogView.findViewById(R.id.tv_ok);

            cancelTV.setOnClickListener(this);
            okTV.setOnClickListener(this);

            //金额
            String amount = etWithdrawAmount.getText().toString().trim();
            // Pads the shown amount to two decimals: "12" gives ¥12.00, "12." gives ¥12.00, "12.5"
            // gives ¥12.50, and two decimals stay as typed. onTextChanged normally cuts anything
            // longer to two decimals.
            if(!amount.contains(".")){
                withdrawAmountTV.setText("¥" + amount + ".00");
            }else{
                if(amount.endsWith(".")){
                    withdrawAmountTV.setText("¥" + amount + "00");
                }else if(amount.length() - 1 - amount.indexOf(".") == 1){
                    withdrawAmountTV.setText("¥" + amount + "0");
                }else if(amount.length() - 1 - amount.indexOf(".") == 2){
                    withdrawAmountTV.setText("¥" + amount);
                }else{
                    withdrawAmountTV.setText("¥" + amount);
                }
            }

            //服务费
            ftvFEE.setText("¥" + accountInfo.withdrawalsServiceCost);
            //实际提现金额
            // The difference is always shown with exactly two decimals.
            actualAmountTV.setText("¥" + new BigDecimal(amount)
                    .subtract(new BigDecimal(accountInfo.withdrawalsServiceCost))
                    .setScale(2, RoundingMode.HALF_UP).toPlainString());

            // Stored in withdrawDialog before showing, so a later press of cancel or OK can close
            // this instance.
            withdrawDialog = DialogUtils.showDialogWithBackground(this, dialogView, Gravity.CENTER, 0, false);
            withdrawDialog.show();
        }
    }

    /**
     * Shows the balance and either the remaining free withdrawals or the fee. onTextChanged
     * repeats this text when input is empty or valid.
     */
    private void showAccountInfo(AccountInfoData accountData) {
        if (accountData != null) {
            tvAvailableBalance.setText("可用金额 ¥" + accountData.useableAmount);
            if ("Y".equalsIgnoreCase(accountData.isFreeWithdrawals)) {
                tvAmountDesc.setText("本月免费提现次数剩余" + accountData.freeWithdrawals + "次");
            } else {
                tvAmountDesc.setText("本次提现手续费" + accountData.withdrawalsServiceCost + "元");
            }
        }
    }

    /**
     * A null or empty list leaves the current selection untouched. Otherwise the first card is
     * selected and shown the same way as in showSelectedBankCard.
     */
    private void showBankCards(ArrayList<BankCardInfo> cards) {
        if (cards == null || cards.size() == 0) {
            return;
        }
        bankCards = cards;
        BankCardInfo bankCard = cards.get(0);
        if (bankCard != null) {
            selectedBankCard = bankCard;
            bankCardNo = selectedBankCard.bankCardNo;
            if (!TextUtils.isEmpty(bankCardNo)) {
                tvBankName.setText(bankCard.bankName);
                tvBankCode.setText("(" + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()) + ")");
            }
            FrescoUtils.setImage(bankIcon, bankCard.iconUrl);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_cash;
    }

    @Override
    protected BasePresenter createPresenter() {
        // All presenter casts in this class depend on this returning a SmallChangeService;
        // initActivity is protected so a subclass can supply its own.
        return initActivity();
    }

    @Override
    protected void initView() {
        showTitle("提现");

        // Disabled until account info arrives (see loadWithdrawAccountInfo).
        etWithdrawAmount.setEnabled(false);
        // The activity is the text listener, so onTextChanged checks every edit, including text
        // set in code.
        etWithdrawAmount.addTextChangedListener(this);
        tvWithdrawAll.setOnClickListener(this);
        rlBankCardLayout.setOnClickListener(this);
        btnWidthdraw.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Both requests run at once and may answer in either order; each callback writes only its
        // own fields.
        loadBankCards();
        loadWithdrawAccountInfo();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Checks each edit in order. Past two decimals the text is cut and re-set; a lone dot is
     * cleared; a leading zero followed by a digit is reduced to the zero. After that come the
     * minimum, the balance limit, and finally acceptance.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (accountInfo != null) {
            String value = s.toString();
            if (!TextUtils.isEmpty(value)) {
                if (s.toString().contains(".")) {
                    // Allowed digits after the point; "12.345" has 3, so it is cut to "12.34".
                    int limit = 2;
                    if (s.length() - 1 - s.toString().indexOf(".") > limit) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + limit + 1);
                        etWithdrawAmount.setText(s);
                        etWithdrawAmount.setSelection(s.length());
                        // setText above already ran this method with the shortened text.
                        return;
                    }
                }
                // A lone "." is cleared, which runs this method again with empty text and disables
                // the button.
                if (s.toString().trim().substring(0).equals(".")) {
                    etWithdrawAmount.setText("");
                } else if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1
                    && !s.toString().substring(1, 2).equals(".")) {
                    // "05" becomes "0" with the cursor after it, so amounts cannot start with a
                    // zero before the point while "0.5" is kept.
                    etWithdrawAmount.setText(s.subSequence(0, 1));
                    etWithdrawAmount.setSelection(1);
                } else if (!TextUtils.isEmpty(accountInfo.minMoney)
                        && (Float.parseFloat(value) < Float.parseFloat(accountInfo.minMoney))) {
                    // Below minMoney, e.g. 5 when minMoney is "10": button disabled and a red
                    // message naming the minimum.
                    btnWidthdraw.setEnabled(false);
                    tvAmountDesc.setTextColor(Color.rgb(255, 80, 80));
                    tvAmountDesc.setText("单笔提现金额不能小于" + accountInfo.minMoney + "元");
                } else if (Float.parseFloat(value) > Float.parseFloat(accountInfo.useableAmount)) {
                    btnWidthdraw.setEnabled(false);
                    tvAmountDesc.setTextColor(Color.rgb(255, 80, 80));
                    tvAmountDesc.setText("输入金额超出可用余额");
                } else {
                    // Within both limits: button enabled and the grey default fee or free-count
                    // text restored.
                    btnWidthdraw.setEnabled(true);
                    if ("Y".equalsIgnoreCase(accountInfo.isFreeWithdrawals)) {
                        tvAmountDesc.setText("本月免费提现次数剩余" + accountInfo.freeWithdrawals + "次");
                    } else {
                        tvAmountDesc.setText("本次提现手续费" + accountInfo.withdrawalsServiceCost + "元");
                    }
                    tvAmountDesc.setTextColor(Color.rgb(144, 144, 144));
                }
            } else {
                // Empty input always disables the button and restores the grey default text.
                btnWidthdraw.setEnabled(false);
                if ("Y".equalsIgnoreCase(accountInfo.isFreeWithdrawals)) {
                    tvAmountDesc.setText("本月免费提现次数剩余" + accountInfo.freeWithdrawals + "次");
                } else {
                    tvAmountDesc.setText("本次提现手续费" + accountInfo.withdrawalsServiceCost + "元");
                }
                tvAmountDesc.setTextColor(Color.rgb(144, 144, 144));
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Dispatches by view id for the bank card row, the withdraw-all link, the withdraw button and
     * the fee dialog's two buttons.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_bank_card_layout) {
            selectBankCard();
        } else if (id == R.id.tv_withdraw_all) {
            if (accountInfo != null) {
                // Fills in the whole usable balance, which runs onTextChanged and so the same
                // limit checks.
                etWithdrawAmount.setText(accountInfo.useableAmount);
            }
        } else if (id == R.id.btn_widthdraw) {
            onWithdrawRequested();
        } else if (id == R.id.tv_cancel) {
            if(withdrawDialog != null){
                withdrawDialog.dismiss();
            }
        } else if (id == R.id.tv_ok) {
            // OK opens the password dialog and then closes the fee summary, so the withdrawal is
            // sent only after the password is confirmed.
            showTradePasswordDialog();
            if(withdrawDialog != null){
                withdrawDialog.dismiss();
            }
        }
    }

    /**
     * Requires login first, then opens trade password setup with operationType under
     * "trans_operation_type". Results from both steps are not used here.
     */
    private void verifyTradePassword(final String operationType) {

        ((SmallChangeService)presenter).requireLogin(this, null, new JumpCallback() {
            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);

                Bundle bundle = new Bundle();
                bundle.putString("trans_operation_type", operationType);
                new TransPwdNavigator(WithdrawCashActivity.this).openSetPwd(bundle, new JumpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                    }

                });

            }
        });
    }

    /**
     * Sends bankCardNo, the entered password and the trimmed amount text. On success, and on a
     * refusal coded -1 or 11007, it opens the result page; on other failures it shows the server
     * message.
     */
    private void submitWithdraw(String transactionPasswordId) {
        ((SmallChangeService)presenter).withdrawCash(bankCardNo,
            transactionPasswordId, etWithdrawAmount.getText().toString().trim(), new DataCallback() {
                @Override
                public void onDataBack(int result, Object data) {
                    // Matches the showProgress called in the password dialog's onConfirm.
                    hideProgress();
                    WithdarwCashDataInfo withdrawalsData = (WithdarwCashDataInfo)data;
                    if (withdrawalsData != null) {
                        Bundle resultData = new Bundle();
                        // Passes only the inner withdrawalsData to the result page; a null
                        // response opens nothing.
                        resultData.putParcelable("KEY_WITHDRAW_DATA", withdrawalsData.withdrawalsData);
                        new Router().navigate(WithdrawCashActivity.this, "zaapp://zai.withdraw.cash.result", resultData);
                    }
                }

                @Override
                public void onNoData(int errorCode, ResponseBase response) {
                    hideProgress();
                    if (response != null) {
                        if (response.returnCode == -1 || response.returnCode == 11007) {
                            Bundle resultData = new Bundle();
                            resultData.putString("KEY_RESULT_MSG", response.returnMsg);
                            resultData.putInt("KEY_RESULT_CODE", response.returnCode);
                            new Router().navigate(WithdrawCashActivity.this, "zaapp://zai.withdraw.cash.result", resultData);
                        } else {
                            ToastUtil.showToastIfNotEmpty(response.returnMsg);
                        }
                    }
                }
            });

    }

    /**
     * Requests the card list and hands a non-null list to showBankCards, which selects the first
     * card.
     */
    private void loadBankCards() {

        ((SmallChangeService)presenter).getBankCardList(0, "", new DataCallback() {
            @Override
            public void onDataBack(int result, Object data) {
                BankCardListDTO cardListDTO = (BankCardListDTO)data;
                if (cardListDTO != null && cardListDTO.bankCardInfos != null) {
                    ArrayList<BankCardInfo> bankCards = cardListDTO.bankCardInfos;

                    showBankCards(bankCards);
                }
            }

            @Override
            public void onNoData(int errorCode, ResponseBase response) {
                if (response != null) {
                    ToastUtil.showToastIfNotEmpty(response.returnMsg);
                }
            }
        });
    }

    /**
     * Default service for createPresenter; each call creates a new instance.
     */
    protected SmallChangeService initActivity() {
        return new SmallChangeService();
    }
}
