/*
 * Shows tuiyun_list_fragment with layout 0, chosen before the base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class TuiyunListActivity extends ZAActivityBase{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		showFragment("tuiyun_list_fragment",0);
		super.onCreate(savedInstanceState);
	}
}
