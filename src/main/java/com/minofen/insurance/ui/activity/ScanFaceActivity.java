package com.minofen.insurance.ui.activity;

import android.os.Bundle;

/**
 * The face check of the account security page ("scan_face").
 */
public class ScanFaceActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("scan_face", 0);
        super.onCreate(savedInstanceState);
    }
}
