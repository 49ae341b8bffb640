/*
 * Shows the user_register fragment in user_register_layout, chosen before the base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class UserRegisterActivity extends ZAActivityBase{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("user_register",R.layout.user_register_layout);
        super.onCreate(savedInstanceState);
    }
}
