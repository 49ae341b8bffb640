/*
 * Repayment list screen: passes the tag "fragment_repay_list" and its layout to showFragment, then
 * runs the base onCreate.
 */
package com.minofen.insurance.module.lending;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class RepayListActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("fragment_repay_list", R.layout.fragment_repay_list);
        super.onCreate(savedInstanceState);
    }
}
