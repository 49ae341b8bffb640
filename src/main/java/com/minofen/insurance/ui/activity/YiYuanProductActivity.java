/*
 * Shows the yiyuan_product_list fragment in the fragment_yiyuan_product layout, chosen before the
 * base onCreate runs.
 */
package com.minofen.insurance.ui.activity;

import android.os.Bundle;

import com.minofen.insurance.R;

public class YiYuanProductActivity extends ZAActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		showFragment("yiyuan_product_list", R.layout.fragment_yiyuan_product);
		super.onCreate(savedInstanceState);
	}
}
