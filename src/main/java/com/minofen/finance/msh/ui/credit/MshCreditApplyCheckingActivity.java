/*
 * Runs the credit check screen in up to three steps: it may submit the authorization content, then
 * sends the user's stored location as an application, then polls the result for the order. Each
 * request goes through the CreditApplyRequest presenter with a request code (0 content, 1
 * application, 2 result query), and onDataBack or onNoData route the answer by that code. A
 * 20-second countdown drives polling, with one query near the midpoint and one at the end. A
 * failure sets one of three flags and shows the timeout group, and the retry button repeats the
 * step whose flag is set. A final status of "1" or "2" forwards to the entrance route and closes
 * this screen.
 */
package com.minofen.finance.msh.ui.credit;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.finance.R;
import com.minofen.finance.msh.credit.CreditApplyRequest;
import com.minofen.finance.msh.data.MshCreditApplyDto;
import com.minofen.finance.msh.data.MshCreditResultDto;
import com.minofen.user.UserConstants;

public class MshCreditApplyCheckingActivity extends BaseActivity implements View.OnClickListener,DataCallback {

    public static final String ACTION_URI = "zaapp://zai.justpay.zhimaResult";

    private View timeoutGroup;
    private View loadingGroup;
    private TextView countTimeText;
    private Button tryButton;
    private ImageView loadView;
    private AnimationDrawable loadingAnimation;  // 加载动画
    /**
     * Set by the timer's onFinish and cleared on every tick. A pending result shows the timeout
     * group only once this is true, and it stays true after the countdown ends because a retry
     * query does not restart the timer.
     */
    private boolean timeoutReached;     // 查询超时
    /**
     * Set when the application request (code 1) fails and cleared when it succeeds; onClick checks
     * it second.
     */
    private boolean applyError;
    /**
     * Set when the content request (code 0) fails; onClick checks it first, so it wins if several
     * flags are set at once.
     */
    private boolean authFailed;
    private String bizContent;
    private String orderNo;
    /**
     * Chooses the entry path in initData: from_msh skips both submissions and polls the orderNo
     * taken from the intent.
     */
    private String from;
    private String financeEntry;
    /**
     * Set only when a result query ends without a final status after the countdown; cleared
     * whenever any result arrives.
     */
    private boolean queryRetryable;
    /**
     * Counts 20 seconds in one-second ticks. Example: ticks arrive with about 19, 18 and fewer
     * seconds left, and the tick with 10,xxx ms left gives 10 by integer division, which fires the
     * midpoint query; onFinish fires the last one.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(20_000L,1000L) {

        @Override
        public void onFinish() {
            timeoutReached = true;
            // This is the final query, and with timeoutReached now set a non-final or failed
            // answer shows the retry screen.
            queryCreditResult();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            timeoutReached = false;
            if ((millisUntilFinished / 1000) == 10L) {
                queryCreditResult();
            }
        }
    };

    /**
     * Uses request code 2, which is handled in the requestCode == 2 branches of both callbacks.
     */
    private void queryCreditResult() {
        ((CreditApplyRequest) presenter).fetchCreditResult(2, orderNo, this);
    }

    private void submitLocation() {
        // The location is read as JSON text from preferences; when no object is parsed, both
        // coordinates are sent as empty strings.
        String locationInfo = PrefsUtil.getString("LOCATION_MAP", "");
        JSONObject jsonObject = JSON.parseObject(locationInfo);

        String latitude = "";
        String longitude = "";
        if (jsonObject != null) {
            latitude = jsonObject.getString("latitude");
            longitude = jsonObject.getString("longitude");
        }
        ((CreditApplyRequest) presenter).fetchCreditApply(1, latitude, longitude, this);
        showProgress();
    }

    private void submitBizContent(String bizContent) {
        ((CreditApplyRequest) presenter).saveZhiMaContent(0, bizContent, this);
        showProgress();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_apply_checking;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to initActivity, whose CreditApplyRequest return type is what the presenter
        // casts in this class rely on.
        return initActivity();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        if (intent != null) {
            // A missing key gives null here, and a null from value sends initData down the
            // submission path.
            bizContent = (String) intent.getExtras().get("bizContent");
            orderNo = (String) intent.getExtras().get("orderNo");
            from = (String) intent.getExtras().get("from");
        }

        financeEntry = PrefsUtil.getString("FINANCE_ENTRY", "");
    }

