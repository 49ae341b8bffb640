/*
 * Opens the BIND_INSURANCE_CARD fragment with 0 as the layout, before the base onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class BindInsuraceCardActivity extends ZAActivityBase
{

	protected void onCreate(Bundle savedInstanceState)
	{
		showFragment("BIND_INSURANCE_CARD",0);
		super.onCreate(savedInstanceState);
	}
}
