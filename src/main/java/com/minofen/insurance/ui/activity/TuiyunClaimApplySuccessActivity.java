/*
 * Shows the FRAGMENT_TUIYUN_CLAIM_APPLY_SUCCESS fragment with layout 0, chosen before the base
 * onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class TuiyunClaimApplySuccessActivity extends ZAActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		showFragment("FRAGMENT_TUIYUN_CLAIM_APPLY_SUCCESS", 0);
		super.onCreate(savedInstanceState);
	}

}
