/*
 * Hosts the JianLiBao text index screen by passing its fragment tag and layout to showFragment
 * before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

/***
 * 简立保,文本首页
 */
public class JianLiBaoIndexActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("jianlibaoindex", R.layout.fragment_jian_li_bao_index);
        super.onCreate(savedInstanceState);
    }
}
