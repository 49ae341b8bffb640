/*
 * Shows the user's account balance and gates the withdraw flow. Each time the screen resumes it
 * fetches two things through the SmallChangeService presenter. One is the balance amounts, which
 * fill the three amount fields. The other is a pair of bank-related arguments, which are copied
 * into AppPrefs. Taps on the four clickable views arrive through the generated binding at
 * onViewClicked. The withdraw tap checks the logged-in user's account flags in a fixed order and
 * only opens the withdraw screen once every check passes.
 */
package com.minofen.finance.smallchange.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppPrefs;
import com.minofen.base.utils.PhoneUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.finance.R;
import com.minofen.finance.smallchange.data.AccountBalanceInfo;
import com.minofen.finance.smallchange.data.AmountData;
import com.minofen.finance.smallchange.data.ArgumentInfo;
import com.minofen.finance.smallchange.data.ResultData;
import com.minofen.finance.smallchange.presenter.SmallChangeService;
import com.minofen.user.certification.router.CertificationRouter;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;
import com.minofen.user.traderpassword.flow.TransPwdNavigator;

import java.util.ArrayList;

public class AccountBalanceActivity extends BaseActivity<SmallChangeService> {

    /**
     * Route address for this screen, in the same URI form this class passes to Router.navigate.
     */
    public static final String ACTION_URI = "zaapp://zai.wallet.balance";

