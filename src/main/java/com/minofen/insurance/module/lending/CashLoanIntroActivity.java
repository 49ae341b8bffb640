/*
 * Cash loan intro screen: hands the tag "CASH_LOAN_INTRO" and its layout to the base class's
 * showFragment before the base onCreate runs.
 */
package com.minofen.insurance.module.lending;

import android.os.Bundle;
import android.view.View;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;
import com.minofen.base.utils.StatusBarHelper;

public class CashLoanIntroActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("CASH_LOAN_INTRO", R.layout.activity_cash_loan_intro);
        super.onCreate(savedInstanceState);
    }

    /**
     * Makes this activity's status bar transparent through StatusBarHelper.
     */
    private void initStatusBar() {
        StatusBarHelper.setStatusBarTransparent(CashLoanIntroActivity.this, true);
    }
}
