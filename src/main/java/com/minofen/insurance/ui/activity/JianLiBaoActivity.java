/*
 * Hosts the JianLiBao home screen by passing the "jianlibao" tag and activity_jian_li_bao layout
 * to showFragment.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class JianLiBaoActivity extends ZAActivityBase {
    /**
     * 简立保首页
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("jianlibao", R.layout.activity_jian_li_bao);
        super.onCreate(savedInstanceState);
    }
}
