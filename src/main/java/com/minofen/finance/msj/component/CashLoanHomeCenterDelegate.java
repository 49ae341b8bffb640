/*
 * Declares the bound views of a cash-loan home section: repayment info, borrow and total limits,
 * rate labels, valid amount and the repay layouts. onResponse ignores its data, so this class
 * writes nothing into these views itself and only holds the fields that binding fills.
 */
package com.minofen.finance.msj.component;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.network.ResponseBase;
import com.minofen.finance.R;

public class CashLoanHomeCenterDelegate extends BaseDelegate {
    /**
     * Fields stay non-private because a ButterKnife binding assigns them directly.
     */
    @BindView(R.id.repay_money_info)
    TextView repay_money_info;
    @BindView(R.id.borrow_limit_txt)
    TextView borrowLimitTxt;
    @BindView(R.id.rate_stub_txt)
    TextView rateStubTxt;
    @BindView(R.id.sum_limit_txt)
    TextView sumLimitTxt;
    @BindView(R.id.valid_amount)
    TextView tvValidAmount;
    @BindView(R.id.rate_title)
    TextView rateTitle;
    @BindView(R.id.rate_txt)
    TextView rateTxt;
    @BindView(R.id.goto_repay_layout)
    View goto_repay_layout;
    @BindView(R.id.cash_loan_repay_layout)
    View cash_loan_repay_layout;
    @BindView(R.id.shoudle_repay)
    TextView shoudleRepay;

    @BindView(R.id.line_view_can_gone)
    View line_view_can_gone;

    public CashLoanHomeCenterDelegate(BaseActivity presenter, View layout) {
        super(presenter, layout);
    }

    /**
     * Leaves the views unchanged whatever response arrives.
     */
    @Override
    public void onResponse(ResponseBase data) {
    }
}
