/*
 * Shows the "third_part_register" fragment with the fragment_third_part_reg layout and reports the
 * base toolbar as disabled.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class ThirdPartRegisterActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("third_part_register", R.layout.fragment_third_part_reg);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

}
