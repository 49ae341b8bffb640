/*
 * Opens the FRAGMENT_BIND_CAR_NUMBER screen, passing 0 as the layout argument before the base
 * onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class BindCarNumberActivity extends ZAActivityBase
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		showFragment("FRAGMENT_BIND_CAR_NUMBER",0);
		super.onCreate(savedInstanceState);
	}
}
