/*
 * Hosts the "all my services" screen by passing its fragment tag and fragment_my_all_service
 * layout to showFragment before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class MyAllServiceActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("my_all_service_fragment",R.layout.fragment_my_all_service);
        super.onCreate(savedInstanceState);
    }
}
