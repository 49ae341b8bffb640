/*
 * Builds its screen by passing the key "MSH_USER_DETAILS" and its own layout resource to the
 * inherited showFragment.
 */
package com.minofen.insurance.module.mashanghua.credit;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * 用户详情
 */
public class MaSHangHuaUserDetailsActivity extends ZAActivityBase {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // This runs before super.onCreate, so the base activity gets the key and layout before its
        // own setup.
        showFragment("MSH_USER_DETAILS", R.layout.activity_ma_shang_hua_user_details);
        super.onCreate(savedInstanceState);
    }
}
