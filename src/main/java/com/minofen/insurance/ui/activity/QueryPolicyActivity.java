/*
 * Shows the fragment tagged query_policy with the fragment_query_policy layout, chosen before the
 * base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class QueryPolicyActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("query_policy", R.layout.fragment_query_policy);
        super.onCreate(savedInstanceState);
    }
}
