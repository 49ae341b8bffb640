/*
 * Repayment selection screen: passes the tag "fragment_repay_confirm" and its layout to
 * showFragment, then runs the base onCreate.
 */
package com.minofen.insurance.module.lending;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class RepaySelectActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        showFragment("fragment_repay_confirm", R.layout.fragment_repay_select);
        super.onCreate(savedInstanceState);
    }
}
