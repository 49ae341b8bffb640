/*
 * A loan calculator screen: a seek bar sets the principal, a radio group sets the number of
 * installments, and the result fields show the monthly payment, total repayment, interest and
 * principal. Dragging only updates the principal text, through updateLoanAmount. refreshResult
 * recomputes everything when dragging finishes or the installment choice changes, reading its
 * inputs back from the displayed views. A fixed daily rate is scaled to 30 days, and all
 * arithmetic uses BigDecimal with two-decimal half-up rounding.
 */
package com.minofen.finance.msj.ui.credit;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.finance.R;
import com.minofen.base.views.MySeekBar;

import java.math.BigDecimal;

/**
 * 功能概述: 借钱计算器
 */

public class BorrowMoneyCalculatorActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, MySeekBar.OnStateChangeListener {
    public static final String ACTION_URI = "zaapp://zai.cash.loans.calculate";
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
    @BindView(R.id.loan_amount)
    TextView loanAmount;
    @BindView(R.id.borrow_seek_bar)
    MySeekBar borrowSeekBar;
    @BindView(R.id.rg_times)
    RadioGroup rgTimes;

    /**
     * Posted 200 ms after initView, it moves the seek bar to 10000.
     */
    private Runnable resetProgressTask = new Runnable() {
        public void run() {
            borrowSeekBar.setProgress(10000);
        }
    };


    /**
     * Clamp bounds used by updateLoanAmount.
     */
    private int maxAmount = 50000;
    private int minAmount = 1000;
    private Double dailyRate = 0.0005;

    Handler handler = new Handler();

    /**
     * The monthly rate is dailyRate * 30, which is 0.015 with the default. The principal is parsed
     * from loanAmount's text, and the installment count from the checked radio button's label, so
     * every button's text must be an integer.
     */
    private void refreshResult(Double dailyRate) {
        int id = rgTimes.getCheckedRadioButtonId();
        RadioButton rb = (RadioButton) rgTimes.findViewById(id);
        String times = rb.getText().toString();
        String loanStr = loanAmount.getText().toString();
        String principalInterestStr = calcEqualInstallment(Double.valueOf(loanStr), dailyRate * 30, Integer.valueOf(times));

        String totalRepayment = calcTotalRepayment(Double.valueOf(loanStr), dailyRate * 30, Integer.valueOf(times));

        String interestStr = calcInterest(Double.valueOf(totalRepayment), Double.valueOf(loanStr));
        repayMonthly.setText(principalInterestStr);

        interest.setText(interestStr);

        principalAndInterest.setText(totalRepayment);
        principal.setText(loanStr);

    }

    /**
     * Interest is the total minus the principal, so 1030.15 - 1000 gives 30.15. Any failure yields
     * "0.00".
     */
    public String calcInterest(Double totalRepayment, Double principal) {
        String interest = "0.00";
        try {
            BigDecimal x = new BigDecimal(Double.toString(totalRepayment));
            BigDecimal y = new BigDecimal(Double.toString(principal));

            interest = x.subtract(y).setScale(2, BigDecimal.ROUND_HALF_UP).toString();


        } catch (Throwable e) {

        }
        return interest;
    }

    /**
     * Equal-installment payment m·a·(1+a)^n / ((1+a)^n − 1). For m = 1000, a = 0.015 and n = 3,
     * (1.015)^3 = 1.045678375, which gives about 343.38. A zero rate makes the divisor zero, the
     * ArithmeticException is swallowed and "0.00" is returned.
     */
    public String calcEqualInstallment(Double m, Double a, int n) {
        String interest = "0.00";
        try {
            BigDecimal x = new BigDecimal(Double.toString(1 + a));
            x = x.pow(n);
            BigDecimal y = new BigDecimal(Double.toString(m));
            y = y.multiply(new BigDecimal(Double.toString(a)));
            BigDecimal z = x.multiply(y);
            BigDecimal q = x.subtract(new BigDecimal("1"));

            interest = z.divide(q, 2, BigDecimal.ROUND_HALF_UP).toString();


        } catch (Throwable e) {

        }
        return interest;
    }

    public String calcTotalRepayment(Double m, Double a, int n) {
        String interest = "0.00";
        try {
            BigDecimal x = new BigDecimal(Double.toString(1 + a));
            x = x.pow(n);
            BigDecimal y = new BigDecimal(Double.toString(m));
            y = y.multiply(new BigDecimal(Double.toString(a)));
            BigDecimal z = x.multiply(y);
            BigDecimal q = x.subtract(new BigDecimal("1"));

            BigDecimal twelve = new BigDecimal(Integer.toString(n));

            // The division keeps 50 digits before multiplying by n, so rounding happens only once.
            // For example, 343.38296… × 3 gives "1030.15", whereas the rounded 343.38 × 3 would
            // give 1030.14.
            interest = z.divide(q, 50, BigDecimal.ROUND_HALF_UP).multiply(twelve).setScale(2, BigDecimal.ROUND_HALF_UP).toString();

        } catch (Throwable e) {

        }
        return interest;
    }

    // 根据拖动改动金额
    @Override
    public void onProgressChanged(int progress) {

        updateLoanAmount(progress);

    }

    @Override
    public void onDraggingChanged(boolean isDrag) {

    }

    @Override
    public void onProgressFinished(int progress) {
        refreshResult(dailyRate);
    }


    void updateLoanAmount(int progress) {
        // Clamps to [1000, 50000] and floors other values to whole thousands, so 12345 becomes
        // 12000 and 800 becomes 1000.
        if (progress <= minAmount) {

            loanAmount.setText(String.valueOf(minAmount));
        } else if (progress >= maxAmount) {
            loanAmount.setText(String.valueOf(maxAmount));
        } else {
            if (progress % 1000 == 0)
                loanAmount.setText(String.valueOf(progress));
            else
                loanAmount.setText(String.valueOf(progress / 1000 * 1000));
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_money_calculator;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        borrowSeekBar.setOnStateChangeListener(this);

        // The same value as maxAmount.
        borrowSeekBar.setBorrowLimit(50000);

        handler.postDelayed(resetProgressTask, 200);


        rgTimes.setOnCheckedChangeListener(this);

        // The listener is set first, so checking time2 fires onCheckedChanged and computes an
        // initial result from the current loanAmount text.
        rgTimes.check(R.id.time2);


        btnStart.setVisibility(View.VISIBLE);
        btnStart.setText("立即借款");


        showTitle("借钱计算器");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        refreshResult(dailyRate);
    }

    @OnClick(R.id.btn_start)
    public void onViewClicked() {
        Router router = new Router();
        // Clear-top plus single-top brings an existing instance of the target screen forward
        // instead of stacking a new one, and finish removes this calculator.
        router.navigate(this, "zaapp://zai.cash.loans.home",null, Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        finish();
    }
}
