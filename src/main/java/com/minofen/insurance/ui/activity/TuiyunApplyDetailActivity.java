/*
 * Copies the claim id and report number extras from the launching intent into public fields, then
 * shows TUIYUN_APPLY_DETAIL_FRAGMENT with layout 0.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class TuiyunApplyDetailActivity  extends ZAActivityBase {
	
	public static final String KEY_CLAIM_ID = "key_claim_id_tuiyun";
	public static final String KEY_REPORT_NUM = "key_report_num_tuiyun";
	
	/**
	 * Both stay null when the intent lacks the matching extra.
	 */
	public String claimId;
	public String  reportNum;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		if(getIntent() != null){
			claimId = getIntent().getStringExtra(KEY_CLAIM_ID);
			reportNum = getIntent().getStringExtra(KEY_REPORT_NUM);
		}
		showFragment("TUIYUN_APPLY_DETAIL_FRAGMENT", 0);
		super.onCreate(savedInstanceState);
	}
}
