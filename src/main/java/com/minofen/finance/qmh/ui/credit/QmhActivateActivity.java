/*
 * Runs a payment-password setup screen. The user types into a circular password field driven by a
 * custom keyboard, and once the field holds six or more characters the password is sent for a
 * check. A "PASS" result submits it straight away. A "NO_PASS" result opens a dialog, and
 * confirming that dialog submits the password too. A successful submit passes the phone from the
 * launching intent on to phone verification, a failed one routes back to an intro screen, and both
 * outcomes finish this activity.
 */
package com.minofen.finance.qmh.ui.credit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.finance.R;
import com.minofen.finance.msh.component.CircularPassWordInputView;
import com.minofen.finance.qmh.data.QmhActivateDto;
import com.minofen.finance.qmh.request.PasswordApi;
import com.minofen.password.KeyBoardBind;
import com.minofen.user.UserConstants;

public class QmhActivateActivity extends BaseActivity
        implements TextWatcher {
    public static final String ACTION_URI = "zaapp://zai.qmh.activate.pwd";
    /**
     * Set up in initView, which also registers this activity as its text watcher; afterTextChanged
     * reads it directly.
     */
    CircularPassWordInputView passwordInput;
    /**
     * Taken from the intent extras and shown by initData as the quota; null or empty shows as
     * "0.00元".
     */
    private String creditAmount;
    /**
     * Forwarded unchanged to phone verification after a successful submit; null if the intent had
     * no extras.
     */
    private String preStayPhone;
    TextView quotaText;
    /**
     * Created in bindPasswordKeyboard during initView; onBackPressed calls it without a null
     * check, so view setup must have run first.
     */
    KeyBoardBind keyBoard;
    /**
     * Kept in a field so the button listeners inside the dialog can dismiss the same instance;
     * each mismatch replaces it with a new dialog.
     */
    private ConfirmDialog confirmDialog;

    /**
     * Sends the password with request code 0; the result decides between a direct submit and the
     * confirm dialog.
     */
    private void checkPassword(final String password) {
        // Both callbacks hide this progress indicator before doing anything else.
        showProgress();
        ((PasswordApi) presenter).activate(0, password, new
                DataCallback() {
                    @Override
                    public void onDataBack(int requestCode, Object object) {
                        hideProgress();
                        QmhActivateDto data = (QmhActivateDto) object;
                        // A null payload, or a status other than the two handled, ends here with
                        // nothing more done; for example, a status of "X" only hides progress.
                        if (data != null) {
                            if ("NO_PASS".equals(data.checkResultStatus)) {//证明不一致
                                showPasswordMismatch(password);
                            } else if ("PASS".equals(data.checkResultStatus)) {
                                submitPassword(password);
                            }
                        }
                    }

                    @Override
                    public void onNoData(int requestCode, ResponseBase responseBase) {
                        hideProgress();
                        ToastUtil.showToastIfNotEmpty(responseBase.returnMsg);
                    }
                });
    }

    /**
     * Reached either directly after "PASS" or from the dialog's confirm button. It uses request
     * code 1, distinct from the check's 0.
     */
    private void submitPassword(final String password) {
        showProgress();
        ((PasswordApi) presenter).setPassword(1, password, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object object) {
                hideProgress();
                Bundle bundle = new Bundle();
                bundle.putString("preStayPhone", preStayPhone);
                new Router().navigate(QmhActivateActivity.this, "zaapp://zai.qmh.verify.phone", bundle);
                // Finishing after navigating keeps password entry off the back stack.
                finish();
            }

            @Override
            public void onNoData(int requestCode, ResponseBase responseBase) {
                hideProgress();
                ToastUtil.showToastIfNotEmpty(responseBase.returnMsg);
                Bundle bundle = new Bundle();
                // The intro screen receives type "2" and isFinish true; the clear-top plus
                // single-top flags bring an existing instance forward and drop the activities
                // above it, instead of stacking a new copy.
                bundle.putString(UserConstants.KEY_TYPE, "2");
                bundle.putBoolean("isFinish", true);
                new Router().navigate(QmhActivateActivity.this, "zaapp://zai.minofen.smf.intro",
                        bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                finish();
            }
        });
    }

    private void showPasswordMismatch(final String password) {
        confirmDialog = new ConfirmDialog();
        confirmDialog.show(this, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindHorizontalDivider(View dialogRoot) {

            }

            @Override
            public void bindTitle(TextView dialogTitle) {
                // The title is set empty, so only the content line carries the message.
                dialogTitle.setText("");
            }

            @Override
            public void bindContent(TextView dialogContent) {
                dialogContent.setText("您输入的支付密码与已设置的不一致，确认使用该密码？");
                dialogContent.setGravity(Gravity.CENTER);
            }

            @Override
            public void bindConfirm(TextView confirm) {
                confirm.setText("确定");
                confirm.setTextColor(getResources().getColor(R.color.text_blue));
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Submit starts before the dismiss, so the progress indicator is already
                        // showing when the dialog closes.
                        submitPassword(password);
                        confirmDialog.dismiss();
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancel) {
                cancel.setText("取消");
                cancel.setTextColor(getResources().getColor(R.color.text_gray));
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel only closes the dialog; the next edit that leaves six or more
                        // characters sends another check.
                        confirmDialog.dismiss();
                    }
                });
            }
        });
    }

    private void bindPasswordKeyboard() {
        keyBoard = new KeyBoardBind(this);
        keyBoard.bindEditText(passwordInput);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires on every edit while the length is at least 6. Typing the sixth digit checks that
        // 6-character string, and each later change sends a new check.
        if (passwordInput.getText().length() >= 6) {
            checkPassword(passwordInput.getText().toString());
        }
    }

    /*********************************************
     * 实现基类的方法
     ******************************************/

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msh_xianxia_activate_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to initActivity so a subclass can supply a different PasswordApi;
        // checkPassword and submitPassword cast presenter to that type.
        return initActivity();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Both the intent and its extras may be absent; the two fields then stay null.
        if (null != intent && null != intent.getExtras()) {
            creditAmount = intent.getExtras().getString("creditAmount");
            preStayPhone = intent.getExtras().getString("preStayPhone");
        }
    }

    @Override
    protected void initView() {
        showTitle("扫码付支付密码设置");
        clearTitlebarButtons();
        quotaText = (TextView) findViewById(R.id.have_get_xianxia_quota);
        passwordInput = (CircularPassWordInputView) findViewById(R.id.msh_xianxia_jihuo_edit);
        passwordInput.addTextChangedListener(this);
        bindPasswordKeyboard();
    }

    @Override
    protected void initData() {

        // isEmpty covers both null and ""; creditAmount "5000" shows as "5000元".
        if (TextUtils.isEmpty(creditAmount)) {
            quotaText.setText("0.00元");
        } else {
            quotaText.setText(creditAmount + "元");
        }
    }

    protected PasswordApi initActivity() {
        return new PasswordApi();
    }

    @Override
    public void onBackPressed() {
        // The first back press closes the custom keyboard and only a press with the keyboard
        // hidden leaves the screen.
        if (keyBoard.isKeyboardShowing()) {
            keyBoard.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }
}
