/*
 * Shows the fragment tagged recipient_address_fragment with the fragment_recipient_address layout,
 * chosen before the base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class RecipientAddressActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("recipient_address_fragment", R.layout.fragment_recipient_address);
        super.onCreate(savedInstanceState);
    }
}
