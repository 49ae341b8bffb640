/*
 * Shows the outcome of a loan order: it requests the cash loan result for orderNo, and its two
 * buttons lead to other screens according to orderStatus.
 */
package com.minofen.insurance.module.mashanghuan.fragment;

import android.content.Intent;

import com.minofen.insurance.module.borrowmoney.fragment.BorrowMoneyResultFragment;
import com.minofen.insurance.module.mashanghuan.activity.MsHuanLoanHomeActivity;
import com.minofen.insurance.module.mashanghuan.activity.MsHuanTransactionDetailActivity;

public class MsHuanBorrowMoneyResultFragment extends BorrowMoneyResultFragment {

	@Override
	protected void requestCashLoanResult() {
		showProgress(true);
		getModuleDataServiceMgr().requestCashLoanResult(orderNo, "YEDC2");
	}

	@Override
	protected void switchJumpFistBtn() {
		if (orderStatus != null) {
			// For status "5" or "1", this button opens the transaction detail and the second opens
			// the loan home and finishes. For "8", this one opens the loan home and finishes and
			// the second only finishes. Any other status does nothing.
			if (orderStatus.equals("5") || "1".equals(orderStatus)) {
				startActivity(new Intent(getActivity(),
						MsHuanTransactionDetailActivity.class));
			} else if (orderStatus.equals("8")) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), MsHuanLoanHomeActivity.class);
				getActivity().startActivity(intent);
				getActivity().finish();
			}
		}
	}

	@Override
	protected void switchJumpSecBtn() {
		if (orderStatus != null) {
			if (orderStatus.equals("5") || "1".equals(orderStatus)) {
				startActivity(new Intent(getActivity(),
						MsHuanLoanHomeActivity.class));
				getActivity().finish();
			} else if (orderStatus.equals("8")) {
				getActivity().finish();
			}

		}
	}
}
