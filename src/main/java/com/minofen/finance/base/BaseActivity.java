/*
 * Base activity that removes the window title bar; subclasses must set their content view only
 * after calling super.onCreate.
 */
package com.minofen.finance.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class BaseActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

}
