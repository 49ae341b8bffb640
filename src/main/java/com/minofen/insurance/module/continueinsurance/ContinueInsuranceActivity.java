/*
 * Asks the base activity to show the CONTINUE_INSURANCE fragment with argument 0 before running
 * the base onCreate.
 */
package com.minofen.insurance.module.continueinsurance;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

/**
 * 可续保保单列表Activity
 */
public class ContinueInsuranceActivity extends ZAActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		showFragment("CONTINUE_INSURANCE", 0);
		super.onCreate(savedInstanceState);
	}
}
