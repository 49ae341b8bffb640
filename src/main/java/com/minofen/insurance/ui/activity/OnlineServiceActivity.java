/*
 * Shows the fragment tagged ONLINE_SERVICE, passing 0 where other screens pass a layout resource.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class OnlineServiceActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("ONLINE_SERVICE", 0);
        super.onCreate(savedInstanceState);
    }
}
