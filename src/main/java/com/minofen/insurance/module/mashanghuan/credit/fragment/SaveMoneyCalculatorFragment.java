/*
 * Compares what a loan costs under a flat fee charged once for the term against a bank rate
 * charged every month, for terms of 3, 6 or 12 months. Dragging the seek bar only rewrites the
 * loan amount text, clamped and rounded down to a thousand. Releasing the bar or picking a term
 * runs refreshCalculation, which reads the amount and term back from the views, computes monthly,
 * total, interest and saving figures as two-decimal strings, and shows three of them. Those
 * strings stay in fields that onViewClicked hands to the detail screen, so they are null until the
 * first calculation.
 */
package com.minofen.insurance.module.mashanghuan.credit.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.mashanghuan.credit.SaveMoneyDetailActivity;
import com.minofen.insurance.ui.view.MySeekBar;

import java.math.BigDecimal;

public class SaveMoneyCalculatorFragment extends FragmentBaseAll implements RadioGroup.OnCheckedChangeListener, MySeekBar.OnStateChangeListener {

    /**
     * These three are flat fees for the whole term: calculateFlatFeeMonthlyRepayment applies them once, however many
     * months the term has.
     */
    private static final Double rate3Months = 0.027;
    private static final Double rate6Months = 0.045;
    private static final Double rate12Months = 0.078;
    /**
     * This is a monthly rate: calculateBankMonthlyRepayment multiplies it by the number of months.
     */
    private static final Double bankRate = 0.015;

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by ButterKnife.unbind in
     * onDestroyView, so these fields are usable only while the view exists.
     */
    @Bind(R.id.save_amount)
    TextView mSaveAmount;
    @Bind(R.id.principal)
    TextView mPrincipal;
    @Bind(R.id.repay_monthly)
    TextView mRepayMonthly;
    @Bind(R.id.loan_amount)
    TextView mLoanAmount;
    @Bind(R.id.borrow_seek_bar)
    MySeekBar borrowSeekBar;
    @Bind(R.id.rg_times)
    RadioGroup rgTimes;
    @Bind(R.id.money_mark_2)
    TextView moneyMark2;
    @Bind(R.id.limit_min)
    TextView limitMin;
    @Bind(R.id.limit_max)
    TextView limitMax;
    @Bind(R.id.time1)
    RadioButton time1;
    @Bind(R.id.time2)
    RadioButton time2;
    @Bind(R.id.time3)
    RadioButton time3;

    /**
     * Two-decimal results written by refreshCalculation; they keep the last computed values until
     * the next refresh.
     */
    private String mshRepayMonth;
    private String bankRepayMonth;
    private String saveAmount;
    private String bankRepayAmount;
    private String mshRepayAmount;
    private String bankInterestAmount;
    private String mshInterestAmount;

    private ActionBarPanel.BasePanelAdapter actionBarAdapter;

