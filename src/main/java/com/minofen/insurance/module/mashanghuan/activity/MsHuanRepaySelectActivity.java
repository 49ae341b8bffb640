/*
 * Hosts the screen keyed MSHUAN_SELECT_REPAY with its repay select layout, passed to showFragment
 * before the base onCreate.
 */
package com.minofen.insurance.module.mashanghuan.activity;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class MsHuanRepaySelectActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("MSHUAN_SELECT_REPAY", R.layout.fragment_repay_select_msh);
        super.onCreate(savedInstanceState);
    }
}
