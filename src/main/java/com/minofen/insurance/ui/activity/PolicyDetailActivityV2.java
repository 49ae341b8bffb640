/*
 * Shows the fragment tagged MY_POLICY_DETAIL_FRAGMENT, passing 0 where other screens pass a layout
 * resource.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class PolicyDetailActivityV2 extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("MY_POLICY_DETAIL_FRAGMENT", 0);
        super.onCreate(savedInstanceState);
    }
}
