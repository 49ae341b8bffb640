/*
 * Screen for adding a payee account: the user enters a payee name and an account number, picks a
 * payment method on a separate routed screen, and submits. The chosen method is kept in
 * selectedCard and drives both the validation (Alipay phone or email versus a 16 to 19 digit bank
 * card) and the payType sent through the AddAccountApi presenter. On success the new account is
 * returned as a PayeeInfo to the JumperListener registered under ACTION_URI, and the screen
 * closes. Each lifecycle override wraps its super call with the instrumentation library's begin
 * and end calls.
 */
package com.minofen.policy.claim.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.BankCardInfo;
import com.minofen.policy.claim.data.material.PayeeInfo;
import com.minofen.policy.claim.presenter.AddAccountApi;

@NBSInstrumented
public class AddAccountActivity extends ActivityBase {
    /**
     * This is the route of this screen. parseIntent uses it to look up the listener that receives
     * the created account.
     */
    public static final String ACTION_URI = "zaapp://zai.add.account";
    @BindView(R.id.tv_payee)
    EditText tvPayee;

    @BindView(R.id.tv_receipt_account)
    EditText tvReceiptAccount;

    @BindView(R.id.btn_add_account)
    Button btnAddAccount;

    @BindView(R.id.mdv_bank_icon)
    BaseDraweeView mdvBankIcon;

    @BindView(R.id.tv_bank_name)
    TextView tvBankName;

    @BindView(R.id.ll_select_account_method)
    LinearLayout llSelectAccountMethod;

    /**
     * Holds the payment method picked on the selection screen. It stays null until the user picks
     * one, and submitPayeeAccount does nothing while it is null.
     */
    BankCardInfo selectedCard;

