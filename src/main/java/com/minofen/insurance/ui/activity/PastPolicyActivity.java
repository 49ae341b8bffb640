/*
 * Shows the fragment tagged FRAGMENT_PAST_POLICY with the fragment_past layout, chosen before the
 * base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class PastPolicyActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_PAST_POLICY", R.layout.fragment_past);
        super.onCreate(savedInstanceState);
    }
}
