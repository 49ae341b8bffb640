/*
 * Verifies the user's current trading password before letting them set a new one. The screen takes
 * input from a keyboard bound by KeyBoardBind, enables the commit button only at six characters,
 * and posts the entry through TransPwPresenter. On success it opens the set-password screen via
 * TransPwNavigator, forwarding the operation type from its intent, and closes once that screen
 * reports back. On failure it shows the server's message.
 */
package com.minofen.user.traderpassword.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PasswordInputView;
import com.minofen.password.KeyBoardBind;
import com.minofen.user.R;
import com.minofen.user.traderpassword.navigation.TransPwNavigator;
import com.minofen.user.traderpassword.presenter.TransPwPresenter;

public class ModifyTransPwActivity extends ActivityBase implements View.OnClickListener, DataCallback {
    private TextView tipView;
    private PasswordInputView pwInputView;
    private Button commitButton;

    /**
     * Route URI other screens use to open this activity, as OperationTransPwActivity does with
     * type "3".
     */
    public static final String ACTION_URI = "zaapp://zai.modifyTransPw";

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_set_transaction_pwd;
    }

    /**
     * Returns the concrete presenter type, so onClick can cast presenter to TransPwPresenter.
     */
    public TransPwPresenter initialize() {
        return new TransPwPresenter();
    }

    @Override
    public void initViews() {
        showTitle("\u8eab\u4efd\u9a8c\u8bc1");
        tipView = (TextView) findViewById(R.id.tv_tip_set_pwd);
        tipView.setText(getString(R.string.tip_verify_transaction_pwd));

        pwInputView = (PasswordInputView) findViewById(R.id.set_transaction_psw_input_view);
        commitButton = (Button) findViewById(R.id.set_transaction_psw_commit);
        pwInputView.addTextChangedListener(textWatcher);

        commitButton.setOnClickListener(this);
        bindPasswordKeyboard();
    }

    /**
     * Read from the "trans_operation_type" extra and forwarded to the set-password screen; stays
     * null when the intent or extra is absent.
     */
    String operationType;

    @Override
    public void parseIntent() {
        super.parseIntent();

        if (intent != null) {
            operationType = intent.getStringExtra("trans_operation_type");
        }
    }

    private void bindPasswordKeyboard() {
        keyBoard = new KeyBoardBind(this);
        keyBoard.bindEditText(pwInputView);
    }

    /**
     * Created in initViews through bindPasswordKeyboard, so onBackPressed relies on initViews
     * having run.
     */
    KeyBoardBind keyBoard;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.set_transaction_psw_commit) {
            String password = pwInputView.getText().toString();
            // Guards against short input even though the watcher keeps the button disabled below
            // six characters.
            if (password.length() < 6) return;
            showLoading();
            ((TransPwPresenter) presenter).verifyTradingPwd(0, password, this);
        }
    }

    @Override
    public void onDataBack(int id, Object data) {
        hideLoading();
        Bundle bundle = new Bundle();
        bundle.putString("trans_operation_type", operationType);
        // Success and cancellation both finish this screen, so coming back from the set-password
        // screen either way does not land on the verify step again.
        new TransPwNavigator(this).startSetTransPwd(bundle, new JumperListener() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                finish();
            }

            @Override
            public void onCancel() {
                super.onCancel();
                finish();
            }
        });
    }

    @Override
    public void onNoData(int id, ResponseBase data) {
        hideLoading();
        ToastUtils.showToastWithFallback(data.returnMsg);
    }
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Exactly six characters enables the button; any other length, such as 5, disables it
            // and swaps the drawable back.
            if (pwInputView.getText().length() == 6) {
                commitButton.setBackground(getResources().getDrawable(R.drawable.btn_able));
                commitButton.setEnabled(true);
            } else {
                commitButton.setBackground(getResources().getDrawable(R.drawable.btn_disable));
                commitButton.setEnabled(false);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back first dismisses the custom keyboard; only a press while it is hidden leaves the
        // screen.
        if (keyBoard.isKeyboardShowing()) {
            keyBoard.hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initData() {
    }
}
