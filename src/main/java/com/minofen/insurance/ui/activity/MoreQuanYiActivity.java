/*
 * Hosts the "more benefits" list by passing its fragment tag and the score_list_fragment layout to
 * showFragment before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

/**
 * 更多权益列表
 */
public class MoreQuanYiActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("more_quan_yi",R.layout.score_list_fragment);
        super.onCreate(savedInstanceState);
    }
}
