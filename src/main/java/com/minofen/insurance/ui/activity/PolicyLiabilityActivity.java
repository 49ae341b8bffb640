/*
 * Shows the policy liability screen: it passes a tag and layout id 0 to the base showFragment
 * before the base onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class PolicyLiabilityActivity extends ZAActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		showFragment("POLICY_LIABILITY_FRAGMENT", 0);
		super.onCreate(savedInstanceState);
	}

}
