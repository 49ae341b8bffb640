/*
 * Repayment screen for a statement date range passed in the intent. Each onResume loads the bill
 * list through the presenter; the response fills BillSelectAdapter, and showSelectedBillTotals
 * recomputes the totals panel and the repay button from the selected bill. Tapping repay checks
 * the trading password state, then either shows PasswordDialog or routes to identity verification;
 * the dialog's confirm calls submitRepay, whose response opens the result page. selectedBill and
 * tradingPassword carry state from selection and password entry through to submission.
 */
package com.minofen.finance.msh.xianshang.repay;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DecimalUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.finance.R;
import com.minofen.finance.msh.adapter.BillSelectAdapter;
import com.minofen.finance.msh.credit.XianShangBillRequest;
import com.minofen.finance.msh.data.MshRepayInfo;
import com.minofen.finance.msh.data.MshXianShangBillOrderListDto;
import com.minofen.finance.msh.data.MshXianShangBillOrderListInfo;
import com.minofen.user.manager.UserManager;
import com.minofen.user.traderpassword.flow.TransPwdNavigator;
import com.minofen.user.ui.custom.PasswordDialog;

import java.util.List;

public class MshXianShangRepaySelectActivity extends BaseActivity implements DataCallback, PasswordDialog.PasswordDialogListener {

	public static final String ACTION_URI = "zaapp://zai.mshxianshang.repayselect";

	@BindView(R.id.tv_pop_amount)
	TextView tv_pop_amount;

	@BindView(R.id.tv_amount)
	TextView tv_amount;

	@BindView(R.id.tv_money_flag)
	TextView tv_money_flag;

	@BindView(R.id.tv_base_amount)
	TextView tv_base_amount;

	@BindView(R.id.tv_interest)
	TextView tv_interest;

	@BindView(R.id.fuwu_text)
	TextView tv_fuwu_txt;

	@BindView(R.id.tv_service_pay)
	TextView tv_service_pay;

	@BindView(R.id.tv_penalty)
	TextView tv_penalty;

	@BindView(R.id.tv_amount_tips)
	TextView tv_amount_tips;

	@BindView(R.id.ll_detail)
	LinearLayout ll_detail;

	@BindView(R.id.ll_repay_list)
	LinearLayout ll_repay_list;

	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	@BindView(R.id.iv_detail_icon)
	ImageView iv_detail_icon;

	@BindView(R.id.rl_pop_detail)
	RelativeLayout rl_pop_detail;

	@BindView(R.id.netErrorView)
	View netErrorView;

	@BindView(R.id.btn_repay)
	Button btn_repay;

	@BindView(R.id.rl_bottom)
	RelativeLayout rl_bottom;

	BillSelectAdapter billAdapter;

	/**
	 * Request ids passed to the presenter and echoed back to onDataBack, which uses them to choose
	 * between the bill-list and repayment handlers.
	 */
	final int REQUEST_BILL_LIST = 1001;
	final int REQUEST_REPAY = 1002;

	/**
	 * Set only in showSelectedBillTotals, to the first bill with isSelect true; it is not reset
	 * when no bill is selected, so it keeps the last selection.
	 */
	MshXianShangBillOrderListDto selectedBill;

