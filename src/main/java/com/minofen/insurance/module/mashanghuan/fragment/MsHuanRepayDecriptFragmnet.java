/*
 * Reuses the repayment description screen, only setting the type label to "等本等息" after the base
 * initView runs, and the title to "怎么还".
 */
package com.minofen.insurance.module.mashanghuan.fragment;

import android.os.Bundle;

import com.minofen.insurance.module.borrowmoney.fragment.RepayMentDescriptionFragmet;

public class MsHuanRepayDecriptFragmnet extends RepayMentDescriptionFragmet {

	@Override
	protected void initView() {

		super.initView();
		typeText.setText("等本等息");
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		setActionBarTitle("怎么还");
	}

}
