/*
 * Credit application check screen: passes the tag "CREDIT_APPLY_CHECK" and its layout to
 * showFragment, then runs the base onCreate.
 */
package com.minofen.insurance.module.lending;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class CreditApplyCheckingActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("CREDIT_APPLY_CHECK", R.layout.activity_credit_apply_cheking);
        super.onCreate(savedInstanceState);
    }
}
