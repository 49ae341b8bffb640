/*
 * Hosts the HorseHeadSayInsurance screen by passing its fragment tag and matching layout to
 * showFragment before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class HorseHeadSayInsuranceActivity extends ZAActivityBase {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_HORSE_HEAD_SAY_INSURANCE", R.layout.fragment_horsehead_say_insurance);
        super.onCreate(savedInstanceState);
    }
}
