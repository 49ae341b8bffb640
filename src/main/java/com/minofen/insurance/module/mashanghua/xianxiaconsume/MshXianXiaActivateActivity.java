/*
 * Hosts the activation fragment under the name MSH_XIANXIA_ACTIVATE with its layout, and resizes
 * the window when the soft keyboard appears so the password field stays visible.
 */
package com.minofen.insurance.module.mashanghua.xianxiaconsume;

import android.os.Bundle;
import android.view.WindowManager;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class MshXianXiaActivateActivity extends ZAActivityBase {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		showFragment("MSH_XIANXIA_ACTIVATE", R.layout.activity_msh_xianxia_activate_layout);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		super.onCreate(savedInstanceState);
	}


}
