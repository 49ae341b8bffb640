/*
 * Verifies the reserved phone with an SMS code: tapping the countdown text requests a code
 * (request id 0), and the commit button submits the typed code (request id 1). A successful submit
 * schedules a credit-info poll (request id 2) through a Handler message 10 seconds later.
 * handleCreditInfo either finishes on success or schedules another poll until the shared retry
 * budget runs out. For example, with the starting budget of 3, submit uses one, the first and
 * second polls each use one, and the third poll ends the flow, about 30 seconds after submitting.
 */
package com.minofen.finance.qmh.ui.credit;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DateTimeUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.finance.R;
import com.minofen.finance.qmh.data.SmfSimpleCreditInfoDto;
import com.minofen.finance.qmh.request.CreditInfoApi;
import com.minofen.user.UserConstants;

/**
 * 马上花预留手机验证
 */

public class QmhVerifyPhoneActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    public static final String ACTION_URI = "zaapp://zai.qmh.verify.phone";
    private EditText codeEdit;
    private Button commitButton;
    private TextView phoneText;
    private TextView countDownText;
    private CountDownTimer countDownTimer;
    private String preStayPhone;
    private Handler handler;
    /**
     * Compile-time constant, so it can serve as a case label in the Handler's switch.
     */
    private final int resendMessage = 1001;
    /**
     * Shared by the submit path and the polling path, and never reset, so a second successful
     * submit after the budget is spent schedules no poll.
     */
    private int remainingResends = 3;
    /**
     * 10000 ms, i.e. 10 seconds between the submit and each poll.
     */
    private final int resendDelayMs = 10000;

    private void submitEnteredCode() {
        showProgress();
        ((CreditInfoApi)presenter).submitVerifyCode(1, codeEdit.getText().toString(), new DataCallback() {
            @Override
            public void onDataBack(int what, Object data) {
                hideProgress();
                if (remainingResends > 0) {
                    handler.sendEmptyMessageDelayed(resendMessage, resendDelayMs);
                    remainingResends--;
                }
            }
            @Override
            public void onNoData(int what, ResponseBase response) {
                hideProgress();
                // A rejected code only shows the server message, so the user can edit and submit
                // again.
                ToastUtil.showToastIfNotEmpty(response.returnMsg);
            }
        });
    }

    private void sendVerifyCode() {
        // Disabled so repeated taps cannot send overlapping requests. It is re-enabled here only
        // on failure, and on success the verify-code timer is started instead.
        countDownText.setEnabled(false);
        showProgress();
        ((CreditInfoApi)presenter).submitCreditConfirm(0, new DataCallback() {
            @Override
            public void onDataBack(int what, Object data) {
                hideProgress();
                ToastUtil.showToastIfNotEmpty("验证码发送成功");
                countDownTimer.start();
            }
            @Override
            public void onNoData(int what, ResponseBase response) {
                hideProgress();
                ToastUtil.showToastIfNotEmpty(response.returnMsg);
                countDownText.setEnabled(true);
            }
        });
    }

    private void handleCreditInfo(SmfSimpleCreditInfoDto dto) {
        String creditStatus = dto.creditStatus;
        String tradePasswordStatus = dto.tradePasswordStatus;
        String qmhCreditStatus = dto.qmhCreditStatus;

        // All three statuses must match at once for success, which routes to the intro screen with
        // intro status "1".
        if ("3".equals(creditStatus)
                && "2".equals(tradePasswordStatus) && "3".equals(qmhCreditStatus)) {
            hideProgress();
            Bundle bundle = new Bundle();
            bundle.putString(UserConstants.INTRO_STATUS_KEY, "1");
            bundle.putBoolean("isFinish", true);
            new Router().navigate(QmhVerifyPhoneActivity.this, "zaapp://zai.minofen.smf.intro", bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            finish();
        } else {
            //轮询结果
            if (remainingResends > 0) {
                handler.sendEmptyMessageDelayed(resendMessage, resendDelayMs);
                remainingResends--;
            } else {
                hideProgress();
                Bundle bundle = new Bundle();
                // Once the budget is spent, qmhCreditStatus "2" becomes state PROCESSING with
                // intro status "3"; anything else gives intro status "2" and no state.
                if ("2".equals(qmhCreditStatus)) {
                    bundle.putString("state", "PROCESSING");
                    bundle.putString(UserConstants.INTRO_STATUS_KEY, "3");
                } else {
                    bundle.putString(UserConstants.INTRO_STATUS_KEY, "2");
                }

                bundle.putBoolean("isFinish", true);
                new Router().navigate(QmhVerifyPhoneActivity.this, "zaapp://zai.minofen.smf.intro", bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                finish();
            }
        }
    }

    private void updateCommitButton(String s) {
        // Any non-empty input enables the button; the code's length is not checked here.
        if (s.length() > 0) {
            commitButton.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
            commitButton.setEnabled(true);
        } else {
            commitButton.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
            commitButton.setEnabled(false);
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
        updateCommitButton(s.toString());
    }

    private void pollCreditInfo() {
        showProgress();
        ((CreditInfoApi)presenter).getSimpleCreditInfo(2, new DataCallback() {
            @Override
            public void onDataBack(int what, Object data) {
                SmfSimpleCreditInfoDto dto = (SmfSimpleCreditInfoDto) data;
                if (dto != null) {
                    handleCreditInfo(dto);
                }
            }
            @Override
            public void onNoData(int what, ResponseBase response) {
                // A failed poll ends the flow at once with intro status "2", whatever budget is
                // left.
                hideProgress();
                Bundle bundle = new Bundle();
                bundle.putString(UserConstants.INTRO_STATUS_KEY, "2");
                bundle.putBoolean("isFinish", true);
                new Router().navigate(QmhVerifyPhoneActivity.this, "zaapp://zai.minofen.smf.intro", bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msh_xianxia_verify_phone;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected void onDestroy() {
        // The timer is created only in initData, so the null check covers a destroy that comes
        // before it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    protected CreditInfoApi initActivity() {
        return new CreditInfoApi();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        if (intent != null && intent.getExtras() != null) {
            preStayPhone = intent.getExtras().getString("preStayPhone");
        }
    }

    @Override
    protected void initView() {
        showTitle("验证手机");
        clearTitlebarButtons();
        codeEdit = findViewById(R.id.verify_code_edit);
        countDownText = findViewById(R.id.cut_down);
        phoneText = findViewById(R.id.phone);
        commitButton = findViewById(R.id.commit);
        commitButton.setOnClickListener(this);
        countDownText.setOnClickListener(this);
        codeEdit.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
        countDownTimer = DateTimeUtil.createVerifyCodeTimer(countDownText);
        // The length check keeps substring(7, 11) in range. For "12345678901" it shows "123", then
        // the masked middle string, then "8901"; digits past the eleventh are dropped.
        if (!TextUtils.isEmpty(preStayPhone) && preStayPhone.length() >= 11) {
            String front = preStayPhone.substring(0, 3);
            String end = preStayPhone.substring(7, 11);
            phoneText.setText(front + getResources().getString(R.string.hint_middle_no) + end);
        }

        // The no-argument Handler uses the looper of the thread running initData, so
        // pollCreditInfo is called on that same thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case resendMessage:
                        pollCreditInfo();
                        break;
                }
            }
        };
    }

    /**
     * The empty override makes the back key do nothing during verification.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cut_down) {
            sendVerifyCode();
        } else if (id == R.id.commit) {
            submitEnteredCode();
        }
    }

}
