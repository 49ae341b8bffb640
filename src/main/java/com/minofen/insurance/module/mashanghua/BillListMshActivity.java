/*
 * Bill list screen that passes the key "fragment_bill_list_msh" and its layout to showFragment,
 * then runs the base onCreate.
 */
package com.minofen.insurance.module.mashanghua;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * 账单列表
 */

public class BillListMshActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("fragment_bill_list_msh", R.layout.fragment_bill_list_msh);
        super.onCreate(savedInstanceState);
    }
}
