/*
 * Opens a screen by asking the base activity to show the fragment registered under the
 * not-repaid-bill-detail key, using the same layout, before the base onCreate runs.
 */
package com.minofen.insurance.module.mashanghua.xianxiaconsume;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class MshXianXiaNotRepayBillDetailActivity extends ZAActivityBase{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("MSH_XIANXIA_NOT_REPAY_BILL_DETAIL", R.layout.activity_msh_xianxia_not_repay_bill_dtail);
        super.onCreate(savedInstanceState);
    }
}
