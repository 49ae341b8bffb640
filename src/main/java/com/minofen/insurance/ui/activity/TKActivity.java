/*
 * Shows the TK screen: it passes a tag and the fragement_mypoint layout to the base showFragment,
 * then calls the base onCreate.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class TKActivity extends ZAActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		showFragment("TK_FRAGMENT", R.layout.fragement_mypoint);
		super.onCreate(savedInstanceState);
	}

}
