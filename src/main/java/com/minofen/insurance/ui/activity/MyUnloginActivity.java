/*
 * Shows the logged-out screen FRAGMENT_UNLOGIN under a transparent status bar, which is set before
 * the fragment is chosen.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.base.utils.StatusBarHelper;

public class MyUnloginActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setupStatusBar();
        showFragment("FRAGMENT_UNLOGIN", R.layout.fragment_unlogin_layout);
        super.onCreate(savedInstanceState);
    }
    
    private void setupStatusBar() {
        StatusBarHelper.setStatusBarTransparent(this, true);
    }
    
    @Override
    public void onBackPressed() {
        // super.onBackPressed is skipped. Finishing directly lets the exit play activity_close,
        // with no enter animation for the screen beneath.
        finish();
        overridePendingTransition(0, R.anim.activity_close);
    }
}
