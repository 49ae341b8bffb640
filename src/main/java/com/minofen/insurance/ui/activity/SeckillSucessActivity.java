/*
 * Shows the "seckill_fragment" fragment with the fragement_seckill_success layout, set up before
 * super.onCreate is called.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class SeckillSucessActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("seckill_fragment", R.layout.fragement_seckill_success);
        super.onCreate(savedInstanceState);
    }
}
