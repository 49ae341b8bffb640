/*
 * Submits a credit application with the bank number and reserved phone taken from the intent, then
 * waits on a 30-second countdown that queries the result twice: when the remaining whole seconds
 * read 15, and again when the countdown finishes. The countdown starts only after the application
 * returns an apply number, and both queries reuse that number. Status "3" from either query opens
 * the activation-password screen with amount and phone. Any other outcome is acted on only after
 * the final query, which routes to the intro screen or, for an empty or failed reply, to the
 * password screen without extras.
 */
package com.minofen.finance.qmh.ui.credit;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtil;
import com.minofen.finance.R;
import com.minofen.finance.qmh.data.QmhCreditApplyDto;
import com.minofen.finance.qmh.data.QmhCreditResult;
import com.minofen.finance.qmh.data.QmhCreditResultDto;
import com.minofen.finance.qmh.request.CreditApplyApi;
import com.minofen.user.UserConstants;

/**
 * 马上花额度审核
 */

public class QmhCreditApplyCheckActivity extends BaseActivity {

    public static final String ACTION_URI = "zaapp://zai.qmh.credit.check";

    private View checkTimeoutGroup;
    private View checkLoadingGroup;
    private TextView countTimeText;
    private ImageView loadView;
    private AnimationDrawable loadingAnimation;
    private String bankNo;
    private String reservePhone;
    private String creditApplyNo;
    private CountDownTimer countDownTimer;
    /**
     * Becomes true only in onFinish and is reset on every tick, so it tells the callbacks whether
     * this is the last query and they must leave the page.
     */
    private boolean timedOut;

