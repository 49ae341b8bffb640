/*
 * Hosts the "file a claim" screen by passing the "mylipei" tag and fragment_my_lipei layout to
 * showFragment before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

/**
 * 我要理赔
 */
public class MyClaimActivity extends ZAActivityBase{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("mylipei", R.layout.fragment_my_lipei);
        super.onCreate(savedInstanceState);
    }
}
