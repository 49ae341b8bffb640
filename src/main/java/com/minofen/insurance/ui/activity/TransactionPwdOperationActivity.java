/*
 * Opens the FRAGMENT_TRANSACTION_PWD_OPERATION fragment in its own layout, and registers it before
 * the base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class TransactionPwdOperationActivity extends ZAActivityBase {
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		showFragment("FRAGMENT_TRANSACTION_PWD_OPERATION", R.layout.fragment_transaction_pwd_operation);
		super.onCreate(savedInstanceState);
	}
}
