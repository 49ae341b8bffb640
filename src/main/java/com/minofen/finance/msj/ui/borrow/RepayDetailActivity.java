/*
 * Shows the details and status of one loan identified by the "repay_order_no" intent extra.
 * initData reads that number and asks the RepayRequest presenter for the detail; onDataBack stores
 * the returned repayment and showRepayDetail fills the order, amount, interest, stage count, bank
 * and bill list. The loan status code picks the status image and whether the bill list section is
 * visible, and currentRepaid decides whether the repay button is active. The repay button routes
 * to a repay-selection screen with the same order number.
 */
package com.minofen.finance.msj.ui.borrow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtil;
import com.minofen.finance.R;
import com.minofen.finance.msj.request.RepayRequest;
import com.minofen.finance.msj.component.BillListView;
import com.minofen.finance.msj.data.MsjRepayDetailInfo;
import com.minofen.finance.msj.data.MsjRepayListStageSelectDto;
import com.minofen.finance.msj.data.RepayDetailEntity;

import java.util.List;

public class RepayDetailActivity extends BaseActivity implements DataCallback {

    /**
     * Read once from the intent and reused both for the detail query and for the repay button's
     * navigation.
     */
    private String repayOrderNo;

    @BindView(R.id.billListView)
    BillListView billListView;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_status_desc)
    TextView tv_status_desc;
    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_borrow_amount)
    TextView tv_borrow_amount;
    @BindView(R.id.tv_insert)
    TextView tv_insert;
    @BindView(R.id.tv_stage_num)
    TextView tv_stage_num;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.ll_loan)
    LinearLayout ll_loan;
    @BindView(R.id.ll_bill_list)
    LinearLayout ll_bill_list;
    @BindView(R.id.btn_goto_repay)
    Button btn_goto_repay;

    /**
     * Holds the last repayment received; showRepayDetail renders only from this field.
     */
    private RepayDetailEntity repayDetail;

    private void showRepayDetail() {
        if (repayDetail != null) {
            // Only the value "0" enables the button; any other value, including null, greys it and
            // makes it unclickable.
            if ("0".equals(repayDetail.currentRepaid)) {
                btn_goto_repay.setBackgroundResource(R.drawable.bg_goto_repay);
                // setOnClickListener in initView already makes the button clickable; because this
                // runs later, when data arrives, setClickable(false) in the else branch takes
                // effect.
                btn_goto_repay.setClickable(true);
            } else {
                btn_goto_repay.setBackgroundResource(R.drawable.bg_common_gray);
                btn_goto_repay.setClickable(false);
            }

            tv_order_no.setText("订单号: " + repayDetail.payOrderNo);
            tv_borrow_amount.setText(repayDetail.loanAmount);
            tv_insert.setText(repayDetail.interset);
            tv_stage_num.setText(repayDetail.stageNum);
            // Bank shown as "name(code)", or whichever part is present
            String tvStr= "";
            String bankCode = repayDetail.bankCode;
            String bankName = repayDetail.bankName;
            // Examples: name "X" and code "1234" give "X(1234)"; only code "1234" gives "(1234)";
            // both empty leave the text "".
            if (TextUtils.isEmpty(bankCode) && !TextUtils.isEmpty(bankName)) {
                tvStr = bankName;
            } else if (!TextUtils.isEmpty(bankCode) && TextUtils.isEmpty(bankName)) {
                tvStr = "(" + bankCode + ")" ;
            } else if (!TextUtils.isEmpty(bankCode) && !TextUtils.isEmpty(bankName)) {
                tvStr = bankName + "(" + bankCode + ")";
            }
            tv_bank.setText(tvStr);

            List<MsjRepayListStageSelectDto> billList = repayDetail.billList;
            // A null bill list leaves the bill view as it was.
            if (billList != null) {
                billListView.setStages(billList);
            }

            // Codes "1000" and "1001" show the loan section and hide the bill list, differing only
            // in image; "1200", "1300" and "1100" show both sections. Any other code leaves the
            // status views untouched.
            if ("1000".equals(repayDetail.loanStatus)) {
                iv_status.setImageResource(R.drawable.repay_1);
                tv_status.setText(repayDetail.loanStatusName);
                tv_status_desc.setText(repayDetail.loanStatusDesc);
                ll_loan.setVisibility(View.VISIBLE);
                ll_bill_list.setVisibility(View.GONE);
            } else if ("1001".equals(repayDetail.loanStatus)) {
                iv_status.setImageResource(R.drawable.repay_fail);
                tv_status.setText(repayDetail.loanStatusName);
                tv_status_desc.setText(repayDetail.loanStatusDesc);
                ll_loan.setVisibility(View.VISIBLE);
                ll_bill_list.setVisibility(View.GONE);
            } else if ("1200".equals(repayDetail.loanStatus)) {
                iv_status.setImageResource(R.drawable.repay_success);
                tv_status.setText(repayDetail.loanStatusName);
                tv_status_desc.setText(repayDetail.loanStatusDesc);
                ll_loan.setVisibility(View.VISIBLE);
                ll_bill_list.setVisibility(View.VISIBLE);
            } else if ("1300".equals(repayDetail.loanStatus) || "1100".equals(repayDetail.loanStatus)) {
                iv_status.setImageResource(R.drawable.repay_2);
                tv_status.setText(repayDetail.loanStatusName);
                tv_status_desc.setText(repayDetail.loanStatusDesc);
                ll_loan.setVisibility(View.VISIBLE);
                ll_bill_list.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadRepayDetail() {
        // With no order number nothing is requested and no progress is shown.
        if (!TextUtils.isEmpty(repayOrderNo)) {
            showProgress();
            ((RepayRequest) presenter).queryRepayDetail(repayOrderNo, this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repay_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected void initView() {
        showTitle("借款详情");
        // Passes the order number to the selection screen under the same "repay_order_no" key used
        // to start this one.
        btn_goto_repay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("repay_order_no", repayOrderNo);
                new Router().navigate(context, "zaapp://msj.repay.select", bundle);
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            repayOrderNo = intent.getStringExtra("repay_order_no");
            loadRepayDetail();
        }
    }

    @Override
    public void onDataBack(int requestId, Object data) {
        // Only request id 1 is handled; results for other ids are dropped without hiding progress.
        switch (requestId) {
            case 1:
                hideProgress();
                if (data != null) {
                    MsjRepayDetailInfo info = (MsjRepayDetailInfo) data;
                    // Without a repayment object the previous detail, if any, stays on screen.
                    if (info != null && info.repayment != null) {
                        repayDetail = info.repayment;
                        showRepayDetail();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNoData(int requestId, ResponseBase responseBase) {
        switch (requestId) {
            case 1:
                hideProgress();
                // Shows the server's message, if any, and leaves the screen otherwise unchanged.
                ToastUtil.showToastIfNotEmpty(responseBase.returnMsg);
                break;
            default:
                break;
        }
    }

    protected RepayRequest initActivity() {
        return new RepayRequest();
    }
}
