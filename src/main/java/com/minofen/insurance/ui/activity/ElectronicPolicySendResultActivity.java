/*
 * Hosts the electronic policy send result screen by passing its fragment tag and layout argument 0
 * to showFragment before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

/***
 * 电子寄送结果页
 */
public class ElectronicPolicySendResultActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_ELECTRONIC_POLICY_SEND_RESULT", 0);
        super.onCreate(savedInstanceState);
    }
}
