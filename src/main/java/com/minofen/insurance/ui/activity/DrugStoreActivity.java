package com.minofen.insurance.ui.activity;

import android.os.Bundle;

public class DrugStoreActivity extends ZAActivityBase {
		
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		setActivityFullScreen();
    	// Like ClaimDetailActivity this passes layout id 0, after full-screen mode is set and
    	// before super.onCreate.
    	showFragment("DRUGSTORE_FRAGMENT", 0);
        super.onCreate(savedInstanceState);
    }
}
