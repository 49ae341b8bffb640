/*
 * Shows the fragment tagged simple_realname_auth with the
 * fragement_real_name_authentication_simple layout, chosen before the base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class RealNameAuthSimpleActivity extends ZAActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        showFragment("simple_realname_auth", R.layout.fragement_real_name_authentication_simple);

        super.onCreate(savedInstanceState);
    }

}
