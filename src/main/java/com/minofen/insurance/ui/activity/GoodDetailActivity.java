/*
 * Hosts the product detail screen by passing its fragment tag and fragement_good_detail layout to
 * showFragment before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

/**
 * 商品详情
 */
public class GoodDetailActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("good_detail_fragment", R.layout.fragement_good_detail);
        super.onCreate(savedInstanceState);
    }
}
