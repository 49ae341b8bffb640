/*
 * Shows the fragment registered under the travel key, requesting it before the base class's
 * onCreate runs.
 */
package com.minofen.insurance.module.travel.activity;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

public class TravelActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_TRAVEL",0);
        super.onCreate(savedInstanceState);
    }
}
