package com.minofen.insurance.module.mashanghuan.credit;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * Steps of the credit application of this module, one row per step still to be done.
 */
public class MaShangHuanApplyProcessActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("MSHUAN_APPLY_PROCESS", R.layout.activity_cash_loan_apply_process);
        super.onCreate(savedInstanceState);
    }
}
