/*
 * Shows the policy detail screen: it passes a tag and a layout to the base class's showFragment,
 * then calls the base onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class PolicyDetailActivity extends ZAActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		showFragment("policy_Detail", R.layout.fragment_policy_detail);
		super.onCreate(savedInstanceState);
	}

}
