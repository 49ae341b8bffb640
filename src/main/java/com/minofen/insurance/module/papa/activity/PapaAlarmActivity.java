/*
 * Opens a Papa helper screen by showing the fragment keyed FRAGMENT_PAPA_ALARM_GUARANTEE with
 * argument 0 before the base onCreate runs.
 */
package com.minofen.insurance.module.papa.activity;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * Papa助手
 */
public class PapaAlarmActivity extends ZAActivityBase{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_PAPA_ALARM_GUARANTEE", 0);
        super.onCreate(savedInstanceState);
    }
}
