package com.minofen.insurance.module.lending;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * The steps of the cash loan application (authentication and card, basic information, face
 * check). Tag and layout are set before super.onCreate, like the other lending screens.
 */
public class CashLoanApplyProcessActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("CASH_LOAN_APPLY_PROCESS", R.layout.activity_cash_loan_apply_process);
        super.onCreate(savedInstanceState);
    }
}
