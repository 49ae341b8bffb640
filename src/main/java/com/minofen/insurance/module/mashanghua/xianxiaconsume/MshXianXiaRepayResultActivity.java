/*
 * Hosts the repayment result screen by asking the base activity to show a tagged fragment with its
 * layout, before running the base onCreate.
 */
package com.minofen.insurance.module.mashanghua.xianxiaconsume;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class MshXianXiaRepayResultActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("MSH_XIANXIA_REPAY_RESULT", R.layout.fragment_repay_result_msh);
        super.onCreate(savedInstanceState);
    }
}
