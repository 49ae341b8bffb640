/*
 * Shows the fragment tagged POLICY_RIGHT_FRAGMENT, passing 0 where other screens pass a layout
 * resource.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class PolicyRightActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("POLICY_RIGHT_FRAGMENT", 0);
        super.onCreate(savedInstanceState);
    }
}
