/*
 * Shows the FRAGMENT_BANK_CARD_VERIFY fragment with the first bank-verify layout, requested before
 * the base onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class BankCardVerifyActivity extends ZAActivityBase
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		showFragment("FRAGMENT_BANK_CARD_VERIFY",R.layout.fragment_bank_verify_1);
		super.onCreate(savedInstanceState);
	}
}
