/*
 * Hosts the bill detail fragment, shown through showFragment under the name
 * MSH_XIANXIA_BILL_DETAIL with its layout, before the base onCreate runs.
 */
package com.minofen.insurance.module.mashanghua.xianxiaconsume;

import android.os.Bundle;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAActivityBase;

public class MshXianXiaBillDetailActivity extends ZAActivityBase {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		showFragment("MSH_XIANXIA_BILL_DETAIL", R.layout.fragment_bill_detail_msh);
		super.onCreate(savedInstanceState);
	}
}
