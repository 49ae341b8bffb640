/*
 * Shows walk_fragment with layout -1, chosen before the base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class ZouLuActivity extends ZAActivityBase
{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		showFragment("walk_fragment", -1);
		super.onCreate(savedInstanceState);
	}
}
