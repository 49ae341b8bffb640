/*
 * Activity whose only work is to request the fragment tagged "medal_fragment" with layout
 * fragment_medal, before calling super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class MyMedalActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("medal_fragment", R.layout.fragment_medal);
        super.onCreate(savedInstanceState);
    }
}
