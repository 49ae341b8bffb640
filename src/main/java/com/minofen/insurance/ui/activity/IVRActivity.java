/*
 * Hosts the IVR screen by passing the "ivr" tag and fragment_ivr layout to showFragment before
 * super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class IVRActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("ivr", R.layout.fragment_ivr);
        super.onCreate(savedInstanceState);
    }
}
