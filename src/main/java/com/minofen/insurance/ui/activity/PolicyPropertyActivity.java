/*
 * Shows the policy property screen: it passes a tag and layout id 0 to the base showFragment
 * before the base onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class PolicyPropertyActivity extends ZAActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		showFragment("POLICY_PROPERTY_FRAGMENT", 0);
		super.onCreate(savedInstanceState);
	}
}
