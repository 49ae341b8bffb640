/*
 * Hosts the express company screen through showFragment and keeps an optional default value taken
 * from the launching intent.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class ExpressCompanyActivity extends ZAActivityBase{
    public static final String EXPRESS_DEFAULT_KEY = "key_express_default";

    /**
     * Holds the EXPRESS_DEFAULT_KEY extra, or null if it is absent, and is public so other code
     * can read it.
     */
    public String expressDefault = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("tuiyun_express_fragment", 0);
        if (getIntent() != null) {
            expressDefault = getIntent().getStringExtra(EXPRESS_DEFAULT_KEY);
        }
        super.onCreate(savedInstanceState);
    }
}
