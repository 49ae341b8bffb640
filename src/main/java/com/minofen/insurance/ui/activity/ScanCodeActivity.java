/*
 * Shows the "scan_code" fragment and records whether the caller wants only the scan result back.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class ScanCodeActivity extends ZAActivityBase {

    public static final String EXTRA_ONLY_FOR_RESULT = "key_only_for_result";
    public static final String EXTRA_SCAN_RESULT = "key_scan_result";
    public boolean onlyForResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("scan_code", R.layout.fragment_scan_code);
        // Defaults to false when there is no intent or no extra. It is read before super.onCreate,
        // so the flag is already set during base set-up.
        if ( getIntent() != null) {
            onlyForResult = getIntent().getBooleanExtra(EXTRA_ONLY_FOR_RESULT, false);
        }
        super.onCreate(savedInstanceState);
    }
}
