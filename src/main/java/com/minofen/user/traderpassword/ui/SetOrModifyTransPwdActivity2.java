/*
 * Second screen of the password flow: it asks for the password again and checks it against the
 * first entry passed in the intent. On a match it submits through TransPwOperationPresenter and
 * shows a loading state. onDataBack then runs in two phases. Type 0 follows a successful
 * submission and starts an account-info refresh with type 1. Type 1 shows success, reports 1 to
 * pageManager and finishes. Failures arrive in onNoData, which hides loading and shows the server
 * message.
 */
package com.minofen.user.traderpassword.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PasswordInputView;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.password.KeyBoardBind;
import com.minofen.user.R;
import com.minofen.user.manager.AccountInfoRepository;
import com.minofen.user.traderpassword.presenter.TransPwOperationPresenter;

/**
 * 确认交易密码
 */
@NBSInstrumented
public class SetOrModifyTransPwdActivity2 extends ActivityBase
        implements View.OnClickListener, DataCallback {

    /**
     * The first screen navigates with this key, and parseIntent looks up the listener under it.
     */
    public static final String ACTION_URI = "zaapp://zai.verify.trans.pwd";

    private TextView tipText;
    private PasswordInputView passwordInput;
    private Button commitButton;
    KeyBoardBind keyBoardBind;
    private ConfirmDialog confirmDialog;

    private String operationType;
    /**
     * The first entry from the previous screen's "pwd" extra; onClick compares the second entry
     * against it.
     */
    private String firstPassword;

    @Override
    public BasePresenter createPresenter() {
        // onClick casts the inherited presenter field to TransPwOperationPresenter, which holds
        // because the presenter is created here.
        return initialize();
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        if (intent != null) {
            operationType = intent.getStringExtra("trans_operation_type");
            firstPassword = intent.getStringExtra("pwd");
        }

        pageManager = AppRouter.getListener(ACTION_URI);
    }


    @Override
    public int getContentLayoutId() {
        // Shares the first screen's layout, so initViews rewrites the title, tip and button label.
        return R.layout.activity_set_transaction_pwd;
    }

    public TransPwOperationPresenter initialize() {
        return new TransPwOperationPresenter();
    }

    @Override
    public void initViews() {
        showTitle("确认交易密码");
        tipText = (TextView) findViewById(R.id.tv_tip_set_pwd);
        tipText.setText(getString(R.string.ensure_transaction_pwd));
        passwordInput = (PasswordInputView) findViewById(R.id.set_transaction_psw_input_view);
        commitButton = (Button) findViewById(R.id.set_transaction_psw_commit);
        // Relabels the shared button so it reads as the final step.
        commitButton.setText("完成");
        passwordInput.addTextChangedListener(textWatcher);
        commitButton.setOnClickListener(this);

        bindPasswordKeyboard();
    }

    @Override
    public void initData() {

    }

    private void bindPasswordKeyboard() {
        keyBoardBind = new KeyBoardBind(this);
        keyBoardBind.bindEditText(passwordInput);
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same six-character rule as the first screen: 5 characters leave the button disabled,
            // and 6 enable it.
            if (passwordInput.getText().length() == 6) {
                commitButton.setBackground(getResources().getDrawable(R.drawable.btn_able));
                commitButton.setEnabled(true);
            } else {
                commitButton.setBackground(getResources().getDrawable(R.drawable.btn_disable));
                commitButton.setEnabled(false);
            }
        }
    };

    @Override
    public void onClick(View view) {
        String second = passwordInput.getText().toString().trim();
        if (second.length() < 6) {
            return;
        }

        // With no operation type, the click silently does nothing and shows no message.
        if (TextUtils.isEmpty(operationType)) {
            return;
        }

        // For example, "123456" then "123465" shows the mismatch toast and clears the field.
        // Clearing fires afterTextChanged, which disables the button again. A null firstPassword
        // also fails equals and takes this path.
        if (!second.equals(firstPassword)) {
            ToastUtils.showToastWithFallback("密码不一致，请重新输入");
            passwordInput.setText("");
            return;
        }

        // 提交设置交易
        ((TransPwOperationPresenter) presenter).submitOperation(0, second, operationType, this);
        // Loading is shown after the request starts; both callbacks hide it.
        showLoading();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the custom keyboard, and only a second press offers to abandon.
        if (keyBoardBind.isKeyboardShowing()) {
            keyBoardBind.hideKeyboard();
        } else {
            showAbandonDialog();
        }
    }


    private void showAbandonDialog() {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog();
        }

        confirmDialog.show(this, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindHorizontalDivider(View divider) {

            }

            @Override
            public void bindTitle(TextView view) {
                view.setText("是否要放弃");
            }

            @Override
            public void bindContent(TextView view) {
                view.setText("");
            }

            @Override
            public void bindConfirm(TextView view) {
                view.setText("是");
                view.setTextColor(getResources().getColor(R.color.brand_green));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Abandoning reports cancellation, which makes the first screen finish as
                        // well.
                        if (pageManager != null) {
                            pageManager.onCancel();
                        }
                        confirmDialog.dismiss();
                        finish();
                    }
                });
            }

            @Override
            public void bindCancel(TextView view) {
                view.setText("否");
                view.setTextColor(getResources().getColor(R.color.brand_green));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
            }
        });
    }


    @Override
    public void onDataBack(int dataType, Object data) {
        // Hidden before branching, so it is cleared for either data type.
        hideLoading();
        // Type 0 follows the submission. It starts the account refresh with type 1 and this
        // activity as callback, so the success branch below runs only on that later callback.
        if (dataType == 0) {
            // 提交成功
            AccountInfoRepository.getInstance().fetchAccountBase(1, this);

        } else if (dataType == 1) {
            ToastUtils.showToastWithFallback("设置成功");
            if (pageManager != null) {
                pageManager.onSuccess(1);
            }

            finish();
        }
    }

    @Override
    public void onNoData(int errorCode, ResponseBase responseBase) {
        // Any failure, from the submission or the refresh, leaves the screen open with the
        // server's message shown.
        hideLoading();
        ToastUtils.showToastWithFallback(responseBase.returnMsg);
    }


    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
