/*
 * Passes the key "msh_scan_code" with layout argument 0 to showFragment, then runs the base
 * onCreate.
 */
package com.minofen.insurance.module.mashanghua;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * 扫一扫
 */

public class MshScanCodeActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("msh_scan_code", 0);
        super.onCreate(savedInstanceState);
    }
}
