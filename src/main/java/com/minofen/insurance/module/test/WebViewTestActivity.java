/*
 * Shows the fragment tagged WEBTEST, passing 0 as its layout id, before super.onCreate runs.
 */
package com.minofen.insurance.module.test;

import android.os.Bundle;

import com.minofen.insurance.ui.activity.ZAActivityBase;

public class WebViewTestActivity extends ZAActivityBase {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        showFragment("WEBTEST", 0);
		super.onCreate(savedInstanceState);
	}
}
