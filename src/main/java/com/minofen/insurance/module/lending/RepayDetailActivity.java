/*
 * Repayment detail screen: passes the tag "fragment_repay_detail" and its layout to showFragment,
 * then runs the base onCreate.
 */
package com.minofen.insurance.module.lending;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class RepayDetailActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("fragment_repay_detail", R.layout.fragment_repay_detail);
        super.onCreate(savedInstanceState);
    }
}