    @Override
    protected void initView() {
        showTitle("审核承保额度");
        clearTitlebarButtons();

        timeoutGroup = findViewById(R.id.check_timeout_group);
        loadingGroup = findViewById(R.id.check_loading_group);
        // Both groups start hidden; initData or the first callback decides which one appears.
        loadingGroup.setVisibility(View.GONE);
        timeoutGroup.setVisibility(View.GONE);
        countTimeText = (TextView) findViewById(R.id.tv_count_time);
        countTimeText.setText("正在审核您的额度，请稍候...");
        tryButton = (Button) findViewById(R.id.btn_try);

        loadView = (ImageView)findViewById(R.id.credit_load_view);
        loadView.setImageResource(R.drawable.verify_quota_loading);
        // The image resource must be an animation list, because its drawable is cast to
        // AnimationDrawable and started at once.
        loadingAnimation = (AnimationDrawable)loadView.getDrawable();
        loadingAnimation.start();

        tryButton.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // The literal is on the left so a null from value takes the submission path instead of
        // throwing.
        if ("from_msh".equals(from)) {
            countDownTimer.start();
            loadingGroup.setVisibility(View.VISIBLE);
        } else {
            submitBizContent(bizContent);
        }
    }

    @Override
    public void onBackPressed() { }

    @Override
    public void onClick(View view) {
        // Flags are checked in a fixed order: content, then application, then result query. If no
        // flag is set, a tap does nothing.
        if (authFailed) {
            submitBizContent(bizContent);   // 重试芝麻授权
        } else if (applyError) {
            submitLocation();               // 重试提交用户定位
        } else if (queryRetryable) {
            queryCreditResult();            // 重试查询审核状态
        }
    }

    @Override
    public void onDataBack(int requestCode, Object data) {
        hideProgress();
        // The loading group is restored before the null check, so even an empty answer hides the
        // timeout group.
        showLoadingGroup();
        if (data == null) {
            return;
        }

        if (requestCode == 0) {
            ToastUtil.showToastIfNotEmpty("芝麻授权成功");
            // A successful content submission leads straight into the application request with
            // code 1.
            submitLocation();           // 芝麻授权完成后, 提交用户定位信息
            authFailed = false;
        } else if (requestCode == 1) {
            // The application's order number replaces any value from the intent, and the countdown
            // then polls it.
            orderNo = ((MshCreditApplyDto) data).applyOrderNo;
            countDownTimer.start();     // 用户提交申请订单, 开始倒计时, 用于查询审核结果
            applyError = false;
        } else if (requestCode == 2) {
            MshCreditResultDto creditResultDto = (MshCreditResultDto) data;
            // Cleared on every result; it is set again below only when the status is not final and
            // the countdown has ended.
            queryRetryable = false;

            // Both final statuses open the entrance with the status as the operation type, clear
            // the stack above it and cancel polling.
            if ("1".equals(creditResultDto.applyStatus)) {
                Bundle bundle = new Bundle();
                bundle.putString(UserConstants.KEY_TRANS_OPERATION_TYPE, "1");
                bundle.putBoolean("isFinish",true);
                new Router().navigate(this, "zaapp://zai.justpay.entrance",bundle,Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                countDownTimer.cancel();
                finish();

            } else if ("2".equals(creditResultDto.applyStatus)) {
                Bundle bundle = new Bundle();
                bundle.putString(UserConstants.KEY_TRANS_OPERATION_TYPE, "2");
                bundle.putBoolean("isFinish",true);
                new Router().navigate(this, "zaapp://zai.justpay.entrance",bundle,Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                finish();
                countDownTimer.cancel();
            } else if (timeoutReached) {
                queryRetryable = true;
                showTimeoutGroup();
            }
        }
    }


    @Override
    public void onNoData(int requestCode, ResponseBase error) {
        hideProgress();
        ToastUtil.showToastIfNotEmpty(error.returnMsg);
        // Failures of codes 0 and 1 show the retry screen at once, but a failed result query does
        // so only after the countdown, so a failed midpoint query shows only the toast.
        if (requestCode == 0) {
            authFailed = true;
            showTimeoutGroup();
        } else if (requestCode == 1) {
            applyError = true;
            showTimeoutGroup();
        } else if (requestCode == 2) {
            if (timeoutReached) {
                queryRetryable = true;
                showTimeoutGroup();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from querying after the screen is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Overridable factory for the presenter used by every request in this class.
     */
    protected CreditApplyRequest initActivity() {
        return new CreditApplyRequest();
    }

    /**
     * Shows loading and hides timeout, while showTimeoutGroup does the reverse, so one group is
     * visible after either call. The null checks turn a call made before initView into a no-op.
     */
    void showLoadingGroup() {
        if (loadingGroup != null)
            loadingGroup.setVisibility(View.VISIBLE);
        if (timeoutGroup != null)
            timeoutGroup.setVisibility(View.GONE);
    }

    void showTimeoutGroup() {
        if (loadingGroup != null)
            loadingGroup.setVisibility(View.GONE);
        if (timeoutGroup != null)
            timeoutGroup.setVisibility(View.VISIBLE);
    }

}
