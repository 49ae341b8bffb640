/*
 * Credit application result screen: passes the tag "CREDIT_APPLY_RESULT" and its layout to
 * showFragment, then runs the base onCreate.
 */
package com.minofen.insurance.module.lending;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class CreditApplyResultActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("CREDIT_APPLY_RESULT", R.layout.activity_credit_apply_result);
        super.onCreate(savedInstanceState);
    }
}
