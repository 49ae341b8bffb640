/*
 * Runs a loan repayment calculator. A seek bar chooses the loan amount, a radio group chooses the
 * number of monthly installments, and the screen shows the monthly payment, total repayment, total
 * interest and principal at a fixed daily rate. Movements of the seek bar only rewrite the amount
 * text. Releasing the bar or changing the term recomputes every figure from the texts currently
 * shown. The start button, hidden at creation, sends a cash-loan credit request, after an OTP
 * login if the user is not logged in. eventCallback receives the response, caches it, and uses its
 * credit status to choose which loan activity to start before this screen finishes.
 */
package com.minofen.insurance.module.lending.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.minofen.base.utils.JsonUtils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.BankList;
import com.minofen.insurance.module.borrowmoney.CasLoanActivity;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.lending.CashLoanApplyProcessActivity;
import com.minofen.insurance.module.lending.CreditApplyCheckingActivity;
import com.minofen.insurance.module.lending.CreditApplyResultActivity;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.insurance.ui.view.MySeekBar;

import java.math.BigDecimal;

public class BorrowMoneyCalculatorFragment extends FragmentBaseAll implements RadioGroup.OnCheckedChangeListener, MySeekBar.OnStateChangeListener {

    /**
     * These credit status values are compared against creditInfo.creditStatus in
     * navigateByCreditStatus. Any other status leaves the user on this screen.
     */
    private static final String NOT_APPLIED = "NOT_APPLIED";
    private static final String SUCCESS = "SUCCESS";
    private static final String FAILED = "FAILED";
    private static final String PROCESSING = "PROCESSING";

    /**
     * Replaced by each matching credit response in eventCallback. It stays null until a response
     * arrives, and while it is null navigateByCreditStatus does nothing.
     */
    private BankList.CashLoanCreditInfo creditInfo;

    @Bind(R.id.money_mark)
    TextView moneyMark;
    @Bind(R.id.principal_and_interest)
    TextView principalAndInterest;
    @Bind(R.id.principal)
    TextView principal;
    @Bind(R.id.repay_monthly)
    TextView repayMonthly;
    @Bind(R.id.interest)
    TextView interest;
    @Bind(R.id.btn_start)
    Button btnStart;
    @Bind(R.id.money_mark_2)
    TextView moneyMark2;
    @Bind(R.id.loan_amount)
    TextView loanAmount;
    @Bind(R.id.borrow_seek_bar)
    MySeekBar borrowSeekBar;
    @Bind(R.id.rg_times)
    RadioGroup rgTimes;

    /**
     * Posted 200 ms after the view is created to move the bar to 10000. It is removed in
     * onDestroyView so it cannot run after the views are unbound.
     */
    private Runnable resetSeekBarRunnable = new Runnable() {
        @Override
        public void run() {
            borrowSeekBar.setProgress(10000);
        }
    };

