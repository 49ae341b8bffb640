/*
 * Repayment result screen: hands the tag "fragment_repay_reult" and its layout to showFragment
 * before the base onCreate, and overrides onBackPressed with an empty body.
 */
package com.minofen.insurance.module.lending;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class RepayResultActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("fragment_repay_reult", R.layout.fragment_repay_result);
        super.onCreate(savedInstanceState);
    }

    // Back navigation is disabled on the result page
    @Override
    public void onBackPressed() {
    }
}
