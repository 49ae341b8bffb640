/*
 * Shows the "MY_FRAGMENT_TIGER_LIST" fragment with the fragment_my_tuiyun_list layout, registered
 * before the base class onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

/** 我的保单 -- 退运险列表页
 */
public class TigerClaimListActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("MY_FRAGMENT_TIGER_LIST", R.layout.fragment_my_tuiyun_list);
        super.onCreate(savedInstanceState);
    }
}
