package com.minofen.insurance.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.minofen.insurance.R;

/**
 * The face check of the account security page ("scan_face").
 */
public class ScanFaceActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("scan_face", R.layout.fragment_scan_face);
        super.onCreate(savedInstanceState);
    }

    /** The liveness capture, which the page starts from this activity, answers its page. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getRootFragment().onActivityResult(requestCode, resultCode, data);
    }
}
