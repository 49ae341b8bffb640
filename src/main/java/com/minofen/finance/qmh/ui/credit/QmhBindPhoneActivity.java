/*
 * Binds a phone number by SMS code. The user enters a number, asks for a code after a format
 * check, and submits the number and code together. Every text change in either field updates the
 * clear icon and enables submit only when both fields are non-empty. A successful code request
 * starts a countdown on the get-code text; the countdown is created in initView and cancelled in
 * onDestroy. A successful bind shows a toast and finishes.
 */
package com.minofen.finance.qmh.ui.credit;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DateTimeUtil;
import com.minofen.base.utils.PhoneUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.finance.R;
import com.minofen.finance.qmh.request.VerificationApi;

public class QmhBindPhoneActivity extends BaseActivity
        implements TextWatcher {
    public static final String ACTION_URI = "zaapp://zai.bind.phone";
    @BindView(R.id.close_no_edit_img)
    FrameLayout closeNoEditImg;
    @BindView(R.id.edit_no)
    EditText editNo;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Built from tvGetCode in initView; sendVerifyCode and onDestroy both depend on that.
     */
    private CountDownTimer countDownTimer;

    /**
     * Sends both fields as typed with request code 1. On failure the screen stays open with its
     * input intact.
     */
    private void submitPhoneBinding() {

        showProgress();
        ((VerificationApi) presenter).verifyPhone(1, editNo.getText().toString(), etVerifyCode
                .getText().toString(), new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object object) {

                hideProgress();
                ToastUtil.showToastIfNotEmpty("绑定成功");
                finish();
            }

            @Override
            public void onNoData(int requestCode, ResponseBase responseBase) {

                hideProgress();
                ToastUtil.showToastIfNotEmpty(responseBase.returnMsg);
            }
        });
    }

    private void sendVerifyCode(String phoneNo) {
        showProgress();
        ((VerificationApi) presenter).sendVerifyCode(0, phoneNo, null, 10,
                new DataCallback() {
                    @Override
                    public void onDataBack(int requestCode, Object object) {

                        hideProgress();
                        ToastUtil.showToastIfNotEmpty("发送验证码成功");
                        // The countdown starts only after a successful send, so a failed request
                        // can be retried at once.
                        countDownTimer.start();
                    }

                    @Override
                    public void onNoData(int requestCode, ResponseBase responseBase) {

                        hideProgress();
                        ToastUtil.showToastIfNotEmpty(responseBase.returnMsg);
                    }
                });
    }

    /**
     * Example: number typed but code empty leaves submit gray and disabled; both filled makes it
     * green and enabled.
     */
    private boolean updateSubmitButtonState() {
        if (!TextUtils.isEmpty(editNo.getText()) && !TextUtils.isEmpty(etVerifyCode.getText())) {
            btnSubmit.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
            btnSubmit.setEnabled(true);
            return true;
        } else {
            btnSubmit.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
            btnSubmit.setEnabled(false);
            return false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // One watcher serves both fields, so every change re-checks both no matter which field
        // changed.
        if (TextUtils.isEmpty(editNo.getText().toString())) {
            closeNoEditImg.setVisibility(View.INVISIBLE);
        } else {
            closeNoEditImg.setVisibility(View.VISIBLE);
        }
        updateSubmitButtonState();
    }

    /**********************************************
     * 实现基类方法
     ******************************************/

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msh_bind_phone;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected void initView() {
        showTitle("绑定手机号");

        // The timer must exist before any send can succeed, since the success callback starts it.
        countDownTimer = DateTimeUtil.createVerifyCodeTimer(tvGetCode);
        editNo.addTextChangedListener(this);

        etVerifyCode.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from updating tvGetCode after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    protected VerificationApi initActivity() {
        return new VerificationApi();
    }

    @OnClick({R.id.close_no_edit_img, R.id.tv_get_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.close_no_edit_img) {
            // Clearing the text triggers afterTextChanged, which also hides the icon and disables
            // submit.
            editNo.setText("");
            closeNoEditImg.setVisibility(View.INVISIBLE);
        } else if (viewId == R.id.tv_get_code) {
            // The format check runs on the trimmed text, while sendVerifyCode receives the text as
            // typed.
            if (!PhoneUtil.isMobilePhoneByCount(editNo.getText().toString().trim())) {
                ToastUtil.showToastIfNotEmpty("请输入正确的手机号");
                return;
            }
            sendVerifyCode(editNo.getText().toString());
        } else if (viewId == R.id.btn_submit) {
            submitPhoneBinding();
        }
    }
}
