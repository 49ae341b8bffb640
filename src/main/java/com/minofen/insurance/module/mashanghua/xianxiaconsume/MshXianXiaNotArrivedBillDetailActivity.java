/*
 * Opens a screen by asking the base activity to show the fragment registered under the
 * not-arrived-bills key, using the bill-detail layout, before the base onCreate runs.
 */
package com.minofen.insurance.module.mashanghua.xianxiaconsume;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class MshXianXiaNotArrivedBillDetailActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("MSH_OFFLINE_NOT_ARRIVED_BILLS", R.layout.activity_msh_xianxia_not_repay_bill_dtail);
        super.onCreate(savedInstanceState);
    }
}
