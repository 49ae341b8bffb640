/*
 * Shows the fragment tagged mypoint with the fragement_mypoint layout, chosen before the base
 * onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class MyPointActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("mypoint", R.layout.fragement_mypoint);
        super.onCreate(savedInstanceState);
    }
}
