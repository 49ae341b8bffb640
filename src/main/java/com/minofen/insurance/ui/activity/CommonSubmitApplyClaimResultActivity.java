/*
 * Hosts the claim submission result screen by passing its fragment tag and layout argument 0 to
 * showFragment before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

/***
 * 通用提交信息结果
 */
public class CommonSubmitApplyClaimResultActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_COMMON_SUBMIT_APPLY_CLAIM_RESULT", 0);
        super.onCreate(savedInstanceState);
    }
}