    @BindView(R.id.balance_img)
    BaseDraweeView balanceImg;
    @BindView(R.id.my_balance)
    TextView myBalance;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_available_balance)
    TextView tvAvailableBalance;
    @BindView(R.id.withdraw_dealwith)
    TextView withdrawDealwith;
    @BindView(R.id.tv_withdraw_balance)
    TextView tvWithdrawBalance;
    @BindView(R.id.btn_widthdraw_balance)
    Button btnWidthdrawBalance;
    @BindView(R.id.income_payout_detail)
    TextView incomePayoutDetail;
    @BindView(R.id.call)
    TextView call;

    /**
     * Comma-separated keys sent to getArgumentInfo. saveBankInfo matches on these same two
     * strings, so renaming a key here means changing it there too.
     */
    private String fieldKeys = "bindingCrad,supportBankCradList";
    /**
     * Latest argument list from the server. It is replaced only when a response carries a non-null
     * resultData, so a failed reload keeps the previous list.
     */
    private ArrayList<ResultData> resultDataList;
    /**
     * Kept across reloads. If a later response lacks this key, the old value is still written to
     * AppPrefs again.
     */
    private String bindingCardValue;
    private String bankListValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_balance;
    }

    @Override
    protected SmallChangeService createPresenter() {
        return initActivity();
    }

    @Override
    protected void initView() {
        showTitle("账户余额");
    }

    @Override
    protected void initData() {

    }

    /**
     * Requests the balance asynchronously. A null result or a null amountData leaves the fields
     * showing whatever they held before. A failure only shows the server's message as a toast.
     */
    private void loadAccountBalance() {
        presenter.getAccountBalance(new DataCallback() {
            @Override
            public void onDataBack(int businessId, Object data) {
                AccountBalanceInfo info = (AccountBalanceInfo) data;
                if (info != null) {
                    showAmounts(info.amountData);
                }
            }

            @Override
            public void onNoData(int businessId, ResponseBase errorInfo) {
                if (errorInfo != null) {
                    ToastUtil.showToastIfNotEmpty(errorInfo.returnMsg);
                }
            }
        });
    }

    /**
     * Scans the list for the two keys. Duplicate keys resolve to the last match, and entries with
     * other keys are ignored. Both preferences are written on every call, using whatever the
     * fields hold, which is null if a key has never arrived.
     */
    private void saveBankInfo() {
        if (resultDataList != null) {
            for (int i = 0; i < resultDataList.size(); i++) {
                ResultData resultData = resultDataList.get(i);
                if (resultData != null) {
                    if ("bindingCrad".equals(resultData.key)) {
                        bindingCardValue = resultData.value;
                    } else if ("supportBankCradList".equals(resultData.key)) {
                        bankListValue = resultData.value;
                    }
                }
            }
            AppPrefs.INSTANCE.putString("bind_bank_tips", bindingCardValue);
            AppPrefs.INSTANCE.putString("app_bank_list", bankListValue);
        }
    }

    /**
     * Checks run in a fixed order: real-name status, then bank card, then trading password. Only
     * the first failing check acts, so a user missing everything is first sent to certification.
     * If the user data or its accountInfo is null, the tap does nothing.
     */
    private void checkWithdrawPrerequisites() {
        UserData userData = UserManager.getInstance().getUserData();
        if (userData != null && userData.accountInfo != null) {
            String realNameAuthStatus = userData.accountInfo.realNameAuthStatus;
            String tradingPasswdState = userData.accountInfo.tradingPasswdState;
            String existBankCard = userData.accountInfo.existBankCard;
            // Only the exact value "0" triggers this branch. A null status passes on to the next
            // check.
            if ("0".equals(realNameAuthStatus)) {
                showCompleteInfoTip();
                new CertificationRouter(this).openAuthOcr(new Bundle(), new JumpCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        super.onSuccess(obj);
                    }
                });
            } else if ("0".equals(existBankCard)) {
                // As with real-name status, only "0" sends the user to bind a card. Null falls
                // through.
                showCompleteInfoTip();
                Router router = new Router();
                router.navigate(this, "zaapp://zai.infocenter.bindbankcard", null, new JumpCallback() {
                });
            } else if (!"1".equals(tradingPasswdState)) {
                // Unlike the two checks above, anything other than "1", including null, counts as
                // not set. For example, real-name "1", card null and password null ends up here.
                showCompleteInfoTip();
                // The set-password screen opens only from the success callback of requireLogin, so
                // a cancelled login leaves the user on this screen.
                presenter.requireLogin(this, new Bundle(), new JumpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        super.onSuccess(data);
                        Bundle bundle = new Bundle();
                        bundle.putString("trans_operation_type", "4");
                        new TransPwdNavigator(AccountBalanceActivity.this).openSetPwd(bundle, new JumpCallback());
                    }
                });
            } else {
                // All three checks passed, for example real-name "1", card "1" and password "1".
                Router router = new Router();
                router.navigate(this, "zaapp://zai.withdraw.cash");
            }
        }
    }

    private void showCompleteInfoTip() {
        ToastUtil.showToastIfNotEmpty("请先完善你的信息");
    }

    /**
     * Each amount is shown as received, prefixed with the yuan sign. No number formatting is
     * applied, so "12.5" shows as ¥12.5.
     */
    private void showAmounts(AmountData data) {
        if (data != null) {
            tvBalance.setText("\u00A5" + data.totalAmount);
            tvAvailableBalance.setText("\u00A5" + data.useableAmount);
            // The withdraw-processing field shows freezAmount.
            tvWithdrawBalance.setText("\u00A5" + data.freezAmount);
        }
    }

    @Override
    public void onResume() {
        // Reloading on every resume refreshes the amounts and bank arguments after returning from
        // the certification, card, password or withdraw screens.
        super.onResume();
        loadAccountBalance();
        loadBankArguments();
    }

    private void loadBankArguments() {
        presenter.getArgumentInfo(fieldKeys, new DataCallback() {
            @Override
            public void onDataBack(int businessId, Object data) {
                ArgumentInfo info = (ArgumentInfo) data;
                if (info != null && info.resultData != null) {
                    resultDataList = info.resultData;
                    saveBankInfo();
                }
            }

            @Override
            public void onNoData(int businessId, ResponseBase errorInfo) {
                if (errorInfo != null) {
                    ToastUtil.showToastIfNotEmpty(errorInfo.returnMsg);
                }
            }
        });
    }

    private void showWithdrawTip(String tips) {
        // Declared final so the confirm button's click listener can dismiss this same dialog
        // instance.
        final ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.show(this, new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void bindHorizontalDivider(View root) {

            }

            @Override
            public void bindTitle(TextView title) {
                title.setText(tips);
            }

            @Override
            public void bindContent(TextView content) {
                // Content and cancel are set to empty text, so the dialog shows only the title
                // text and the confirm button.
                content.setText("");
            }

            @Override
            public void bindConfirm(TextView confirm) {
                confirm.setTextColor(getResources().getColor(R.color.brand_green));
                confirm.setText("知道了");
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancel) {
                cancel.setText("");
            }
        });
    }

    /**
     * The ids listed here must match the four listeners wired in
     * AccountBalanceActivity_ViewBinding. Any other id falls through every branch and does
     * nothing.
     */
    @OnClick({R.id.withdraw_dealwith, R.id.btn_widthdraw_balance, R.id.income_payout_detail, R.id.call})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.withdraw_dealwith) {
            showWithdrawTip("【提现处理中】指发起提现申请的金额还在审核中；待审核通过后再打款到用户指定银行卡中。具体情况可去收支明细中查看");
        } else if (viewId == R.id.btn_widthdraw_balance) {
            checkWithdrawPrerequisites();
        } else if (viewId == R.id.income_payout_detail) {
            Router router = new Router();
            router.navigate(this, AccountBalanceRecordActivity.ACTION_URI);
        } else if (viewId == R.id.call) {
            PhoneUtil.callPhone(context, null);
        }
    }

    /**
     * Supplies the presenter used by loadAccountBalance, loadBankArguments and requireLogin.
     */
    protected SmallChangeService initActivity() {
        return new SmallChangeService();
    }
}
