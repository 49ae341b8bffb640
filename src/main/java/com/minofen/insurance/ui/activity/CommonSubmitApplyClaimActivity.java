/*
 * Hosts the common claim submission screen by passing its fragment tag and layout argument 0 to
 * showFragment before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

/***
 * 通用提交信息
 */
public class CommonSubmitApplyClaimActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_COMMON_SUBMIT_APPLY_CLAIM", 0);
        super.onCreate(savedInstanceState);
    }
}
