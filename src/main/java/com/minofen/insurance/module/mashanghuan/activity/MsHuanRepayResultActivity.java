/*
 * Hosts the screen keyed MSHUAN_REPAY_RESULT with the fragment_repay_result layout, passed to
 * showFragment before the base onCreate.
 */
package com.minofen.insurance.module.mashanghuan.activity;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class MsHuanRepayResultActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("MSHUAN_REPAY_RESULT", R.layout.fragment_repay_result);
        super.onCreate(savedInstanceState);
    }
}
