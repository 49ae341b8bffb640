/*
 * Shows the update_userinfo fragment. If the gotocompelteuserinfo preference is false, it closes
 * at once and sets the preference back to true, so the next open stays.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.appbasemodule.AppSettings;
import com.minofen.insurance.R;

public class ZAUpdateUserInfoActivity extends ZAActivityBase{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("update_userinfo", R.layout.update_userinfo_fragment);
        super.onCreate(savedInstanceState);

        if (!AppSettings.prefs.get("gotocompelteuserinfo", true)) {
            finish();
            AppSettings.prefs.put("gotocompelteuserinfo", true);

        }
    }
}
