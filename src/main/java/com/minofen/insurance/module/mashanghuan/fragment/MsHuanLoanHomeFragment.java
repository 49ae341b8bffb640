/*
 * Builds the loan home screen on top of CashLoanFragment. onCreateView keeps the bill list, and
 * onActivityCreated sets the title and builds the "more" popup, the bill adapter and the
 * action-bar panels. refreshView fills the inherited views from the inherited creditInfo. The
 * borrow button in onClick checks that same creditInfo before it allows a new loan. Bill-row taps
 * index into the loanRecords copy that refreshView saves. requestCreditSummary replaces the base
 * request with a tagged credit summary request.
 */
package com.minofen.insurance.module.mashanghuan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.BankList.CashLoanCreditRequest;
import com.minofen.insurance.datatransaction.jsonbeans.BankList.RecordeBean;
import com.minofen.insurance.module.borrowmoney.fragment.CashLoanFragment;
import com.minofen.insurance.module.lending.CommonIssueActivity;
import com.minofen.insurance.module.lending.RepayBankCardChangeActivity;
import com.minofen.insurance.module.mashanghuan.activity.MsHuanBorrowMoneyActivity;
import com.minofen.insurance.module.mashanghuan.activity.MsHuanTransactionDetailActivity;
import com.minofen.insurance.module.mashanghuan.activity.MsHuanTransactionRecordActivity;
import com.minofen.insurance.module.mashanghuan.adapter.MsHuanBillListAdapter;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.PackageInfoActivity;
import com.minofen.insurance.ui.activity.ZAMainActivity;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog.OnClickListenerInterface;
import com.minofen.insurance.ui.view.BetterRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MsHuanLoanHomeFragment extends CashLoanFragment implements OnClickListener,MsHuanBillListAdapter.ItemOnlickListener {

	/**
	 * Built once in initPopupWindow during onActivityCreated and shown only from the right
	 * action-bar panel, so it is set before any tap can reach showPopupWindow.
	 */
	PopupWindow popupWindow;
	
	/*
	 *最近账单
	 */
	BetterRecyclerView billRecyclerView;
	MsHuanBillListAdapter billAdapter;
	/**
	 * Holds the list the adapter was last given in refreshView. onItemClick maps adapter positions
	 * back to records through it, so it must stay in step with the adapter.
	 */
	private ArrayList<RecordeBean> loanRecords;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.activity_mshuan_loan_home_layout, null);
		
		billRecyclerView = (BetterRecyclerView)view.findViewById(R.id.mshuan_bill_view_recycle);
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		setActionBarTitle("马上还");
		
		initPopupWindow();
		/*
		 *设置最近账单
		 */
		
		billAdapter = new MsHuanBillListAdapter(getActivity());
		billAdapter.setItemClickListener(this);
		billRecyclerView.setAdapter(billAdapter);
		/*
		 *设置左边栏和右边栏的回调监听
		 */
		BasePanelAdapter leftPanel = new BasePanelAdapter(getActivity(), PanelSide.LEFT);
		leftPanel.addPanel(getResources().getDrawable(R.drawable.back_icon), null);

		BasePanelAdapter rightPanel = new BasePanelAdapter(getActivity(), PanelSide.RIGHT);
		rightPanel.addPanel(null, getResources().getString(R.string.more), getResources().getColor(R.color.topbar_right_clolor));

		// The left panel leaves this screen, choosing the destination by the inherited
		// entrySource, and the right panel opens the popup.
		setActionBarPanel(leftPanel, rightPanel, new BasePanelAdapter.onItemClickListener() {
			
			@Override
			public void onItemClick(PanelSide panelType, BasePanelAdapter parent, View view, int position) {
				if (panelType == PanelSide.LEFT) {
					// "from_app_home" and any unmatched source both go to ZAMainActivity, and only
					// "money_package" differs. In every branch the current activity is finished,
					// so back does not return here.
					if("from_app_home".equals(entrySource)){
						
						Intent intent = new Intent(getActivity(), ZAMainActivity.class);
						startActivity(intent);
						getActivity().finish();
					}else if("money_package".equals(entrySource)){
						
						Intent intent = new Intent(getActivity(), PackageInfoActivity.class);
						// CLEAR_TOP with SINGLE_TOP brings an existing PackageInfoActivity forward
						// and removes activities above it, instead of stacking a new copy.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(intent);
						getActivity().finish();
					}else{
						
						Intent intent = new Intent(getActivity(), ZAMainActivity.class);
						startActivity(intent);
						getActivity().finish();
					}
				}
				else if (panelType == PanelSide.RIGHT) {
					showPopupWindow();
				}
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.cash_loan_gotoquesion){
			startActivity(new Intent(getActivity(), CommonIssueActivity.class));
		}
		else if (viewId == R.id.loan_cash_next && creditInfo != null) {
			// One dialog serves both the have_loan and have_overdue messages. Its content starts
			// as have_loan and is replaced only in the overdue branch. Confirm dismisses it, and
			// cancel, labelled i_know, adds no action here.
			ZAConfirmDialog dialog = new ZAConfirmDialog(getActivity());
			dialog.setContent(getActivity().getString(R.string.have_loan));
			dialog.setListener(new OnClickListenerInterface() {

				@Override
				public void doConfirm() {

					dialog.dismiss();
				}

				@Override
				public void doCancel() {

				}

			});

			dialog.setCancelTextWithColor(getActivity().getString(R.string.i_know), getActivity().getResources().getColor(R.color.minofen_normal_blue_color));

			if (creditInfo != null) {

				// A balance below 1000 blocks borrowing before loan state is checked: "800" shows
				// leas_limit, while "1500" moves on. The balance string must parse as a decimal.
				if (creditInfo.creditBalance != null && new BigDecimal(creditInfo.creditBalance).compareTo(new BigDecimal(1000)) < 0) {
					showResultInfo(getActivity().getString(R.string.leas_limit));
				}
				else {
					// An active loan wins over an overdue one, so with isLoanIn "1" and isOverdue
					// "2" the have_loan dialog shows. MsHuanBorrowMoneyActivity opens with
					// creditInfo as an extra only when neither count is positive (or loanSummary
					// is missing) and the balance is present.
					if (creditInfo.loanSummary != null && creditInfo.loanSummary.isLoanIn != null && Integer.parseInt(creditInfo.loanSummary.isLoanIn) > 0) {
						dialog.attach(getActivity());
						dialog.show();
					}
					else if (creditInfo.loanSummary != null && creditInfo.loanSummary.isOverdue != null && Integer.parseInt(creditInfo.loanSummary.isOverdue) > 0) {
						dialog.setContent(getActivity().getString(R.string.have_overdue));
						dialog.attach(getActivity());
						dialog.show();
					}
					else if (creditInfo != null && creditInfo.creditBalance != null) {
						startActivity(new Intent(getActivity(), MsHuanBorrowMoneyActivity.class).putExtra("creditInfo", creditInfo));
					}
				}
			}

		}

	}
	
	/**
	 * Each creditInfo field is copied only when present, so a missing field leaves the view's
	 * previous text.
	 */
	@Override
	protected void refreshView() {

		if (creditInfo != null) {
			if (creditInfo.creditBalance != null) {
				borrowMoneyCount.setText(creditInfo.creditBalance);
			}
			if (creditInfo.creditAmount != null) {
				canLoanCashSumCount.setText(creditInfo.creditAmount);
			}
			if (creditInfo.dayRate != null) {
				loanCashDailyRate.setText(creditInfo.dayRate);
			}
			if (creditInfo.dayRateDesc != null) {
				loanCashRateSubTitle.setText(creditInfo.dayRateDesc);
			}

			// The base layout's repay section and its divider are always hidden on this screen.
			repayLayout.setVisibility(View.GONE);
			lineViewCanGone.setVisibility(View.GONE);
			if (creditInfo != null && creditInfo.loanRecordList != null) {

				loanRecords = creditInfo.loanRecordList;
				// An empty or missing record list hides the bill list. A non-empty one goes to
				// billAdapter, which is created in onActivityCreated and must exist before this
				// branch runs.
				if (loanRecords.size() > 0) {
					billRecyclerView.setVisibility(View.VISIBLE);
					billAdapter.setRecords(loanRecords);
				}
				else {
					billRecyclerView.setVisibility(View.GONE);
				}

			}
			else {
				billRecyclerView.setVisibility(View.GONE);
			}

		}
	}
	
	
	/*
	 *PopupWindow
	 */
	
	private void showPopupWindow() {
		// Anchored at the bottom of the activity's mshuan_activity_layout view. Since the popup is
		// MATCH_PARENT both ways, it covers the whole window.
		popupWindow.showAtLocation((View) getActivity().findViewById(R.id.mshuan_activity_layout), Gravity.BOTTOM, 0, 0);
	}
	
	private void initPopupWindow(){
		popupWindow = new PopupWindow();
		View popView = LayoutInflater.from(getContext()).inflate(R.layout.resetpasswordsec_popwindow_layout, null);
		popupWindow.setContentView(popView);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.MATCH_PARENT);
		// Option rows are inflated from one item layout and appended to this group in order: bank
		// card management first, transaction records second. Each row starts its activity and then
		// dismisses the popup.
		ViewGroup group = (ViewGroup) popView.findViewById(R.id.resetpassowordsec_group);
		TextView cancelText = (TextView) popView.findViewById(R.id.reset_password_cancle_txt);
		/*
		 *添加选择按钮
		 */
		View v1 = LayoutInflater.from(getContext()).inflate(R.layout.item_resetpasswordsec_popwindow, null);
		((TextView)v1.findViewById(R.id.tv_popwindow_restpasswordsec_item)).setText("还款银行卡管理");
		group.addView(v1);
		v1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
					getActivity().startActivity(new Intent(getActivity(), RepayBankCardChangeActivity.class));
					popupWindow.dismiss();
			}
		});
		View v2 = LayoutInflater.from(getContext()).inflate(R.layout.item_resetpasswordsec_popwindow, null);
		((TextView)v2.findViewById(R.id.tv_popwindow_restpasswordsec_item)).setText("交易记录");
		group.addView(v2);
		v2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				getActivity().startActivity(new Intent(getActivity(), MsHuanTransactionRecordActivity.class));
				popupWindow.dismiss();
			}
		});
		cancelText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				popupWindow.dismiss();
			}
		});
	}


	@Override
	public void onItemClick(int postion) {
		// Checks against the saved loanRecords, so a position past the list's end is ignored, and
		// a record without a payOrderNo opens nothing.
		if (loanRecords != null && postion < loanRecords.size()) {

			RecordeBean record = loanRecords.get(postion);
			if (record != null && !TextUtils.isEmpty(record.payOrderNo)) {
				Intent intent = new Intent(getContext(), MsHuanTransactionDetailActivity.class);
				// MsHuanRepayResultFragment passes the order number to the detail screen under
				// this same key.
				intent.putExtra("KEY_PAY_ORDER_NO", record.payOrderNo);
				startActivity(intent);
			}
		}
	}
	
	@Override
	protected void requestCreditSummary() {
		CashLoanCreditRequest creditRequest = new CashLoanCreditRequest();
		// The tag marks the response as a credit summary. The request goes through the
		// ServiceManager singleton with the same "YEDC2" code the other requests in these
		// fragments use.
		creditRequest.tag = "cash_loan_credit";
		ServiceManager.getInstance().sendRequest(creditRequest, "YEDC2");
	}
}
