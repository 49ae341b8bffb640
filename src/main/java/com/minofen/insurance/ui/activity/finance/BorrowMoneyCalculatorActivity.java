/*
 * Drives a loan calculator screen where a seek bar picks the amount, a radio group picks the
 * number of monthly payments, and text views show the equal monthly payment, total repaid,
 * interest and principal. Moving the seek bar only rewrites the amount label through
 * updateLoanAmount. refreshRepayment recomputes the payment figures when dragging finishes or the
 * radio choice changes, and it reads both inputs back from the views rather than from fields. Most
 * methods first ask PatchProxy whether a loaded patch handles them and, if so, return its result
 * instead of running their own body. The apply button opens a web address that depends on the
 * build channel.
 */
package com.minofen.insurance.ui.activity.finance;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.views.MySeekBar;
import com.minofen.insurance.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Listens to the radio group for the month choice and to MySeekBar for the amount;
 * onDraggingChanged is empty, so the start and end of a drag do nothing by themselves.
 */
@NBSInstrumented
public class BorrowMoneyCalculatorActivity extends ActivityBase implements RadioGroup.OnCheckedChangeListener,
        MySeekBar.OnStateChangeListener {
    /**
     * Hook that every PatchProxy.proxy call in this class consults, each call paired with a
     * distinct fixed number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.money_mark)
    TextView moneyMark;
    @BindView(R.id.principal_and_interest)
    TextView principalAndInterest;
    @BindView(R.id.principal)
    TextView principal;
    @BindView(R.id.repay_monthly)
    TextView repayMonthly;
    @BindView(R.id.interest)
    TextView interest;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.money_mark_2)
    TextView moneyMark2;
    /**
     * The clamped amount is kept only as this label's text, and refreshRepayment parses it back as
     * the principal.
     */
    @BindView(R.id.loan_amount)
    TextView loanAmount;
    @BindView(R.id.borrow_seek_bar)
    MySeekBar borrowSeekBar;
    /**
     * The checked button's label is parsed as an integer month count, so each button here needs a
     * label of plain digits.
     */
    @BindView(R.id.rg_times)
    RadioGroup rgTimes;

    /**
     * Posted 200 ms after initViews to move the seek bar to progress 10000; it has its own
     * redirect hook, so a patch can replace just this run method.
     */
    private Runnable resetSeekBarTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7991, new Class[0], void.class).isSupported) {
                return;
            }
            borrowSeekBar.setProgress(10000);
        }
    };

    /**
     * Bounds for the displayed amount: updateLoanAmount clamps to both, and the maximum is also
     * handed to the seek bar as its limit.
     */
    private int maxLoanAmount = 50000;
    private int minLoanAmount = 1000;
    /**
     * refreshRepayment multiplies this by 30 to get the monthly rate, which comes to about 0.015
     * with this value.
     */
    private Double interestRate = 0.0005;

    public static final String ACTION_URI = "zaapp://zai.cash.loans.calculate";

    Handler handler = new Handler();

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_borrow_money_calculator;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        // When a loaded patch reports this method as supported, the body is skipped; the same
        // guard opens most methods below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7974, new Class[0], void.class).isSupported) {
            return;
        }

        borrowSeekBar.setOnStateChangeListener(this);
        borrowSeekBar.setBorrowLimit(maxLoanAmount);
        handler.postDelayed(resetSeekBarTask, 200);
        // The listener is attached before check(R.id.time2), so selecting the default month button
        // runs onCheckedChanged and produces the first figures from whatever the amount label
        // holds at that moment.
        rgTimes.setOnCheckedChangeListener(this);
        rgTimes.check(R.id.time2);

        //立即申请
        btnStart.setVisibility(View.VISIBLE);
        btnStart.setText("立即申请");
        showTitle("借钱计算器");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDraggingChanged(boolean on) {

    }

    @Override
    public void onProgressChanged(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 7975,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Only the amount label follows the drag; the repayment figures wait for
        // onProgressFinished.
        updateLoanAmount(progress);
    }

    @Override
    public void onProgressFinished(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 7976,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // The progress argument is ignored, because refreshRepayment reads the amount back from
        // loanAmount, which onProgressChanged has already set.
        refreshRepayment(interestRate);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        if (PatchProxy.proxy(new Object[]{group, new Integer(checkedId)}, this, changeQuickRedirect, false, 7977,
                new Class[]{RadioGroup.class, int.class}, void.class).isSupported) {
            return;
        }
        // checkedId is not used; refreshRepayment looks the checked button up again itself.
        refreshRepayment(interestRate);
    }

    /**
     * 贷款金额
     */
    void updateLoanAmount(int amount) {
        if (PatchProxy.proxy(new Object[]{new Integer(amount)}, this, changeQuickRedirect, false, 7978,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Clamps to the bounds and rounds down to whole thousands: 500 shows 1000, 60000 shows
        // 50000, and 23456 shows 23000 because integer division drops the remainder before the
        // value is multiplied back.
        if (amount <= minLoanAmount) {
            loanAmount.setText(String.valueOf(minLoanAmount));
        } else if (amount >= maxLoanAmount) {
            loanAmount.setText(String.valueOf(maxLoanAmount));
        } else {
            if (amount % 1000 == 0) {
                loanAmount.setText(String.valueOf(amount));
            } else {
                loanAmount.setText(String.valueOf(amount / 1000 * 1000));
            }
        }
    }

    private void refreshRepayment(Double interestRate) {
        if (PatchProxy.proxy(new Object[]{interestRate}, this, changeQuickRedirect, false, 7979, new Class[]{Double.class},
                void.class).isSupported) {
            return;
        }
        // Both inputs come from the views: the month count from the checked button's text and the
        // principal from loanAmount's text, and both must parse as numbers.
        String time2 = ((RadioButton) rgTimes.findViewById(rgTimes.getCheckedRadioButtonId()))
                .getText().toString();
        String principalText = loanAmount.getText().toString();
        // Example with a principal of 10000, 12 months and a rate of 0.015: monthly 916.80, total
        // 11001.60, interest 1001.60.
        String mouthly = calculateMonthlyRepayment(Double.valueOf(principalText), Double.valueOf(30 * interestRate), Integer.valueOf(time2));
        String sum = calculateTotalRepayment(Double.valueOf(principalText), Double.valueOf(30 * interestRate), Integer.valueOf(time2));
        // Interest is taken from the already rounded total string, so interest plus principal
        // matches the displayed total to the cent.
        String lixi = calculateInterest(Double.valueOf(sum), Double.valueOf(principalText));
        repayMonthly.setText(mouthly);
        interest.setText(lixi);
        principalAndInterest.setText(sum);
        principal.setText(principalText);
    }


    /**
     * 计算每月还款额
     *
     * @param principal    本金
     * @param monthlyRate  月利率
     * @param numberOfPays 还款月数
     * @return 每月还款额，保留两位小数
     */
    public String calculateMonthlyRepayment(Double principal, Double monthlyRate, int numberOfPays) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{principal, monthlyRate, new Integer(numberOfPays)}, this, changeQuickRedirect,
                false, 7980, new Class[]{Double.class, Double.class, int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Equal-instalment formula P·r·(1+r)^n / ((1+r)^n − 1), divided straight to two decimals
        // with half-up rounding. Going through Double.toString gives BigDecimal the short decimal
        // form of each double rather than its exact binary value.
        try {
            //(1 + lv) ^ k
            BigDecimal numerator = new BigDecimal(Double.toString((1 + monthlyRate))).pow(numberOfPays);
            BigDecimal B = numerator.multiply(new BigDecimal(Double.toString(principal)).multiply(new BigDecimal(Double.toString(monthlyRate))))
                    .divide(numerator.subtract(new BigDecimal("1")), 2, RoundingMode.HALF_UP);
            return B.toString();
        } catch (Throwable t) {
        }
        // Any exception ends here. A rate of 0 or an n of 0 makes the divisor zero, so divide
        // throws ArithmeticException, and a negative n makes pow throw.
        return "0.00";
    }

    //借款利息
    public String calculateInterest(Double allMony, Double principal) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{allMony, principal}, this, changeQuickRedirect, false, 7982,
                new Class[]{Double.class, Double.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            // Exact BigDecimal difference, rounded half-up to cents; a non-finite input makes the
            // constructor throw, and the method then returns 0.00.
            BigDecimal sum1 = new BigDecimal(Double.toString((allMony))).subtract(new BigDecimal(Double.toString((principal))));

            return sum1.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Throwable t) {
        }
        return "0.00";
    }

    /**
     * 计算还款总额
     *
     * @param principal    本金
     * @param monthlyRate  月利率
     * @param numberOfPays 还款月数
     * @return 还款总额，保留两位小数
     */

    public String calculateTotalRepayment(Double principal, Double monthlyRate, int numberOfPays) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{principal, monthlyRate, new Integer(numberOfPays)}, this, changeQuickRedirect,
                false, 7983, new Class[]{Double.class, Double.class, int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        try {
            // Same formula as the monthly figure, but the instalment keeps 50 decimals and only
            // the product with n is rounded. For 10000, 0.015 and 12, an instalment just under
            // 916.80 times 12 gives 11001.60.
            BigDecimal numerator = new BigDecimal(Double.toString((1 + monthlyRate))).pow(numberOfPays);
            BigDecimal B = numerator.multiply(new BigDecimal(Double.toString(principal)).multiply(new BigDecimal(Double.toString(monthlyRate))))
                    .divide(numerator.subtract(new BigDecimal("1")), 50, RoundingMode.HALF_UP).multiply(new BigDecimal(Integer.toString(numberOfPays)));
            return B.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Throwable t) {
        }

        // A zero rate, a zero or negative month count, or a non-finite input ends up here.
        return "0.00";
    }

    /**
     * 立即申请
     */
    @OnClick(R.id.btn_start)
    public void onViewClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7984, new Class[0], void.class).isSupported) {
            return;
        }

        // The production address is the default; the channels tes and uat switch to their own
        // hosts, and any other channel keeps the default.
        String url = "https://dm.finance.example/m/u-member/loans?bizOrigin=11400100200005";

        if ("tes".equals(AppEnv.channel)) {
            url = "https://dm-test.finance.example/m/u-member/loans?bizOrigin=11400100200005";
        } else if ("uat".equals(AppEnv.channel)) {
            url = "https://dm-uat.finance.example/m/u-member/loans?bizOrigin=11400100200005";
        }

        AppRouter router = new AppRouter();
        router.navigate(this, url);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 7990, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // The trace starts before super.onCreate and the end marker follows it, so the measured
        // span covers the superclass's creation work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike the void methods, this one returns the patch's boolean result.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 7986, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key press is recorded, and handling is then left entirely to the superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7985, new Class[0], void.class).isSupported) {
            return;
        }
        // Restart, resume and start follow one pattern: an instrumentation call before the super
        // call and an end call after it.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7989, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7987, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7988, new Class[0], void.class).isSupported) {
            return;
        }
        // The stop is reported to the state monitor before the superclass handles it.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
