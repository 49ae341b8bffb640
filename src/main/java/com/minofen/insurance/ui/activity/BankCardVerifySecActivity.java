/*
 * Shows the FRAGMENT_BANK_CARD_VERIFY_SEC fragment with the second bank-verify layout, ahead of
 * the base onCreate.
 */
package com.minofen.insurance.ui.activity;

import com.minofen.insurance.R;

public class BankCardVerifySecActivity extends ZAActivityBase
{
	protected void onCreate(android.os.Bundle savedInstanceState)
	{
		showFragment("FRAGMENT_BANK_CARD_VERIFY_SEC", R.layout.fragment_bank_verify_2);
		super.onCreate(savedInstanceState);
	}
}