    private String payeeName;

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_add_account;
    }

    public AddAccountApi initialize() {

        return new AddAccountApi();
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        // pageManager is null when nothing was registered for ACTION_URI, and onDataBack checks
        // for that before reporting.
        pageManager = AppRouter.getListener(ACTION_URI);
        payeeName = intent.getStringExtra("KEY_PAYEE_NAME");
    }

    @Override
    public void initViews() {
        showTitle("新增账户");
    }

    @Override
    public void initData() {
        // An empty or missing KEY_PAYEE_NAME extra leaves the field blank for the user to fill in.
        if (!TextUtils.isEmpty(payeeName)) {
            tvPayee.setText(payeeName);
        }
    }

    @OnClick
    public void onViewClicked(View view) {
        int i = view.getId();
        if(i ==R.id.btn_add_account){
            submitPayeeAccount();
        }  else if(i==R.id.ll_select_account_method){
            Bundle bundle = new Bundle();
            // The current selection, which may be null, is passed so the selection screen can
            // start from it.
            bundle.putParcelable("key_payment_default", selectedCard);
            new AppRouter().navigate(context, "zaapp://zai.select.payment.method",
                    bundle, new JumperListener() {
                        @Override
                        public void onSuccess(Object o) {
                            super.onSuccess(o);
                            // A null result leaves the previous selection and its display
                            // untouched.
                            if (o == null) {
                                return;
                            }
                            BankCardInfo bankCardInfo = (BankCardInfo) o;
                            if (bankCardInfo != null) {
                                selectedCard = bankCardInfo;
                                mdvBankIcon.setVisibility(View.VISIBLE);
                                // The icon is made visible for any picked method, but an image is
                                // loaded only when imgUrl is non-empty.
                                if (!TextUtils.isEmpty(bankCardInfo.imgUrl)) {
                                    ImageLoader.display(mdvBankIcon, Uri.parse(
                                            bankCardInfo.imgUrl));
                                }
                                tvBankName.setText(bankCardInfo.bankName);
                            }
                        }

                        @Override
                        public void onCancel() {
                            // Cancelling keeps whichever method was picked before.
                            super.onCancel();
                        }
                    });
        }
    }

    private void submitPayeeAccount() {
        // With no method picked, this returns without a toast, so validateAccountInput's bank-name
        // check is not reached from here.
        if (selectedCard == null) {
            return;
        }
        // The request is sent only if every check in validateAccountInput passes. On failure, that
        // method has already shown a toast.
        if (validateAccountInput()) {
            // "1-" prefixes an Alipay account, "2-" a bank card
            String payType = selectedCard.code.equals("zfb") ? "1" + "-" + selectedCard.code : "2" + "-" + selectedCard.code;
            // At this point payType is, for example, "1-zfb" for code zfb or "2-xyz" for any other
            // code xyz. The same value is later stored in the PayeeInfo, and hideLoading runs in
            // both callbacks.
            showLoading();
            ((AddAccountApi) presenter).addPayeeAccount(payType,
                    tvPayee.getText().toString().trim(), tvReceiptAccount.getText().toString().trim(),
                    "1", new DataCallback() {

                        @Override
                        public void onDataBack(int requestCode, Object response) {
                            // The fields are read again when the response arrives, so the
                            // PayeeInfo holds what they contain at that moment, trimmed like the
                            // submitted values.
                            hideLoading();
                            PayeeInfo selectedPayeeInfo = new PayeeInfo();
                            selectedPayeeInfo.payType = payType;
                            selectedPayeeInfo.payeeAccountNo = tvReceiptAccount.getText().toString
                                    ().trim();
                            selectedPayeeInfo.payeeBankName = selectedCard.bankName;
                            selectedPayeeInfo.payeeName = tvPayee.getText().toString().trim();
                            selectedPayeeInfo.icon =
                                    selectedCard.imgUrl;
                            if (pageManager != null) {
                                pageManager.onSuccess(selectedPayeeInfo);
                            }
                            // The screen closes after reporting, whether or not a listener was
                            // registered.
                            finish();
                        }

                        @Override
                        public void onNoData(int requestCode, ResponseBase response) {
                            hideLoading();
                            // The server's returnMsg is shown, and the entered values stay on
                            // screen so the user can retry.
                            ToastUtils.showToastWithFallback(response.returnMsg);
                        }
                    });
        }
    }

    boolean validateAccountInput() {
        // The checks run in a fixed order and stop at the first failure, which shows a single
        // toast. The order is payee name, then account, then the selected method's name, then the
        // account format.
        if(TextUtils.isEmpty(tvPayee.getText().toString().trim())){
            ToastUtils.showToastWithFallback("请输入收款人姓名！");

            return false;
        }


        if(TextUtils.isEmpty(tvReceiptAccount.getText().toString().trim())){
            ToastUtils.showToastWithFallback("请输入收款账号！");

            return false;
        }

        if(TextUtils.isEmpty(tvBankName.getText().toString().trim())){
            ToastUtils.showToastWithFallback("请选择收款方式！");

            return false;
        }
        // A null selectedCard or a null code falls through to the bank-card branch. An Alipay
        // account passes if it is either a valid phone number or an email address.
        if (selectedCard != null && selectedCard.code != null && selectedCard.code.equals("zfb")) {
            boolean validPhone = PhoneUtils.isValidPhone(tvReceiptAccount.getText().toString().trim());
            if (!validPhone && !StringUtils.isEmail(tvReceiptAccount.getText().toString().trim())) {
                ToastUtils.showToastWithFallback("请输入正确的支付宝账号！");
                return false;
            }
        } else {
            // When StringUtils.isDigitsOnly rejects the account, the digits message is shown
            // whatever the account's length.
            boolean digitsOnly = StringUtils.isDigitsOnly(tvReceiptAccount.getText().toString().trim());
            if (!digitsOnly) {
                ToastUtils.showToastWithFallback("银行卡账号只能包含数字！");
                return false;
            }
            // Lengths from 16 to 19 inclusive are accepted: 15 or 20 digits are rejected, while 16
            // and 19 pass.
            if (tvReceiptAccount.getText().toString().trim().length() > 19 ||
                    tvReceiptAccount.getText().toString().trim().length() < 16) {
                ToastUtils.showToastWithFallback("请输入16~19位数字组成的银行卡号");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the traced span covers the whole creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The start is reported to the monitor before super.onStart, and onStop reports the stop
        // the same way.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
