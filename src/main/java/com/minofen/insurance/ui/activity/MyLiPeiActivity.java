package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

// MyLipeiActivity
public class MyLiPeiActivity extends ZAActivityBase {
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Same order as the other screens: initActivity first, then super.onCreate.
    	showFragment("mylipei", R.layout.fragment_my_lipei);
        super.onCreate(savedInstanceState);
    }
}
