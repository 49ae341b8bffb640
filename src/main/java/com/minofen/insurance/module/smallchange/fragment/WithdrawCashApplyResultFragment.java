/*
 * Shows the outcome of a withdrawal request on a result screen. onCreateView binds the views;
 * onActivityCreated then reads the withdrawal data, result code and message from the host
 * activity's launch intent and switches between a fail layout and a success layout. The success
 * layout lists the requested amount, the fee, the amount after the fee, both times and the card.
 * The buttons return to AccountBalanceActivity or WithdrawCashActivity with clear-top and
 * single-top flags, and the fragment registers itself as the host's back-press delegate. bindViews
 * must run before showResult, which writes to the fields it sets.
 */
package com.minofen.insurance.module.smallchange.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.smallchange.AccountBalanceWithdrawInfo;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.smallchange.AccountBalanceActivity;
import com.minofen.insurance.module.smallchange.WithdrawCashActivity;
import com.minofen.insurance.module.smallchange.WithdrawCashApplyResultActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class WithdrawCashApplyResultFragment extends FragmentBaseAll implements View.OnClickListener, ZAActivityBase.OnBackPressDelegate {
    private View rootView;
    private RelativeLayout successLayout;
    private RelativeLayout failLayout;
    private Button goBackButton;
    private Button tryAgainButton;
    private Button completeButton;
    private TextView withdrawAmountText;
    private TextView feeText;
    private TextView actualAmountText;
    private TextView withdrawBankText;
    private TextView withdrawTimeText;
    private TextView arrivalTimeText;
    private TextView reasonText;

    /**
     * Extra keys the host activity's launch intent must carry for this screen.
     */
    public static final String KEY_WITHDRAW_DATA = "KEY_WITHDRAW_DATA";
    public static final String KEY_RESULT_CODE = "KEY_RESULT_CODE";
    public static final String KEY_RESULT_MSG = "KEY_RESULT_MSG";
    AccountBalanceWithdrawInfo.WithdrawalsData withdrawData;
    /**
     * Result code read from the intent; -1 and 11007 select the fail layout, any other value the
     * success layout.
     */
    int resultCode;
    private String resultMsg;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Intent intent = getActivity().getIntent();
        withdrawData = (AccountBalanceWithdrawInfo.WithdrawalsData) intent.getSerializableExtra(KEY_WITHDRAW_DATA);
        // A missing code reads as -2, which falls to the success branch.
        resultCode = intent.getIntExtra(KEY_RESULT_CODE, -2);
        resultMsg = intent.getStringExtra(KEY_RESULT_MSG);
        showResult(withdrawData, resultCode);
        ((WithdrawCashApplyResultActivity) getActivity()).setBackPressDelegate(this);
    }

    /**
     * Only resultCode decides which layout shows; withdrawalsData is read only on the success
     * branch and may be null, in which case the success fields keep what the layout gave them.
     */
    private void showResult(AccountBalanceWithdrawInfo.WithdrawalsData withdrawalsData, int resultCode) {
        if (resultCode == -1) {
            failLayout.setVisibility(View.VISIBLE);
            successLayout.setVisibility(View.GONE);
            // The fail reason is the message from the intent, after a fixed label.
            reasonText.setText("原因: " + resultMsg);
        } else if (resultCode == 11007) {
            failLayout.setVisibility(View.VISIBLE);
            successLayout.setVisibility(View.GONE);
            reasonText.setText("原因: " + resultMsg);
        } else {
            successLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
            if (withdrawalsData != null) {
                withdrawTimeText.setText(withdrawalsData.dateTime);
                arrivalTimeText.setText(withdrawalsData.estimatedTime);
                // The requested amount is shown as the raw string from the data, unlike the
                // computed actual amount below.
                withdrawAmountText.setText("¥" + withdrawalsData.amount);
                // The actual amount is the exact difference, always shown with two decimals.
                // Example: "100.50" minus "2" is shown as "¥98.50". "100" minus "2" is shown as
                // "¥98.00". "100.25" minus "0.25" is shown as "¥100.00".
                if (!TextUtils.isEmpty(withdrawalsData.amount)) {
                    if (withdrawalsData.amount.contains(".")) {
                        if (withdrawalsData.amount.contains(".") && withdrawalsData.amount.endsWith("0")) {
                            actualAmountText.setText("¥"
                                    + subtractAmountText(withdrawalsData.amount, withdrawalsData.serviceAmount));
                        } else {
                            actualAmountText.setText("¥"
                                    + subtractAmountText(withdrawalsData.amount, withdrawalsData.serviceAmount));
                        }
                    } else {
                        actualAmountText.setText("¥"
                                + subtractAmountText(withdrawalsData.amount, withdrawalsData.serviceAmount));
                    }
                }
                // The fee is likewise shown as its raw string.
                feeText.setText("¥" + withdrawalsData.serviceAmount);
                if (!TextUtils.isEmpty(withdrawalsData.cardNo)) {
                    // Only the last four characters of the card number follow the bank name, e.g.
                    // bank "X" with a card ending 4321 gives "X(4321)".
                    String no = withdrawalsData.cardNo.substring(withdrawalsData.cardNo.length() - 4, withdrawalsData.cardNo.length());
                    withdrawBankText.setText(withdrawalsData.bankName + "(" + no + ")");
                }
            }
        }
    }

    private float subtractAmount(String amount, String charge) {
        BigDecimal decimal1 = new BigDecimal(amount);
        BigDecimal decimal2 = new BigDecimal(charge);
        return decimal1.subtract(decimal2).floatValue();
    }

    /**
     * Subtracts in BigDecimal so decimal strings such as "0.1" stay exact, then rounds half up to
     * two places; toPlainString keeps exponent notation out of the text. Example: "10.005" minus
     * "0" becomes "10.01". Both arguments must be valid decimal strings, since BigDecimal rejects
     * anything else with NumberFormatException.
     */
    private String subtractAmountText(String amount, String charge) {
        BigDecimal difference = new BigDecimal(amount).subtract(new BigDecimal(charge));
        return difference.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_withdraw_cash_result, container, false);
        bindViews(rootView);
        return rootView;
    }

    /**
     * Also makes the fragment the click listener of all three buttons, which onClick tells apart
     * by view id.
     */
    private void bindViews(View view) {
        successLayout = (RelativeLayout) view.findViewById(R.id.rl_withdraw_cash_success_layout);
        withdrawTimeText = (TextView) view.findViewById(R.id.withdraw_time);
        arrivalTimeText = (TextView) view.findViewById(R.id.to_account_time);
        withdrawAmountText = (TextView) view.findViewById(R.id.tv_withdraw_amount);
        feeText = (TextView) view.findViewById(R.id.tv_fee);
        actualAmountText = (TextView) view.findViewById(R.id.tv_actual_account);
        withdrawBankText = (TextView) view.findViewById(R.id.tv_withdraw_bank);
        completeButton = (Button) view.findViewById(R.id.btn_complete);
        failLayout = (RelativeLayout) view.findViewById(R.id.rl_withdraw_cash_fail_layout);
        goBackButton = (Button) view.findViewById(R.id.btn_go_back);
        tryAgainButton = (Button) view.findViewById(R.id.btn_try_again);
        reasonText = (TextView) view.findViewById(R.id.tv_reason_desc);
        completeButton.setOnClickListener(this);
        goBackButton.setOnClickListener(this);
        tryAgainButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_complete:
            // Completing and going back both lead to AccountBalanceActivity; CLEAR_TOP with
            // SINGLE_TOP reuses an instance already in the task and removes the activities above
            // it, this result screen among them.
            case R.id.btn_go_back:
                Intent intent = new Intent(getActivity(), AccountBalanceActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
            case R.id.btn_try_again:
                // Retrying returns to WithdrawCashActivity in the same way.
                Intent intent2 = new Intent(getActivity(), WithdrawCashActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Returns true on every back press, whatever outcome is shown.
     */
    @Override
    public boolean onBackPressedInActivity() {
        return true;
    }
}
