/*
 * Shows tuiyun_claim_fragment with layout 0, chosen before the base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class TuiyunProcedureActivity extends ZAActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		showFragment("tuiyun_claim_fragment", 0);
		super.onCreate(savedInstanceState);
	}
}
