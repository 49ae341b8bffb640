/*
 * Hosts the claim record page by passing its fragment tag and the shared fragment_my_policy_sub
 * layout to showFragment before super.onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

/** 我的推云-理赔记录页 */
public class MyClaimRecordActivity extends ZAActivityBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("MY_TUIYUN_CLAIM_RECORD_FRAGMENT", R.layout.fragment_my_policy_sub);
        super.onCreate(savedInstanceState);
    }
}
