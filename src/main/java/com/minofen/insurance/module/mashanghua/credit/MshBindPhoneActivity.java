/*
 * Builds its screen by passing the key "MSH_BIND_PHONE" and its own layout resource to the
 * inherited showFragment.
 */
package com.minofen.insurance.module.mashanghua.credit;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * 绑定手机号
 *
 */
public class MshBindPhoneActivity extends ZAActivityBase {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // This runs before super.onCreate, so the base activity gets the key and layout before its
        // own setup.
        showFragment("MSH_BIND_PHONE", R.layout.activity_msh_bind_phone);
        super.onCreate(savedInstanceState);
    }
}
