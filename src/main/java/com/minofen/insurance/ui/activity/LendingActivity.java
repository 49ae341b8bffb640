/*
 * Hosts the lending screen by passing the "fragment_lending" tag and its layout to showFragment
 * before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class LendingActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("fragment_lending",R.layout.fragment_lending);
        super.onCreate(savedInstanceState);
    }
}
