/*
 * Requests the FRAGMENT_ZIXUN_TRAVEL fragment through showFragment before the base class's
 * onCreate runs, the same pattern as the travel screen.
 */
package com.minofen.insurance.module.travel.activity;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

public class TravelZiXunActivity extends ZAActivityBase{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_ZIXUN_TRAVEL",0);
        super.onCreate(savedInstanceState);
    }
}
