/*
 * Shows the verify_transaction_password fragment with layout 0 before the base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class VerifyTransactionPasswordActivity extends ZAActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		showFragment("verify_transaction_password", 0);
		super.onCreate(savedInstanceState);
	}
	
}
