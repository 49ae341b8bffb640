/*
 * Shows MY_CLAIM_APPLY_FRAGMENT with layout 0 through the base fragment setup.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class TuiyunClaimApplyActivity extends ZAActivityBase{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		showFragment("MY_CLAIM_APPLY_FRAGMENT",0);
		super.onCreate(savedInstanceState);
	}
}
