/*
 * Pay center screen: passes the tag "fragment_pay_center" and its layout to showFragment, then
 * runs the base onCreate.
 */
package com.minofen.insurance.module.lending;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class PayCenterActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        showFragment("fragment_pay_center", R.layout.fragment_pay_center);
        super.onCreate(savedInstanceState);
    }
}