	/**
	 * Updated on each onPasswordInput call and read by submitRepay; onConfirm does not use its own
	 * password argument.
	 */
	String tradingPassword;
	PasswordDialog passwordDialog;
	private String dateFrom;
	private String dateTo;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_msh_xianshang_repay_select;
	}

	@Override
	protected BasePresenter createPresenter() {
		return initActivity();
	}

	@Override
	protected void initIntent() {
		super.initIntent();
		// These two extras are passed unchanged to every loadBillList call, from onResume and from
		// the error view.
		dateFrom = getIntent().getStringExtra("MSH_REPAY_SELECT_STMTDATEFROM");
		dateTo = getIntent().getStringExtra("MSH_REPAY_SELECT_STMTDATETO");
	}

	@Override
	protected void initView() {
		showTitle("还款");
		LinearLayoutManager manager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(manager);
		billAdapter = new BillSelectAdapter(this);
		// Item taps go through toggleBillSelect, which keeps at most one bill selected.
		billAdapter.setListener(new BillSelectAdapter.SelectListener() {
			@Override
			public void onItemClick(int position, MshXianShangBillOrderListDto item) {
				toggleBillSelect(position);
			}
		});

		recyclerView.setAdapter(billAdapter);
		passwordDialog = new PasswordDialog(this);
		passwordDialog.setListener(this);
	}

	@Override
	protected void initData() {

	}

	@OnClick({R.id.ll_detail, R.id.rl_pop_detail, R.id.btn_repay, R.id.netErrorView})
	void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ll_detail) {
			// ll_detail toggles the breakdown popup and swaps the arrow icon, while tapping the
			// popup itself only closes it.
			if (rl_pop_detail.getVisibility() == View.GONE) {
				rl_pop_detail.setVisibility(View.VISIBLE);
				iv_detail_icon.setImageResource(R.drawable.detail_icon);
			} else {
				rl_pop_detail.setVisibility(View.GONE);
				iv_detail_icon.setImageResource(R.drawable.detail_icon_down);
			}
		} else if (id == R.id.rl_pop_detail) {
			rl_pop_detail.setVisibility(View.GONE);
		} else if (id == R.id.btn_repay) {
			// Repay starts only when tv_amount has text. showSelectedBillTotals also makes the button
			// unclickable while the total is zero.
			if (!TextUtils.isEmpty(tv_amount.getText().toString())) {
				verifyTradingPassword();
			}
		} else if (id == R.id.netErrorView) {
			// Retries the bill list with the same date range.
			loadBillList(dateFrom, dateTo);
		}
	}

	@Override
	public void onClickFrogetTransPw(View v) {
		if (passwordDialog != null) {
			passwordDialog.dismiss();
		}
		openResetPassword();
	}

	@Override
	public void onDataBack(int requestId, Object data) {
		hideProgress();

		if (data != null) {
			// Null data is ignored for both requests, leaving the list and totals unchanged apart
			// from the hidden progress.
			if (requestId == REQUEST_BILL_LIST) {
				MshXianShangBillOrderListInfo dataInfo = (MshXianShangBillOrderListInfo) data;
				handleBillList(dataInfo);
			} else if (requestId == REQUEST_REPAY) {
				MshRepayInfo repayInfo = (MshRepayInfo) data;
				gotoRepayResult(repayInfo);
			}
		}
	}

	@Override
	public void onNoData(int requestId, ResponseBase response) {
		hideProgress();
		// A failure of either request is reported only as a toast of returnMsg; no view is reset.
		ToastUtil.showToastIfNotEmpty(response.returnMsg);
	}

	@Override
	public void onPasswordChange(String mode) {

	}

	@Override
	public void onPasswordInput(String password) {
		tradingPassword = password;
	}

	@Override
	public void onConfirm(View v, String password) {
		submitRepay();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loading on every resume, not once in initData, refreshes the bills each time the screen
		// comes back to the foreground, such as after the result page or the password flow.
		loadBillList(dateFrom, dateTo);
	}

	private void showSelectedBillTotals() {

		// Only the first selected bill counts, because the loop breaks after it and
		// toggleBillSelect allows one selection from taps. With no selection all five totals stay
		// 0, every label shows the formatted 0 and the repay button is disabled.
		List<MshXianShangBillOrderListDto> billList = billAdapter.getItems();

		double totalPayment = 0;
		double currentPrincipal = 0;
		double currentDemurrage = 0;
		double currentInterest = 0;
		double currentPoundage = 0;

		for (MshXianShangBillOrderListDto dto : billList) {
			if (dto.isSelect) {

				selectedBill = dto;
				String tp = dto.totalPayment;
				String cp = dto.currentPrincipal;
				String ct = dto.currentDemurrage;
				String ci = dto.currentInterest;
				String cg = dto.currentPoundage;

				try {
					// Each field is added to 0 through DecimalUtil.add on strings. If a call
					// throws, the fields before it keep their values and the rest stay 0.
					totalPayment = DecimalUtil.add(String.valueOf(totalPayment), tp);
					currentPrincipal = DecimalUtil.add(String.valueOf(currentPrincipal), cp);
					currentDemurrage = DecimalUtil.add(String.valueOf(currentDemurrage), ct);
					currentInterest = DecimalUtil.add(String.valueOf(currentInterest), ci);
					currentPoundage = DecimalUtil.add(String.valueOf(currentPoundage), cg);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}

		tv_amount.setText(DecimalUtil.format(totalPayment, 2));
		tv_pop_amount.setText(DecimalUtil.format(totalPayment, 2));
		tv_base_amount.setText(DecimalUtil.format(currentPrincipal, 2));

		tv_penalty.setText(DecimalUtil.format(currentDemurrage, 2));
		tv_interest.setText(DecimalUtil.format(currentInterest, 2));
		tv_service_pay.setText(DecimalUtil.format(currentPoundage, 2));

		tv_amount_tips.setVisibility(View.VISIBLE);
		tv_money_flag.setVisibility(View.VISIBLE);

		// A selected bill whose totalPayment is 0 disables the button just as having no selection
		// does.
		if (totalPayment == 0) {
			btn_repay.setClickable(false);
			btn_repay.setBackgroundResource(R.drawable.bg_btn_disable);
		} else {
			btn_repay.setClickable(true);
			btn_repay.setBackgroundResource(R.drawable.bg_button_repay);
		}
	}

	private void openResetPassword() {
		TransPwdNavigator navigator = new TransPwdNavigator(this);
		String mode = "1";
		navigator.routeVerification(new Bundle(), mode, new JumpCallback());
	}

	private void verifyTradingPassword() {
		// Only state "1" opens the dialog; any other value routes through
		// TransPwdNavigator.verifyIdentityOnly with mode 1, and no repayment is submitted from
		// this tap. clearInput runs after show so each attempt starts with empty input.
		if (UserManager.getInstance().getUserData().accountInfo.tradingPasswdState.equals("1")) {
			passwordDialog.show();
			passwordDialog.clearInput();
		} else {
			TransPwdNavigator navigator = new TransPwdNavigator(this);
			String mode = "1";
			navigator.verifyIdentityOnly(mode, new Bundle(), new JumpCallback());
		}
	}

	private void submitRepay() {
		// All four values are needed for the request; if any is missing, the method returns
		// silently with the dialog still open.
		if (selectedBill == null || tradingPassword == null || TextUtils.isEmpty(selectedBill.statementNo)
				|| TextUtils.isEmpty(selectedBill.totalPayment)) {
			return;
		}

		showProgress();
		passwordDialog.dismiss();
		((XianShangBillRequest) presenter).submitRepay(REQUEST_REPAY, selectedBill.statementNo, selectedBill.totalPayment, tradingPassword, this);
	}

	private void toggleBillSelect(int position) {
		List<MshXianShangBillOrderListDto> billList = billAdapter.getItems();

		// Positions outside the current list are ignored.
		if (billList != null && billList.size() > position) {
			MshXianShangBillOrderListDto item = billList.get(position);
			//一次只能选择一笔
			for (int i = 0; i < billList.size(); i++) {
				// Example: with three bills and bill 0 selected, tapping bill 1 sets it true and
				// clears bill 0; tapping bill 1 again clears it, leaving none selected.
				MshXianShangBillOrderListDto dto = billList.get(i);
				if (position == i) {
					dto.isSelect = !dto.isSelect;
				} else {
					dto.isSelect = false;
				}
			}
			refreshBillSelection();
		}
	}

	private void gotoRepayResult(MshRepayInfo repayInfo) {
		Bundle bundle = new Bundle();

		if (repayInfo != null) {
			// A null repayInfo leaves MSH_MODE out, so the result page matches none of its status
			// branches.
			bundle.putString("MSH_MODE", repayInfo.status);
		}
		if (selectedBill != null && selectedBill.totalPayment != null) {
			// The amount passed on is the selected bill's totalPayment string as sent to the
			// server, not the formatted label.
			bundle.putString("MSH_repay_money_count", selectedBill.totalPayment);
		}

		new Router().navigate(this, MshXianShangRepayResultActivity.ACTION_URI, bundle);
	}

	private void handleBillList(MshXianShangBillOrderListInfo dataInfo) {
		if (dataInfo != null) {
			if (dataInfo.billList != null) {
				// A null billList keeps the adapter's previous items, but the totals are still
				// recomputed from them.
				billAdapter.setItems(dataInfo.billList);
			}
		}

		showSelectedBillTotals();
	}

	protected XianShangBillRequest initActivity() {
		return new XianShangBillRequest();
	}

	private void loadBillList(String dateFrom, String dateTo) {
		// The progress shown here is hidden by onDataBack or onNoData when this request answers.
		showProgress();
		((XianShangBillRequest) presenter).fetchXianShangBillOrderList(REQUEST_BILL_LIST, "1", "100", dateFrom, dateTo, "1", "", this);
	}

	private void refreshBillSelection() {
		// The adapter is redrawn before the totals so the item selection and the totals panel
		// reflect the same isSelect flags.
		billAdapter.notifyDataSetChanged();
		showSelectedBillTotals();
	}
}
