/*
 * Hosts the transaction password change screen by passing its fragment tag and layout argument 0
 * to showFragment.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class ModifyTransactionPasswordActivity extends ZAActivityBase{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("MODIFY_transaction_password",0);
        super.onCreate(savedInstanceState);
    }
}
