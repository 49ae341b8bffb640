/*
 * Shows the claim_entry_fragment with the fragement_claim_entry layout, requested before the base
 * onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class ClaimEntryActivity extends ZAActivityBase
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		showFragment("claim_entry_fragment",R.layout.fragement_claim_entry);
		super.onCreate(savedInstanceState);
	}

}
