/*
 * Shows the fragment tagged my_service_fragment with the fragment_my_service layout, chosen before
 * the base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class MyServiceActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("my_service_fragment", R.layout.fragment_my_service);
        super.onCreate(savedInstanceState);
    }
}
