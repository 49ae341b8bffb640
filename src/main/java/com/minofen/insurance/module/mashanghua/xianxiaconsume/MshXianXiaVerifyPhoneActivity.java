/*
 * Asks the base activity to show the view identified by MSH_XIANXIA_VERIFY_PHONE with its layout,
 * doing so before the base onCreate runs.
 */
package com.minofen.insurance.module.mashanghua.xianxiaconsume;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class MshXianXiaVerifyPhoneActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("MSH_XIANXIA_VERIFY_PHONE", R.layout.activity_msh_xianxia_verify_phone_layout);
        super.onCreate(savedInstanceState);
    }
}
