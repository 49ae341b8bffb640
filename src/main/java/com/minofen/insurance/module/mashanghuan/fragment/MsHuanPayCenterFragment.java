/*
 * Supplies the repayment hooks of PayCenterFragment for this module. gotoRepay sends the repay
 * request, and gotoRepayResult forwards the outcome with bank and order details to
 * MsHuanRepayResultActivity. forgetTransPw routes a forgotten trading password either to bank card
 * verification or through an identity check. For that check the fragment is both the
 * AuthenticationFlowManager's host and its callback, so onSuccess, onFail and showDialog here
 * receive its outcome and progress.
 */
package com.minofen.insurance.module.mashanghuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.RepayBean.RepayRequest;
import com.minofen.insurance.datatransaction.jsonbeans.RepayBean.RepayResultResponse;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.module.fragment.basicfunction.FunctionConfig;
import com.minofen.insurance.module.fragment.basicfunction.FlowLauncher;
import com.minofen.insurance.module.lending.fragment.PayCenterFragment;
import com.minofen.insurance.module.mashanghua.borrowmoney.MshPayConfirmActivity;
import com.minofen.insurance.module.mashanghua.borrowmoney.adapter.AuthenticationFlowManager;
import com.minofen.insurance.module.mashanghua.borrowmoney.adapter.AuthenticationFlowManager.RequestAuthentcationFromCallback;
import com.minofen.insurance.module.mashanghuan.activity.MsHuanRepayResultActivity;
import com.minofen.insurance.ui.activity.BankCardVerifyActivity;
import com.minofen.insurance.ui.activity.ResetPasswordSecActivity;
import com.minofen.insurance.ui.activity.SetTransactionPwdActivity;

public class MsHuanPayCenterFragment extends PayCenterFragment implements RequestAuthentcationFromCallback{
	
	
	/**
	 * Set in forgetTransPw before authentication starts, and read in onSuccess when the reset flow
	 * is launched.
	 */
	String functionParam;
	
	@Override
	protected void gotoRepay(String password) {
		
		// An empty password only shows a toast, and no request or progress indicator is started.
		if (TextUtils.isEmpty(password)) {
			Toast.makeText(getContext(), "请输入交易密码", Toast.LENGTH_SHORT).show();
		}
		else {
			showProgress(true);

			RepayRequest repayRequest = new RepayRequest();
			repayRequest.setTradingPassword(password);
			repayRequest.setPayOrderNo(payOrderNo);
			// payOrderNo and stages are inherited from the base pay screen, and the request is
			// sent under the inherited logTag.
			repayRequest.setBillList(stages);
			getModuleDataServiceMgr().requestRepay(logTag, repayRequest, "YEDC2");
		}
	}
	
	@Override
	protected void gotoRepayResult(RepayResultResponse repayResultResponse) {

		Intent intent = new Intent(getContext(), MsHuanRepayResultActivity.class);
		intent.putExtra("repay_result", repayResultResponse);
		intent.putExtra("bank_code", bankCode);
		intent.putExtra("bank_name", bankName);
		intent.putExtra("repay_order_no", payOrderNo);
		startActivity(intent);
	}
	
	@Override
	protected void forgetTransPw() {
		UserData userData = getServiceDataMgr().getUserData();
		// Only the exact value "1" takes the bank card verification path. Null or any other value
		// falls through to the authentication flow.
		if (userData.getExistBankCard() != null && userData.getExistBankCard().equals("1")) {
			
			Intent intent = new Intent(getActivity() , BankCardVerifyActivity.class);
			intent.putExtra(Constants.FROM, "MSHUAN_PAY_SELECT_FORGET_TRANS_PW");
			startActivity(intent);
		}
		else {
			functionParam = "MSHUAN_PAY_SELECT_FORGET_TRANS_PW";
			AuthenticationFlowManager manager = new AuthenticationFlowManager(this, this);
			manager.startAuthentication();
		}
	}
	
	@Override
	public void onSuccess(UserIdAuthentication userIDAuthentication) {
		if (null != userIDAuthentication.getResult()) {

			String userPhoneNumber = "";
			if (null != getServiceDataMgr().getUserData()) {
				userPhoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
			}

			// Priority 6, or step 1 or 4, launches the reset flow with the user's phone as
			// "account" and functionParam under "functon_params". Step 3 and all other results do
			// nothing. Missing user data leaves the account as an empty string.
			if (userIDAuthentication.getResult().getPriority() == 6 || userIDAuthentication.getResult().getStep() == 1 || userIDAuthentication.getResult().getStep() == 4) {

				FunctionConfig cer = new FunctionConfig(this.getActivity(), MshPayConfirmActivity.class, ResetPasswordSecActivity.class, SetTransactionPwdActivity.class,
						MshPayConfirmActivity.class);
				Bundle b = new Bundle();
				b.putString("account", userPhoneNumber);
				FlowLauncher.getInstance().setConfig(cer)
				.setBundle(b)				
				.putParam("functon_params", functionParam).start();
			}
			else if (userIDAuthentication.getResult().getStep() == 3) {
			}
		}
	}

	@Override
	public void onFail(String retrnMsg) {
		// Failure text from the authentication flow is shown unchanged.
		showResultInfo(retrnMsg);
	}

	@Override
	public void showDialog(boolean isNeedShow) {
		showProgress(isNeedShow);
	}
}
