/*
 * Full-screen activity that asks its base class to show the fragment tagged "app_frist_start" with
 * the app_frist_start_fragment layout.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class AppFristStartActivity extends ZAActivityBase {
		
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		setActivityFullScreen();
   	
    	// The fragment is chosen before super.onCreate runs.
    	showFragment("app_frist_start", R.layout.app_frist_start_fragment);
        super.onCreate(savedInstanceState);
    }
}
