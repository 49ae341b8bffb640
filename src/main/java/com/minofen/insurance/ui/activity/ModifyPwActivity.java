/*
 * Hosts the change-password screen by passing the "user_center_m_pw" tag and fragment_modify_pw
 * layout to showFragment.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class ModifyPwActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("user_center_m_pw", R.layout.fragment_modify_pw);
        super.onCreate(savedInstanceState);
    }
}
