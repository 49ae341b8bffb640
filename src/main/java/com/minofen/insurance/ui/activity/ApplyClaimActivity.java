/*
 * Shows the FRAGMENT_APPLY_CLAIM fragment with the fragment_apply_claim layout, requested before
 * the base onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class ApplyClaimActivity extends ZAActivityBase
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		showFragment("FRAGMENT_APPLY_CLAIM",R.layout.fragment_apply_claim);
		super.onCreate(savedInstanceState);
	}
}
