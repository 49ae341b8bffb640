/*
 * Shows the add-account fragment with its layout before super.onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class AddAccountActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_ADD_ACCOUNT", R.layout.fragment_add_account);
        super.onCreate(savedInstanceState);
    }
}
