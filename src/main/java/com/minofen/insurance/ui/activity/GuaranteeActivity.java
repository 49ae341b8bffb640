/*
 * Hosts the "my coverage" screen by passing the "guarantee" tag and fragment_guarantee layout to
 * showFragment before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

/**
 * 我的保障
 */
public class GuaranteeActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("guarantee", R.layout.fragment_guarantee);
        super.onCreate(savedInstanceState);
    }
}
