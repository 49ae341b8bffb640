/*
 * Shows the fragment tagged network_life_fragment with the fragment_network_life layout, chosen
 * before the base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class NetWorkLifeActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("network_life_fragment", R.layout.fragment_network_life);
        super.onCreate(savedInstanceState);
    }
}
