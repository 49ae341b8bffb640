/*
 * Hosts the flash-sale product list tab by passing its fragment tag and layout to showFragment
 * before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

//抢购Tab
public class KillProductListActivity extends ZAActivityBase{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("pre_kill_product_list",R.layout.fragment_kill_product_list);
        super.onCreate(savedInstanceState);
    }
}
