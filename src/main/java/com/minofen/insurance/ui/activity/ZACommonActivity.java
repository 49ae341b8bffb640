/*
 * Shows the fragment named in the fragementName extra with layout -1, or calls
 * supportRootFragment(false) when that extra is empty or missing.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.appbasemodule.StringUtils;

public class ZACommonActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String fragName = getIntent().getStringExtra("fragementName");

        if (!StringUtils.isEmpty(fragName)) {
            showFragment(fragName, -1);
        } else {
            supportRootFragment(false);
        }
        super.onCreate(savedInstanceState);

    }


}
