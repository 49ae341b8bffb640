/*
 * Opens the car insurance screen by asking the base activity to show "CARINSURANCE_FRAGMENT",
 * before super.onCreate runs.
 */
package com.minofen.insurance.module.carinsurance;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

public class CarInsuranceActivity extends ZAActivityBase {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		showFragment("CARINSURANCE_FRAGMENT", 0);
		super.onCreate(savedInstanceState);			
	}
	

}