    /**
     * Sets the bar to 10000 after the 200 ms delay posted in onCreateView; onDestroyView removes
     * it so it cannot touch the bar once unbound.
     */
    private Runnable initialProgressRunnable = new Runnable() {
        @Override
        public void run() {
            borrowSeekBar.setProgress(10000);
        }
    };
    /**
     * Clamp bounds that updateLoanAmount applies to the bar's progress.
     */
    private int maxLoanAmount = 50000;
    private int minLoanAmount = 1000;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_save_money_caiculator, null);

        ButterKnife.bind(this, view);

        limitMax.setText("20000");
        borrowSeekBar.setOnStateChangeListener(this);
        borrowSeekBar.setBorrowLimit(20000);
        handler.postDelayed(initialProgressRunnable, 200);

        rgTimes.setOnCheckedChangeListener(this);
        // The listener is registered first, so checking the third term here already calls
        // onCheckedChanged and runs the first calculation with whatever amount text the layout
        // holds.
        rgTimes.check(R.id.time3);


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initActionBar();
    }

    private void initActionBar() {

        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);

        Drawable backIcon = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(backIcon,null);

        setActionBarPanel(actionBarAdapter,null,new ActionBarPanel.BasePanelAdapter.onItemClickListener(){

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if(panelType== ActionBarPanel.PanelSide.LEFT){
                    getActivity().finish();

                }
            }
        });

        setActionBarTitle("省钱钱计算器");
    }

    /**
     * Spreads principal times (1 + rate) evenly over the term: 10000 at 0.027 for 3 months is
     * about 10270 / 3, rounded half-up to 3423.33. Double.toString gives BigDecimal the short
     * decimal form of each double instead of its full binary expansion.
     */
    public String calculateFlatFeeMonthlyRepayment(Double principal, Double rate, String times) {
        String result = new BigDecimal(Double.toString(principal))
                .multiply(new BigDecimal(Double.toString(1 + rate)))
                .divide(new BigDecimal(times), 2, BigDecimal.ROUND_HALF_UP).toString();
        return result;
    }

    /**
     * Multiplies the already rounded monthly figure back up, so the total can miss the exact
     * amount by cents: 3423.33 * 3 gives 10269.99, not 10270.
     */
    public String calculateTotalRepayment(String repayMonth, String times) {
        String result = new BigDecimal(repayMonth).multiply(new BigDecimal(times)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        return result;
    }

    /**
     * Interest is the total repaid minus the amount borrowed, e.g. 10269.99 - 10000 = 269.99.
     */
    public String calculateTotalInterest(String repayAmount, String mLoanAmount) {
        String result = new BigDecimal(repayAmount).subtract(new BigDecimal(mLoanAmount)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        return result;
    }

    /**
     * Positive when the bank costs more; with the figures traced at the bank method below,
     * 10449.99 - 10269.99 = 180.00.
     */
    public String calculateSaving(String bankRepayAmount, String mshRepayAmount) {
        String result = new BigDecimal(bankRepayAmount).subtract(new BigDecimal(mshRepayAmount)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        return result;
    }

    /**
     * Unlike the flat fee, the rate is multiplied by the month count before being added to 1. For
     * example, 10000 at 0.015 for 3 months is about 10000 * 1.045 / 3 = 3483.33, or 10449.99 in
     * total. times must be whole-number text, or Integer.valueOf throws.
     */
    public String calculateBankMonthlyRepayment(Double principal, Double rate, String times) {
        String result = new BigDecimal(Double.toString(principal))
                .multiply(new BigDecimal(Double.toString(1 + Integer.valueOf(times) * rate)))
                .divide(new BigDecimal(times), 2, BigDecimal.ROUND_HALF_UP).toString();
        return result;

    }

    /**
     * Fires while the bar moves; it only updates the amount text, and the figures are recomputed
     * when touch stops.
     */
    @Override
    public void OnStateChangeListener(int mLoanAmount) {
        updateLoanAmount(mLoanAmount);
    }

    @Override
    public void onStopTrackingTouch(int borrowLimit) {
        refreshCalculation();
    }

    /**
     * The term is the checked button's label, so a label other than 3, 6 or 12 leaves
     * mshRepayMonth at its previous value. The amount is read back from the text set by
     * updateLoanAmount, and Double.valueOf throws if it does not parse.
     */
    private void refreshCalculation() {
        RadioButton radioButton = (RadioButton) rgTimes.findViewById(rgTimes.getCheckedRadioButtonId());
        String times = radioButton.getText().toString();
        String loanAmount = mLoanAmount.getText().toString();

        if ("3".equals(times)) {
            mshRepayMonth = calculateFlatFeeMonthlyRepayment(Double.valueOf(loanAmount), rate3Months, times);
        } else if ("6".equals(times)) {
            mshRepayMonth = calculateFlatFeeMonthlyRepayment(Double.valueOf(loanAmount), rate6Months, times);
        } else if ("12".equals(times)) {
            mshRepayMonth = calculateFlatFeeMonthlyRepayment(Double.valueOf(loanAmount), rate12Months, times);
        }
        bankRepayMonth = calculateBankMonthlyRepayment(Double.valueOf(loanAmount), bankRate, times);

        bankRepayAmount = calculateTotalRepayment(bankRepayMonth, times);
        mshRepayAmount = calculateTotalRepayment(mshRepayMonth, times);

        bankInterestAmount = calculateTotalInterest(bankRepayAmount, loanAmount);
        mshInterestAmount = calculateTotalInterest(mshRepayAmount, loanAmount);

        saveAmount = calculateSaving(bankRepayAmount, mshRepayAmount);

        // Only the flat-fee monthly figure, the principal and the saving are shown here; the bank
        // figures and both interests are shown only through the detail screen.
        mRepayMonthly.setText(mshRepayMonth);
        mPrincipal.setText(loanAmount);
        mSaveAmount.setText(saveAmount);
    }

    /**
     * Clamps progress to minLoanAmount..maxLoanAmount and rounds down to a whole thousand by
     * integer division: 23456 gives 23000, 500 gives 1000 and 60000 gives 50000. Both inner
     * branches give the same value for multiples of 1000.
     */
    void updateLoanAmount(int progress) {

        if (progress <= minLoanAmount) {
            mLoanAmount.setText(String.valueOf(minLoanAmount));
        } else if (progress >= maxLoanAmount) {
            mLoanAmount.setText(String.valueOf(maxLoanAmount));

        } else {
            if (progress % 1000 == 0) {
                mLoanAmount.setText(String.valueOf(progress));
            } else {
                mLoanAmount.setText(String.valueOf(progress / 1000 * 1000));

            }
        }
    }

    /**
     * Passes the stored figures under fixed keys; any figure is null if no calculation has run
     * yet.
     */
    @OnClick(R.id.check_detail)
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("repayMonth", mshRepayMonth);
        bundle.putString("bankRepayMonth", bankRepayMonth);
        bundle.putString("mshRepayAmount", mshRepayAmount);
        bundle.putString("bankRepayAmount", bankRepayAmount);
        bundle.putString("mshInterestAmount", mshInterestAmount);
        bundle.putString("bankInterestAmount", bankInterestAmount);
        bundle.putString("saveAmount", saveAmount);


        Intent intent = new Intent(getActivity(), SaveMoneyDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
        refreshCalculation();
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {

        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending runnable before unbind keeps it from calling setProgress on a
        // nulled bar.
        handler.removeCallbacks(initialProgressRunnable);
        ButterKnife.unbind(this);
    }
}
