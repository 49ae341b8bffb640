/*
 * Drives the borrow-money screen of this loan module on top of the base borrow fragment. Once
 * views are set up it shows the amount row and sends the credit card list query; clicks then lead
 * to navigation, the repayment-plan calculation or card selection. Server replies reach
 * eventCallback with command ID 3049 and are told apart by the first element of a String[] tag,
 * which updates the card display, the repayment plan or opens the result screen. A forgotten
 * transaction password leads either to bank card verification or to an authentication flow whose
 * onSuccess starts a password flow. Cards chosen elsewhere come back through onActivityResult or
 * onNewIntent.
 */
package com.minofen.insurance.module.mashanghuan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.appbasemodule.AccountNumberUtils;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.BankList;
import com.minofen.insurance.datatransaction.jsonbeans.CashLoan;
import com.minofen.finance.msj.data.CashLoanInfo;
import com.minofen.insurance.datatransaction.jsonbeans.CrditCardInfo;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.module.borrowmoney.RepayMentDescriptionActivity;
import com.minofen.insurance.module.borrowmoney.fragment.BorrowMoneyFragemnt;
import com.minofen.insurance.module.fragment.basicfunction.FunctionConfig;
import com.minofen.insurance.module.fragment.basicfunction.FlowLauncher;
import com.minofen.insurance.module.mashanghua.borrowmoney.adapter.AuthenticationFlowManager;
import com.minofen.insurance.module.mashanghuan.activity.MsHuanAddCreditCardActivity;
import com.minofen.insurance.module.mashanghuan.activity.MsHuanBorrowMoneyActivity;
import com.minofen.insurance.module.mashanghuan.activity.MsHuanBorrowMoneyResultActivity;
import com.minofen.insurance.module.mashanghuan.activity.MsHuanRepayDescriptionActivity;
import com.minofen.insurance.module.mashanghuan.activity.MsHuanSelectCreditCardActivity;
import com.minofen.insurance.ui.activity.BankCardVerifyActivity;
import com.minofen.insurance.ui.activity.ResetPasswordSecActivity;
import com.minofen.insurance.ui.activity.SetTransactionPwdActivity;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONObject;

