/*
 * Shows the fragment tagged myorder with the fragement_myorder layout, chosen before the base
 * onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class MyOrderActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("myorder", R.layout.fragement_myorder);
        super.onCreate(savedInstanceState);
    }
}
