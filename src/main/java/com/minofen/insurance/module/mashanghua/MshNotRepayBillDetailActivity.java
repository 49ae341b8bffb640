/*
 * Shows the fragment keyed "MSH_ONLINE_NOT_REPAY_BILLS" with the same layout as
 * MshNotArrivedBillDetailActivity, so only the key tells them apart.
 */
package com.minofen.insurance.module.mashanghua;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * 线下待还
 */

public class MshNotRepayBillDetailActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("MSH_ONLINE_NOT_REPAY_BILLS", R.layout.activity_msh_xianxia_not_repay_bill_dtail);
        super.onCreate(savedInstanceState);
    }
}
