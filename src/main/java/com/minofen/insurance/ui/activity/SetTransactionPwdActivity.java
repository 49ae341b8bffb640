/*
 * Shows the "FRAGMENT_SET_TRANSACTION_PWD" fragment with the fragment_set_transaction_pwd layout
 * before the base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

/**
 * 设置交易密码页
 */
public class SetTransactionPwdActivity extends ZAActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_SET_TRANSACTION_PWD", R.layout.fragment_set_transaction_pwd);
        super.onCreate(savedInstanceState);
    }
}
