/*
 * Shows the FRAGMENT_BIND_EMAIL fragment with the fragment_bind__email layout, requested before
 * the base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class BindOrModifyEmailActivity extends ZAActivityBase
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		showFragment("FRAGMENT_BIND_EMAIL",R.layout.fragment_bind__email);
		super.onCreate(savedInstanceState);
	}
}
