/*
 * Shows the "set_password" fragment with the fragmnet_set_passwrod layout before the base onCreate
 * runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class SetPwActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("set_password", R.layout.fragmnet_set_passwrod);
        super.onCreate(savedInstanceState);
    }
}