public class MsHuanBorrowMoneyFragment extends BorrowMoneyFragemnt implements
		AuthenticationFlowManager.RequestAuthentcationFromCallback {

	ImageView gotoImage;
	TextView rightPanelText;
	View mAmountLayout;
	TextView amountText;
	String phoneNumber;
	CrditCardInfo creditCardInfo;
	/**
	 * Sent as the tag of the card list query and compared with tags[0] in eventCallback to
	 * recognise that reply.
	 */
	final String creditListKey = "MSH_BORROWMONEY_CRDIT_CARD_LIST";
	/**
	 * Set just before an authentication flow starts, then passed on as "functon_params" in
	 * onSuccess.
	 */
	String transPwSource;
	/**
	 * Passed as the Constants.FROM extra when the add-card screen opens.
	 */
	final static String selectCardFrom = "SELECT_CARD";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initExtendViews(View views) {
		super.initExtendViews(views);
		mAmountLayout = views.findViewById(R.id.sheng_duo_shao_linearlayout);
		amountText = (TextView) views.findViewById(R.id.shen_duoshao_text);
		rightPanelText = (TextView) views
				.findViewById(R.id.actionbar_right_panel);
		rightPanelText.setText("马上还");

		gotoImage = (ImageView) views.findViewById(R.id.account_receivable_gotoimage);
		mAmountLayout.setVisibility(View.VISIBLE);
		// The card list reply fills creditCardInfo, and clicks on the card row do nothing until it
		// does.
		requestCreditList();
	}

	@Override
	public void onClick(View v) {
		int vID = v.getId();

		if (vID == R.id.go_finish_layout) {
			getActivity().finish();
			return;
		}
		if (vID == R.id.goto_tips) {
			if (urlList != null && urlList.loanAgreeUrl != null) {
				CmsItemNavigator.with(getActivity())
						.open((Object) (urlList.loanAgreeUrl), false).start();
			}
			return;
		}

		if (v.getId() == R.id.borrow_time_layout) {
			showSelectTimePopupView();
			return;
		}

		if (v.getId() == R.id.borrow_money_next) {
			// The calculation runs only when the agreement box is checked and the network type is
			// not -1.
			if (!agree.isChecked()) {
				showResultInfo(getString(R.string.borrow_tips));
				return;
			}
			if (AccountNumberUtils.getNetworkType(
					getContext()) == -1) {
				showResultInfo("网络异常，请稍后再试");
				return;
			}
			handler.post(getCalculateResultRunnable);
			return;
		}

		if (R.id.borrow_money_howto_still_layout == v.getId()) {
			if (isShowEditWin) {
				return;
			}
			// The description screen opens only when no edit window is showing and the amount
			// field is not empty. Text that cannot be parsed is sent as principal 0.
			String borrwString = borrowMoneyCountEdit.getText().toString();
			if (TextUtils.isEmpty(borrwString)) {
				return;
			}

			int borrowMoneyCount = StringUtils.parseInt(borrwString, 0);
			Intent intent = new Intent(getActivity(),
					RepayMentDescriptionActivity.class);
			intent.putExtra("repayPlanCaluate", repayPlanCaluate);
			intent.putExtra("benjin", String.valueOf(borrowMoneyCount));
			startActivity(intent);
			return;
		}

		if (R.id.borrow_layout == v.getId()) {
			dismisSoft(v);
			return;
		}
		if (R.id.show_dialog_img == v.getId()) {
			showTotalCostDialog(getActivity().getResources().getString(
					R.string.total_cost_info));
			return;
		}
		// If creditCardInfo is still null, the click is ignored. With at least one card the
		// selection screen opens. A null or empty list opens the add-card screen instead.
		if (vID == R.id.account_receivable_layout) {
			if (creditCardInfo != null) {

				if (creditCardInfo.creditCardInfos != null) {
					if (creditCardInfo.creditCardInfos.size() > 0) {
						//check credit list
						gotoSelectCreditCard();
						return;
					}

				}

				gotoAddCreditCard();
				return;
			}
		}
	}

	@Override
	protected void gotoRepayMentDescription(int borrowMoneyCount) {
		Intent intent = new Intent(getActivity(),
				MsHuanRepayDescriptionActivity.class);
		intent.putExtra("repayPlanCaluate", repayPlanCaluate);
		intent.putExtra("benjin", String.valueOf(borrowMoneyCount));
		startActivity(intent);
	}

	private void gotoAddCreditCard() {
		startActivity(new Intent(getActivity(),MsHuanAddCreditCardActivity.class).putExtra(Constants.FROM, selectCardFrom));
	}

	private void gotoSelectCreditCard() {
		// Request code 0. onActivityResult does not check the code, so any OK result with the card
		// extras updates the display.
		startActivityForResult(new Intent(getActivity(),
				MsHuanSelectCreditCardActivity.class), 0);
	}

	/**
	 * A missing BANK_NAME or CARD_NUM extra leaves the shown text as it is, because both setters
	 * skip null.
	 */
	public void onNewIntent(android.content.Intent intent) {
		super.onNewIntent(intent);
		String newbankName = intent.getStringExtra("BANK_NAME");
		setBankName(newbankName);
		String newcardNum = intent.getStringExtra("CARD_NUM");
		setBankNum(newcardNum);
	};

	public void onResume() {
		super.onResume();
	};

	private void setBankName(String name) {
		if (name != null) {
			receiveBankName.setText(name);
		}
	}

	/**
	 * Shows only the last four characters in parentheses, e.g. "6222020012345678" becomes
	 * "(5678)". A number of four characters or fewer leaves the previous text.
	 */
	private void setBankNum(String cardNum) {
		if (cardNum != null && cardNum.length() > 4) {
			String tempnum = cardNum.substring(cardNum.length() - 4);
			receiveBankNum.setText("(" + tempnum + ")");
		}
	}

	@Override
	protected void initBorrowRepayBankCountViews() {
		super.initBorrowRepayBankCountViews();
	}

	@Override
	protected void initBorrowLimitViews() {
		// A null or empty balance leaves every limit view untouched. Text that is not a number
		// makes BigDecimal throw NumberFormatException.
		if (!TextUtils.isEmpty(creditInfo.creditBalance)) {
			// intValue truncates toward zero, so "5000.75" becomes 5000. That one value is the
			// shown limit, the seek bar maximum, its starting progress and limitBorrow.
			int limit = new BigDecimal(creditInfo.creditBalance).intValue();
			limitBorrowTxt.setText(String.valueOf(limit));
			int max = new BigDecimal(creditInfo.creditBalance).intValue();
			mySeekBar.setBorrowLimit(max);
			mySeekBar.setProgress(max);
			limitBorrow = max;
		}
	}

	@Override
	protected void requestCaluateData() {
		// Progress is hidden again here on empty input or on an exception. Otherwise it is hidden
		// when the "repayPlanCaluate" reply reaches eventCallback.
		showCalculateProgress(true);
		setCalculateState(0);

		String borrwString = borrowMoneyCountEdit.getText().toString();
		if (TextUtils.isEmpty(borrwString)) {
			showCalculateProgress(false);
			return;
		}
		String calculateMoney = "";
		try {
			// Text that is not a number makes Double.valueOf throw, and the catch below hides the
			// progress.
			calculateMoney = format(Double.valueOf(borrwString));
			String financeProductTermNumber = String.valueOf(periodNum);
			getModuleDataServiceMgr().repayPlanCaluate(calculateMoney, "3",
					financeProductTermNumber, "YEDC2");
		} catch (Exception ex) {
			ex.printStackTrace();
			showCalculateProgress(false);
		}
	}

	@Override
	protected void forgetTransPw() {
		Intent transpwintent;
		UserData userData = getServiceDataMgr().getUserData();
		// An existBankCard value of "1" goes to bank card verification. Any other value, null
		// included, records the source and starts authentication.
		if (userData.getExistBankCard() != null
				&& userData.getExistBankCard().equals("1")) {
			transpwintent = new Intent(getActivity(), BankCardVerifyActivity.class);
			transpwintent.putExtra(Constants.FROM, "MSHUAN_BORROW_MONEY_SET_TRANS_PW");
			startActivity(transpwintent);
		} else {
			transPwSource = "MSHUAN_BORROW_MONEY_SET_TRANS_PW";
			new AuthenticationFlowManager(this,this).startAuthentication();
		}
	}

	@Override
	protected void requestCashLoanData() {
		// Only the first channel debit card is used. If the list is missing, empty or starts with
		// null, no loan request is sent.
		if (creditInfo != null && creditInfo.channelDebitCardInfoList != null
				&& creditInfo.channelDebitCardInfoList.size() > 0
				&& creditInfo.channelDebitCardInfoList.get(0) != null){

			BankList.BankCardInfo channelCard = creditInfo.channelDebitCardInfoList
					.get(0);

			if (channelCard != null) {
				CashLoan bankInfo = null;

				JSONObject jsonObject = new JSONObject();
				bankInfo = new CashLoan();
				// Each field is copied only when it is non-null, so absent fields keep the
				// CashLoan defaults. An exception stops the copying of the fields after it.
				try {
					if (channelCard.bankCardNo != null) {
						bankInfo.cardNo = channelCard.bankCardNo;
						jsonObject.put("cardNo", channelCard.bankCardNo);
					}
					if (channelCard.bankCode != null) {
						bankInfo.bankCode = channelCard.bankCode;
						jsonObject.put("bankCode", channelCard.bankCode);
					}
					if (channelCard.bankName != null) {
						bankInfo.bankName = channelCard.bankName;
						jsonObject.put("bankName", channelCard.bankName);
					}
					if (channelCard.phoneNo != null) {
						bankInfo.phoneNo = channelCard.phoneNo;
						jsonObject.put("phoneNo", channelCard.phoneNo);
					}
					if (channelCard.cardName != null) {
						bankInfo.cardName = channelCard.cardName;
						jsonObject.put("cardName", channelCard.cardName);
					}

				} catch (Exception ex) {
					ex.printStackTrace();
				}

				String borrwString = borrowMoneyCountEdit.getText().toString();
				// An empty amount returns before the progress is shown, so no request goes out.
				if (TextUtils.isEmpty(borrwString)) {
					return;
				}
				String calculateMoney = format(Double
						.valueOf(borrwString));
				String financeProductTermNumber = String.valueOf(periodNum);
				// Hidden again when the "cashLoan" reply reaches eventCallback.
				showProgress(true);
				getModuleDataServiceMgr().cashLoan(passWord, calculateMoney,
						financeProductTermNumber, "3", bankInfo, "YEDC2");

			}
		}
	}

	@Override
	protected void requestCashLoanSuccess(Object object) {
		if(dialog!=null) {
			dialog.dismiss();
		}
		CashLoanInfo cashLoanInfo = (CashLoanInfo) object;
		// The result screen opens only when the reply carries an order number; otherwise the
		// fragment stays as it is.
		if (cashLoanInfo != null && cashLoanInfo.orderNo != null) {
			Intent intent = new Intent(getActivity(),
					MsHuanBorrowMoneyResultActivity.class);
			intent.putExtra("orderNo", cashLoanInfo.orderNo);
			startActivity(intent);
		}

	}

	@Override
	public void queryIdentifyFromList() {
		// Same path as the no-bank-card branch of forgetTransPw: the source is recorded before the
		// flow starts.
		transPwSource = "MSHUAN_BORROW_MONEY_SET_TRANS_PW";
		new AuthenticationFlowManager(this,this).startAuthentication();
	}

	private void showCreditCardInfo(CrditCardInfo creditCardInfo) {
		// Starts in the add-card state with the arrow visible. A non-null first card in the list
		// replaces this with its bank name and last four digits and hides the arrow.
		gotoImage.setVisibility(View.VISIBLE);
		receiveBankNum.setText("添加信用卡");
		CrditCardInfo.CridtCard cridtCard;
		if (creditCardInfo != null
				&& creditCardInfo.creditCardInfos != null) {
			ArrayList<CrditCardInfo.CridtCard> creditCardList = creditCardInfo.creditCardInfos;
			if (creditCardList != null && creditCardList.size() > 0) {
				cridtCard = creditCardList.get(0);
				if (cridtCard != null) {
					gotoImage.setVisibility(View.INVISIBLE);
					setBankName(cridtCard.bankName);
					setBankNum(cridtCard.bankCardNo);
				}
			}
		}
	}

	@Override
	public boolean eventCallback(int commandID, Object tag, int ret_code,
			String ret_msg, Object data) {
		// Replies whose tag is not a String[], or that match no key with command 3049, return
		// false and are left unhandled here.
		if (tag instanceof String[]) {
			String[] tags = (String[]) tag;

			if ("repayPlanCaluate".equals(tags[0])
					&& commandID == 3049
					) {
				showCalculateProgress(false);
				if (ret_code == 0) {
					requestRepayPlanCaluateSuccess(data);
				} else {
					requestPlanPlanCaluateFail(ret_msg);
				}
				return true;
			}

			if ("cashLoan".equals(tags[0]) && commandID == 3049) {
				AppLog.d(" TAGS 0" + tags[0]);
				showProgress(false);
				if (ret_code == 0) {
					requestCashLoanSuccess(data);
				} else if(ret_code == this.TRANSPW_IS_ERROR_CODE || ret_code == this.TRANS_ERROR_TOMORE){
					showTransPwErrorDialog(ret_msg);
				}else{
					showResultInfo(ret_msg);
				}
				return true;
			}
			if (creditListKey.equals(tags[0]) && commandID == 3049
					) {
				showProgress(false);
				if (ret_code == 0) {
					// A success with null data keeps the earlier creditCardInfo, which may still
					// be null.
					if (data != null) {
						creditCardInfo = (CrditCardInfo) data;
						showCreditCardInfo(creditCardInfo);
					}
				} else {
					showResultInfo(ret_msg);
				}
				return true;
			}

		}
		return false;
	}

	@Override
	public void onSuccess(UserIdAuthentication tokenObj) {
		// The phone number is refreshed from user data whenever a result exists. The flow itself
		// starts only when priority is 6 or step is 1 or 4.
		if(tokenObj.getResult()!=null) {

			if(getServiceDataMgr().getUserData()!=null){
				if(getServiceDataMgr().getUserData().getPhoneNumber()!=null){
				}
				phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();

			}

			if(tokenObj.getResult().getPriority()==6 || tokenObj.getResult().getStep() == 1 || tokenObj.getResult().getStep() ==4){

				// Sets the reset-password and set-transaction-password screens between two
				// borrow-money activity entries. The bundle carries the phone number as "account".
				FunctionConfig flow = new FunctionConfig(getActivity(), MsHuanBorrowMoneyActivity.class,
						ResetPasswordSecActivity.class, SetTransactionPwdActivity.class,
						MsHuanBorrowMoneyActivity.class);

				Bundle bundle = new Bundle();
				bundle.putString("account", phoneNumber);
				FlowLauncher.getInstance().setConfig(flow).setBundle(bundle)
						.putParam("functon_params", transPwSource).start();
			}
		}

	}

	@Override
	public void onFail(String msg) {
		showResultInfo(msg);
	}

	@Override
	public void showDialog(boolean isdShow) {
		showProgress(isdShow);

	}
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// The selected card number and bank name are applied only on RESULT_OK with non-null data.
		if(resultCode==Activity.RESULT_OK){
			if(data!=null){
				setBankNum(data.getStringExtra("SELECTD_CARD_NUM"));
				setBankName(data.getStringExtra("SELECTED_BANK_NAME"));
			}
		}
	}

	protected void requestCreditList() {

		// The reply is matched in eventCallback by creditListKey.
		getModuleDataServiceMgrVersion200().queryCreditCardList(creditListKey, "YEDC2");
	}
}
