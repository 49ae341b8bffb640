/*
 * Hosts the identity authentication screen by passing its fragment tag and layout argument 0 to
 * showFragment.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class IdentityAuthenticationActivity extends ZAActivityBase{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("identitiy_authentication", 0);
        super.onCreate(savedInstanceState);
    }
}