    /**
     * Optional "entry" extra from the host activity's intent. It is forwarded to whichever
     * activity navigateByCreditStatus starts.
     */
    private String entryPoint;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both the intent and its extras are checked because calling get on a null Bundle would
        // throw. Otherwise entryPoint stays null.
        if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            entryPoint = (String) getActivity().getIntent().getExtras().get("entry");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_borrow_money_caiculator, null);
        ButterKnife.bind(this, root);

        borrowSeekBar.setOnStateChangeListener(this);
        // maxLoanAmount is already 50000 here, because field initialisers run before onCreateView.
        // The progress value itself comes later, from resetSeekBarRunnable.
        borrowSeekBar.setBorrowLimit(maxLoanAmount);
        handler.postDelayed(resetSeekBarRunnable, 200);
        rgTimes.setOnCheckedChangeListener(this);
        // If this call changes the selection, the listener runs refreshRepaymentDisplay at once.
        // That method parses loanAmount's current text with Double.valueOf, so the layout's
        // initial text has to be numeric.
        rgTimes.check(R.id.time3);
        btnStart.setVisibility(View.GONE);
        return root;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The action bar is built only once the host activity exists, since the panel adapter and
        // the back action both use getActivity().
        applyDefaultActionBar();
    }

    private ActionBarPanel.BasePanelAdapter actionBarPanelAdapter;

    private void applyDefaultActionBar() {
        // A single back icon on the left side. Clicking it finishes the host activity.
        actionBarPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);

        Drawable backIcon = getResources().getDrawable(R.drawable.back_icon);
        actionBarPanelAdapter.addPanel(backIcon, null);

        setActionBarPanel(actionBarPanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });

        setActionBarTitle("借钱计算器");
    }

    // Equal monthly installment: amount * r * (1 + r)^n / ((1 + r)^n - 1)
    public String calculateMonthlyRepayment(Double amount, Double monthInterestRate, int times) {
        BigDecimal temp1;
        // Each double passes through Double.toString so that BigDecimal receives its short decimal
        // form (1.015) instead of the exact binary expansion.
        BigDecimal temp2 = new BigDecimal(Double.toString((1 + monthInterestRate)));
        temp1 = temp2.pow(times);
        BigDecimal temp3 = new BigDecimal(Double.toString(amount));
        BigDecimal temp4 = new BigDecimal(Double.toString(monthInterestRate));
        temp3 = temp3.multiply(temp4);
        BigDecimal temp5 = temp1.multiply(temp3);
        temp1 = temp1.subtract(new BigDecimal("1"));
        // Only this division rounds, to 2 places half-up; the power is exact. Example with amount
        // 10000, r 0.015 and times 3: 1.015^3 = 1.045678375, the numerator is 156.85175625, and
        // dividing by 0.045678375 gives 3433.83. A rate of 0 or a times of 0 makes the divisor
        // zero, and divide then throws ArithmeticException.
        BigDecimal result = temp5.divide(temp1, 2, BigDecimal.ROUND_HALF_UP);
        return result.toString();
    }

    // Total repayment: monthly repayment * number of months
    public String calculateTotalRepayment(Double monthRepayment, int times) {
        // The input is the already rounded monthly figure, so the total can differ from the exact
        // schedule by up to times × 0.005. Example: 3433.83 × 3 = 10301.49.
        BigDecimal temp1 = new BigDecimal(Double.toString(monthRepayment));
        BigDecimal temp2 = new BigDecimal(Integer.toString(times));
        temp1 = temp1.multiply(temp2);
        temp1 = temp1.setScale(2, BigDecimal.ROUND_HALF_UP);
        return temp1.toString();
    }

    // Total interest: total repayment - loan amount
    public String calculateTotalInterest(Double totalPal, Double amount) {
        // Example: 10301.49 − 10000.0 = 301.490, which setScale reduces to 301.49.
        BigDecimal temp1 = new BigDecimal(Double.toString(totalPal));
        BigDecimal temp2 = new BigDecimal(Double.toString(amount));
        temp1 = temp1.subtract(temp2);
        temp1 = temp1.setScale(2, BigDecimal.ROUND_HALF_UP);
        return temp1.toString();
    }

    /**
     * These bounds drive updateLoanAmount and the seek bar limit. dailyInterestRate is multiplied
     * by 30 in refreshRepaymentDisplay to give a monthly rate of about 0.015.
     */
    private int maxLoanAmount = 50000;
    private int minLoanAmount = 1000;
    private Double dailyInterestRate = Double.valueOf(0.0005);

    @Override
    public void OnStateChangeListener(int mLoadMonney) {
        updateLoanAmount(mLoadMonney);
    }

    @Override
    public void onStopTrackingTouch(int mLoadMonney) {
        refreshRepaymentDisplay(dailyInterestRate);
    }

    private void refreshRepaymentDisplay(Double dailyInterestRate) {
        int monmths;
        // The term comes from the checked button's label, so each button's text must be a plain
        // integer month count, and some button must be checked.
        String monmth = ((RadioButton) rgTimes.findViewById(rgTimes.getCheckedRadioButtonId())).getText().toString();
        String amount = this.loanAmount.getText().toString();

        monmths = Integer.valueOf(monmth);
        Double amou = Double.valueOf(amount);
        // Each result string is parsed back into a Double for the next step, so the total and the
        // interest are built on the 2-place rounded monthly value.
        String repaymentAmount = calculateMonthlyRepayment(amou, dailyInterestRate * 30, monmths);
        String totalPal = calculateTotalRepayment(Double.valueOf(repaymentAmount), monmths);
        String totalLixi = calculateTotalInterest(Double.valueOf(totalPal), amou);

        this.repayMonthly.setText(repaymentAmount);
        this.interest.setText(totalLixi);
        this.principalAndInterest.setText(totalPal);
        // principal shows the amount text unchanged, for example "10000".
        this.principal.setText(amount);
    }

    // Clamps the amount to [min, max] and rounds it down to a multiple of 1000
    void updateLoanAmount(int value) {
        if (value <= minLoanAmount) {
            loanAmount.setText(String.valueOf(minLoanAmount));
        } else if (value >= maxLoanAmount) {
            loanAmount.setText(String.valueOf(maxLoanAmount));
        } else {
            // Example: 23750 falls through to integer division, so 23750 / 1000 = 23 and 23 × 1000
            // = 23000. An exact 23000 is shown as is.
            if (value % 1000 == 0) {
                loanAmount.setText(String.valueOf(value));
            } else {
                loanAmount.setText(String.valueOf((value / 1000) * 1000));
            }
        }
    }

    @OnClick(R.id.btn_start)
    public void onViewClicked(View view) {
        // Logged-in users send the request now. Others go to OTP login with request code 1, and
        // onActivityResult sends the request once the user is logged in.
        if (getServiceDataMgr().isUserLogined()) {
            sendCreditRequest();
        } else {
            Intent intent = new Intent(getContext(), UserOtpLoginActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        refreshRepaymentDisplay(dailyInterestRate);
    }

    /**
     * Bound to the looper of the thread that creates the fragment. It is used only for the delayed
     * seek bar reset.
     */
    Handler handler = new Handler();

    private void sendCreditRequest() {
        BankList.CashLoanCreditRequest req = new BankList.CashLoanCreditRequest();
        // The same string is checked in eventCallback before a response is handled.
        req.tag = "cash_loan_calculator";
        ServiceManager.getInstance().sendRequest(req);

        // The progress indicator stays visible until eventCallback sees a matching credit
        // response.
        showProgress(true);
    }

    @Override
    public boolean eventCallback(int env, Object req, int callbackType, String tag, Object data) {
        // Only credit responses for this screen are handled here. Every call, matching or not,
        // still reaches the base class at the end.
        if (data instanceof BankList.CashLoanCreditResponse && "cash_loan_calculator".equals(req)) {
            showProgress(false);
            // A callbackType of 0 takes the success path. Types 2 and 8 are passed over silently,
            // and any other type shows the response's returnMsg.
            if (callbackType == 0) {
                BankList.CashLoanCreditResponse CashLoanCreditResponse = (BankList.CashLoanCreditResponse) data;
                if (CashLoanCreditResponse != null) {
                    creditInfo = CashLoanCreditResponse.accountDetail;

                    BankList.ProxyList proxyList = null;
                    if (creditInfo != null) {
                        proxyList = creditInfo.agreeList;
                    }

                    // The agreement list is written as JSON under CASH_LOAN_PROXY only when it is
                    // present. Otherwise the value stored earlier is left as it was.
                    if (proxyList != null) {
                        String proxy = JsonUtils.toJson(proxyList);
                        AppSettings.Preferences.putString("CASH_LOAN_PROXY", proxy);
                    }
                    navigateByCreditStatus();
                }
            } else if (callbackType != 2 && callbackType != 8) {
                showResultInfo(((BankList.CashLoanCreditResponse) data).returnMsg);
            }
        }

        return super.eventCallback(env, req, callbackType, tag, data);
    }

    private void navigateByCreditStatus() {
        if (creditInfo != null) {
            Intent intent = new Intent();
            // The entry extra is forwarded only when it is non-empty.
            if (!TextUtils.isEmpty(entryPoint)) {
                intent.putExtra("entry", entryPoint);
            }
            // SUCCESS starts CasLoanActivity and NOT_APPLIED starts the apply process. Each branch
            // finishes the host activity after starting the next one.
            if (SUCCESS.equals(creditInfo.creditStatus)) {
                intent.setClass(getActivity(), CasLoanActivity.class);
                startActivity(intent);
                getActivity().finish();
            } else if (NOT_APPLIED.equals(creditInfo.creditStatus)) {
                intent.setClass(getActivity(), CashLoanApplyProcessActivity.class);
                startActivity(intent);
                getActivity().finish();
            } else if (FAILED.equals(creditInfo.creditStatus)) {
                // For FAILED, an allowCredit of "0" opens the result screen with recreditDays. Any
                // other value, including null, restarts the apply process.
                if ("0".equals(creditInfo.allowCredit)) {
                    intent.setClass(getActivity(), CreditApplyResultActivity.class);
                    intent.putExtra("recreditDays", creditInfo.recreditDays);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    intent.setClass(getActivity(), CashLoanApplyProcessActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            } else if (PROCESSING.equals(creditInfo.creditStatus)) {
                // PROCESSING passes applyOrderNo to the checking screen. A status matching none of
                // the four constants starts nothing and leaves this screen open.
                intent.setClass(getActivity(), CreditApplyCheckingActivity.class);
                intent.putExtra("applyOrderNo", creditInfo.applyOrderNo);
                startActivity(intent);
                getActivity().finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from onViewClicked. The result code is not checked; only whether
        // the user is now logged in decides whether the request is sent.
        if (requestCode == 1 && getServiceDataMgr().isUserLogined()) {
            sendCreditRequest();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending reset is removed before unbinding, so it cannot run against a null
        // borrowSeekBar.
        handler.removeCallbacks(resetSeekBarRunnable);
        ButterKnife.unbind(this);
    }
}
