/*
 * Bill detail screen that passes the key "fragment_bill_detail_msh" and its layout to
 * showFragment, then runs the base onCreate.
 */
package com.minofen.insurance.module.mashanghua;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * 账单详情
 */

public class BillDetailMshActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("fragment_bill_detail_msh", R.layout.fragment_bill_detail_msh);
        super.onCreate(savedInstanceState);
    }
}
