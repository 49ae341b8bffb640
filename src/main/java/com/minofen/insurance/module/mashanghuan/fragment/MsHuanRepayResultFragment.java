/*
 * Fills the button hooks of RepayResultFragment for the Success, Fail and ReyIng states with this
 * module's screens, and queries the repay result for repayOrderNo.
 */
package com.minofen.insurance.module.mashanghuan.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.minofen.insurance.module.lending.fragment.RepayResultFragment;
import com.minofen.insurance.module.mashanghuan.activity.MsHuanLoanHomeActivity;
import com.minofen.insurance.module.mashanghuan.activity.MsHuanTransactionDetailActivity;

public class MsHuanRepayResultFragment extends RepayResultFragment{
	
	@Override
	protected void Buton1SuccessOnclick() {
		
		// Button 1 in the Success and ReyIng states opens the transaction detail for the same
		// order number.
		Intent intent = new Intent(getActivity(), MsHuanTransactionDetailActivity.class);
		intent.putExtra("KEY_PAY_ORDER_NO", repayOrderNo);
		startActivity(intent);
	}
	@Override
	protected void Buton1FailOnclick() {
		
		Intent intent = new Intent(getActivity(), MsHuanLoanHomeActivity.class);
		// CLEAR_TOP returns to an existing MsHuanLoanHomeActivity and removes screens stacked
		// above it. Button 2 in Success and ReyIng does the same, while button 2 in Fail just
		// finishes.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	@Override
	protected void Buton2SuccessOnclick() {
		Intent intent = new Intent(getActivity(), MsHuanLoanHomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	@Override
	protected void Buton2FailOnclick() {
		getActivity().finish();
	}
	
	@Override
	protected void Buton1ReyIngOnclick() {
		
		Intent intent = new Intent(getActivity(), MsHuanTransactionDetailActivity.class);
		intent.putExtra("KEY_PAY_ORDER_NO", repayOrderNo);
		startActivity(intent);
	}
	
	
	@Override
	protected void Buton2ReyIngOnclick() {
		
		Intent intent = new Intent(getActivity(), MsHuanLoanHomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	@Override
	protected void queryResult() {

		// Without an order number, no query is sent and no progress is shown.
		if (!TextUtils.isEmpty(repayOrderNo)) {
			
			showProgress(true);
			getModuleDataServiceMgr().queryRepayResult(tag, repayOrderNo, "YEDC2");
		}
	}
	
	
	
}
