/*
 * Hosts the JianLiBao task screen by passing its fragment tag and fragment_jlbtask layout to
 * showFragment before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

/**
 * 简立保,任务页面
 */
public class JianLiBaoTaskActivity extends ZAActivityBase{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("jianlibao_task",R.layout.fragment_jlbtask);
        super.onCreate(savedInstanceState);
    }
}
