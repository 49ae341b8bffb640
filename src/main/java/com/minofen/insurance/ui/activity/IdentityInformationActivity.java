/*
 * Hosts the screen for adding identity information by passing its fragment tag and layout argument
 * 0 to showFragment.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

/***
 * 补充身份信息
 */
public class IdentityInformationActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("Identity_information", 0);
        super.onCreate(savedInstanceState);
    }
}