    private void queryCreditResult(String creditApplyNo) {
        ((CreditApplyApi)presenter).queryCreditResult(1, creditApplyNo, new DataCallback() {
            @Override
            public void onDataBack(int what, Object data) {
                QmhCreditResultDto dto = (QmhCreditResultDto) data;
                // Before the timeout an empty reply is ignored so that the final query can still
                // decide; after it, the flow falls back to the password screen.
                if (dto == null || dto.creditResultInfo == null) {
                    if (timedOut) {
                        new Router().navigate(QmhCreditApplyCheckActivity.this, "zaapp://zai.qmh.activate.pwd");
                        countDownTimer.cancel();
                        QmhCreditApplyCheckActivity.this.finish();
                    }
                    return;
                }
                final QmhCreditResult result = dto.creditResultInfo;
                // Handled whether or not the timeout has passed, so a status "3" at the 15-second
                // query ends the wait early.
                if ("3".equals(result.creditStatus)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("creditAmount", result.sceneAmount);
                    bundle.putString("preStayPhone", result.preStayPhone);
                    new Router().navigate(QmhCreditApplyCheckActivity.this, "zaapp://zai.qmh.activate.pwd", bundle);
                    // Cancelling stops onFinish from firing a second query for an activity that is
                    // already finishing.
                    countDownTimer.cancel();
                    QmhCreditApplyCheckActivity.this.finish();
                } else {
                    if (timedOut) {
                        Bundle bundle = new Bundle();
                        // Status "1" becomes state PROCESSING with intro status "3"; any other
                        // value is passed through as the state with intro status "2", e.g. status
                        // "2" gives state "2" and intro "2".
                        if ("1".equals(result.creditStatus)) {
                            bundle.putString("state", "PROCESSING");
                            bundle.putString(UserConstants.INTRO_STATUS_KEY, "3");
                        } else {
                            bundle.putString("state", result.creditStatus);
                            bundle.putString(UserConstants.INTRO_STATUS_KEY, "2");
                        }

                        bundle.putBoolean("isFinish", true);
                        // With CLEAR_TOP and SINGLE_TOP, an intro activity already in the task is
                        // brought forward, and the activities above it are removed.
                        new Router().navigate(QmhCreditApplyCheckActivity.this,
                                "zaapp://zai.minofen.smf.intro", bundle,
                                Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        countDownTimer.cancel();
                        QmhCreditApplyCheckActivity.this.finish();
                    }
                }
            }
            @Override
            public void onNoData(int what, ResponseBase response) {
                // A failed query before the timeout is ignored and the final query gets another
                // chance.
                if (timedOut) {
                    //超时
                    ToastUtil.showToastIfNotEmpty(response.returnMsg);
                    new Router().navigate(QmhCreditApplyCheckActivity.this, "zaapp://zai.qmh.activate.pwd");
                    countDownTimer.cancel();
                    QmhCreditApplyCheckActivity.this.finish();
                }
            }
        });
    }

    /**
     * Uses request id 0. The progress dialog covers only this submit call, and the countdown
     * animation covers the wait after it.
     */
    private void submitCreditApply() {
        showProgress();
        ((CreditApplyApi)presenter).applyCredit(0, bankNo, reservePhone, new DataCallback() {
            @Override
            public void onDataBack(int what, Object data) {
                hideProgress();
                QmhCreditApplyDto dto = (QmhCreditApplyDto) data;
                if (dto != null) {
                    // Stored before the timer starts because both timer queries read this field.
                    creditApplyNo = dto.creditApplyNo;
                    loadView.setVisibility(View.VISIBLE);
                    countDownTimer.start();
                }
            }
            @Override
            public void onNoData(int what, ResponseBase response) {
                hideProgress();
                if (response != null) {
                    ToastUtil.showToastIfNotEmpty(response.returnMsg);
                }
                // A failed submission goes straight to the intro screen with intro status "2" and
                // no state, without starting the countdown.
                Bundle bundle = new Bundle();
                bundle.putString(UserConstants.INTRO_STATUS_KEY, "2");
                bundle.putBoolean("isFinish", true);
                new Router().navigate(QmhCreditApplyCheckActivity.this,
                        "zaapp://zai.minofen.smf.intro", bundle,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                QmhCreditApplyCheckActivity.this.finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_apply_checking;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    /**
     * createPresenter uses this factory, and the casts to CreditApplyApi in both request methods
     * depend on its return type.
     */
    protected CreditApplyApi initActivity() {
        return new CreditApplyApi();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        if (intent != null && intent.getExtras() != null) {
            // Extras are read with a String cast, so a missing key leaves the field null and it is
            // still sent with the application.
            bankNo = (String) intent.getExtras().get("bankNo");
            reservePhone = (String) intent.getExtras().get("reservePhone");
        }
    }

    @Override
    protected void initView() {
        showTitle("审核额度");
        clearTitlebarButtons();
        checkTimeoutGroup = findViewById(R.id.check_timeout_group);
        checkLoadingGroup = findViewById(R.id.check_loading_group);
        checkLoadingGroup.setVisibility(View.GONE);
        checkTimeoutGroup.setVisibility(View.GONE);
        countTimeText = findViewById(R.id.tv_count_time);
        countTimeText.setText("正在审核您的额度，请稍候...");
        loadView = findViewById(R.id.credit_load_view);
        loadView.setImageResource(R.drawable.verify_quota_loading);
        // The cast only works if the drawable set just above is an animation list.
        loadingAnimation = (AnimationDrawable) loadView.getDrawable();
        loadingAnimation.start();
    }

    @Override
    protected void initData() {
        // 30s countdown: query once at 15s remaining, and again when finished
        countDownTimer = new CountDownTimer(30000L, 1000L) {
            @Override
            public void onFinish() {
                timedOut = true;
                queryCreditResult(creditApplyNo);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                timedOut = false;
                if (millisUntilFinished / 1000 == 15) {
                    queryCreditResult(creditApplyNo);
                }
            }
        };
        // Called after the timer is built, because the success callback starts it.
        submitCreditApply();
    }

    /**
     * The empty override makes the back key do nothing while the check is running.
     */
    @Override
    public void onBackPressed() {
    }

}
