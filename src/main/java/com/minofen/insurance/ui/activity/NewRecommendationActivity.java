/*
 * Shows the fragment tagged new_recommendation with the fragment_new_recommendation layout, chosen
 * before the base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class NewRecommendationActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("new_recommendation", R.layout.fragment_new_recommendation);
        super.onCreate(savedInstanceState);
    }
}
