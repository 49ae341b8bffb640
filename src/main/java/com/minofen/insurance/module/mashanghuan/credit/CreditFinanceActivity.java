/*
 * Opens a screen by passing the CREDIT_FINANCE key and its layout to the base class's
 * showFragment, ahead of super.onCreate.
 */
package com.minofen.insurance.module.mashanghuan.credit;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class CreditFinanceActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("CREDIT_FINANCE", R.layout.activity_credit_finance);
        super.onCreate(savedInstanceState);
    }
}
