/*
 * Hosts the screen keyed MSHUAN_REPAY_DESCRIPT with the repayment description layout, passed to
 * showFragment before the base onCreate runs.
 */
package com.minofen.insurance.module.mashanghuan.activity;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class MsHuanRepayDescriptionActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("MSHUAN_REPAY_DESCRIPT", R.layout.activity_repayment_description);
        super.onCreate(savedInstanceState);
    }
}
