package com.minofen.insurance.ui.activity;

import android.os.Bundle;

/**
 * 补偿详情页
 *
 */
public class ClaimDetailActivity extends ZAActivityBase {
		
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
    	// Layout id 0 is passed here, unlike the screens that pass an R.layout id; the call still
    	// precedes super.onCreate.
    	showFragment("CLAIM_DETAIL_FRAGEMENT", 0);
        super.onCreate(savedInstanceState);
    }
}
