/*
 * Hosts phone-based identity verification by passing its fragment tag and
 * fragment_phone_verify_identity layout to showFragment before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class IdentityByPhoneActivity extends ZAActivityBase{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_PHONE_VERIFY_IDENTITY",R.layout.fragment_phone_verify_identity);
        super.onCreate(savedInstanceState);
    }
}
