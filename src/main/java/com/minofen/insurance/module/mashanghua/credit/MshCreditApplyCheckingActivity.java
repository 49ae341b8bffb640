/*
 * Builds its screen by passing the key "MSH_CREDIT_APPLY_CHECK" and its own layout resource to the
 * inherited showFragment.
 */
package com.minofen.insurance.module.mashanghua.credit;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * 授信申请审核
 *
 */
public class MshCreditApplyCheckingActivity extends ZAActivityBase {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // This runs before super.onCreate, so the base activity gets the key and layout before its
        // own setup.
        showFragment("MSH_CREDIT_APPLY_CHECK", R.layout.activity_credit_apply_cheking);
        super.onCreate(savedInstanceState);
    }
}
