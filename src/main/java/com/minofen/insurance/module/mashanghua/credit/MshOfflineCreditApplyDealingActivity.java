/*
 * Builds its screen by passing the key "MSH_CREDIT_APPLY_DEAL" and a layout resource to the
 * inherited showFragment.
 */
package com.minofen.insurance.module.mashanghua.credit;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * 线下授信申请处理中
 */
public class MshOfflineCreditApplyDealingActivity extends ZAActivityBase {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // This uses the same layout as MshCreditApplyResultActivity, so only the key differs, and
        // it is passed before super.onCreate.
        showFragment("MSH_CREDIT_APPLY_DEAL", R.layout.activity_credit_apply_result);
        super.onCreate(savedInstanceState);
    }
}
