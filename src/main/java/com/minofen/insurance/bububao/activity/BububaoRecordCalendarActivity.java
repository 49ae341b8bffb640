/*
 * Calls showFragment with key bububao_record_calendar and 0, and does so before the base onCreate
 * runs.
 */
package com.minofen.insurance.bububao.activity;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

public class BububaoRecordCalendarActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("bububao_record_calendar", 0);
        super.onCreate(savedInstanceState);
    }
}
