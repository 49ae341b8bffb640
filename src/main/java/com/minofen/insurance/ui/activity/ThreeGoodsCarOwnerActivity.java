/*
 * Shows the "three_goodcarowner" fragment with the fragment_three_goods_car_owner layout before
 * the base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class ThreeGoodsCarOwnerActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("three_goodcarowner", R.layout.fragment_three_goods_car_owner);
        super.onCreate(savedInstanceState);
    }

}
