/*
 * Second half of this step and the first screen of a two-screen flow for setting or changing the
 * trading password. It collects a six-character entry on a bound custom keyboard. It then routes
 * to SetOrModifyTransPwdActivity2 with the entry and the operation type in a Bundle. The outcome
 * that screen reports through the JumperListener is passed on to pageManager, and this screen
 * closes either way. Back first hides the keyboard, and only then asks whether to abandon.
 */
package com.minofen.user.traderpassword.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PasswordInputView;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.password.KeyBoardBind;
import com.minofen.user.R;

/*
 * 设置或者修改交易密码第一步
 * */
@NBSInstrumented
public class SetOrModifyTransPwdActivity extends ActivityBase
        implements View.OnClickListener {

    /**
     * parseIntent looks up the caller's listener under this key, so the caller must register under
     * the same string.
     */
    public static final String ACTION_URI = "zaapp://zai.set.trans.pwd";

    private TextView tipText;
    private PasswordInputView passwordInput;
    private Button commitButton;
    /**
     * Created in initialize, which initViews calls; onBackPressed relies on it already existing.
     */
    KeyBoardBind keyBoardBind;
    /**
     * Carried unchanged to the confirmation screen; stays null if the intent lacks the extra.
     */
    private String operationType;

    @Override
    public void parseIntent() {
        super.parseIntent();
        if (intent != null) {
            operationType = intent.getStringExtra("trans_operation_type");
        }
        // pageManager is inherited and may be null when nothing was registered, so every use below
        // checks it.
        pageManager = AppRouter.getListener(ACTION_URI);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_set_transaction_pwd;
    }

    @Override
    public void initViews() {
        showTitle("设置交易密码");
        tipText = (TextView) findViewById(R.id.tv_tip_set_pwd);
        tipText.setText(getString(R.string.tip_set_six_transaction_pwd));
        passwordInput = (PasswordInputView) findViewById(R.id.set_transaction_psw_input_view);
        commitButton = (Button) findViewById(R.id.set_transaction_psw_commit);
        // The watcher is an instance field initialised at construction, so it already exists when
        // initViews runs.
        passwordInput.addTextChangedListener(textWatcher);
        commitButton.setOnClickListener(this);

        // Must follow the findViewById calls, because the keyboard binds to passwordInput.
        initialize();
    }

    @Override
    public void initData() {

    }

    /**
     * No presenter is needed here; the network submission happens on the confirmation screen.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    private void initialize() {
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
            // Enabled only at exactly six characters: a length of 5 disables the button, and 6
            // enables it.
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
        // A second guard besides the disabled button; trim means padding spaces do not count
        // toward the six.
        String first = passwordInput.getText().toString().trim();
        if (first.length() < 6) {
            return;
        }

        // These keys must match what SetOrModifyTransPwdActivity2.parseIntent reads.
        Bundle bundle = new Bundle();
        bundle.putString("trans_operation_type", operationType);
        bundle.putString("pwd", first);

        new AppRouter().navigate(this, SetOrModifyTransPwdActivity2.ACTION_URI, bundle, -1, new JumperListener() {
            @Override
            public void onSuccess(Object data) {
                // Success from the confirmation screen is reported upward as 1, and this screen
                // finishes so the flow does not return to the first entry.
                super.onSuccess(data);
                if (pageManager != null) {
                    pageManager.onSuccess(1);
                }
                finish();
            }

            @Override
            public void onCancel() {
                // Cancellation on the next screen also ends this screen and propagates to the
                // caller.
                super.onCancel();
                if (pageManager != null) {
                    pageManager.onCancel();
                }
                finish();
            }
        });
    }


    @Override
    public void onBackPressed() {
        if (keyBoardBind.isKeyboardShowing()) {
            keyBoardBind.hideKeyboard();
        } else {
            showAbandonDialog();
        }
    }

    private ConfirmDialog confirmDialog;

    private void showAbandonDialog() {
        // One dialog instance is created lazily and reused on later back presses.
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
                        // Choosing to abandon notifies the caller of cancellation before closing
                        // the dialog and the screen.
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
                        // Declining only closes the dialog; the screen and the typed entry stay as
                        // they were.
                        confirmDialog.dismiss();
                    }
                });
            }
        });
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
