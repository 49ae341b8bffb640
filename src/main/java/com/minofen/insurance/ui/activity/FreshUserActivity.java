/*
 * Activity whose only work is to request the fragment tagged "fresh_fragment" with layout
 * fragment_find_v2, before calling super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class FreshUserActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("fresh_fragment", R.layout.fragment_find_v2);
        super.onCreate(savedInstanceState);
    }
}
