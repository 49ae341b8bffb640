/*
 * Hosts the screen keyed MSHUAN_PAY_CENTER with the fragment_pay_center layout, passed to
 * showFragment before the base onCreate.
 */
package com.minofen.insurance.module.mashanghuan.activity;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class MsHuanPayCenterActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("MSHUAN_PAY_CENTER", R.layout.fragment_pay_center);
        super.onCreate(savedInstanceState);
    }
}
