/*
 * Loads one loan's transaction detail by order number and lays it out according to the loan status
 * code returned by CashLoanRecordRequest. initIntent reads the order number, initView attaches the
 * bill adapter, and initData sends the query. A success runs onDataBack, which stores
 * repaymentInfo, appends the bills, calls showTransactionDetail and refreshes the adapter; a
 * failure shows a network error whose retry repeats the same query. The expanded flag is shared by
 * onClick and toggleDetails to collapse or reveal the detail rows and rotate the arrow. The screen
 * also shows a fee-explanation dialog, routes the repay button to repayment selection and opens
 * the contract link.
 */
package com.minofen.finance.msj.ui.repay;

import com.minofen.base.manager.ActionCallback;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.finance.R;
import com.minofen.finance.msj.adapter.TransactionDetailAdapter;
import com.minofen.finance.msj.request.CashLoanRecordRequest;
import com.minofen.finance.msj.data.CashLoanTransactionDetailInfo;
import com.minofen.finance.msj.data.TransactionDetailBillInfo;
import com.minofen.finance.msj.data.TransactionDetailRepayMentInfo;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetailActivity extends BaseActivity implements DataCallback {

    /**
     * This is the listener taken from Router for this route in initIntent. It may be null, and
     * only onBackPressed uses it.
     */
    private ActionCallback managerHolder;

    public static final String ACTION_URI = "zaapp://msj.transaction.detail";
    @BindView(R.id.main_layout)
    View mMainLayout;

    @BindView(R.id.tv_lending_amount)
    TextView mLendingAmount;

    @BindView(R.id.tv_total_interest)
    TextView mTotalInterest;

    @BindView(R.id.tv_orderNo)
    TextView mOrderNo;

    @BindView(R.id.tv_repay_bank)
    TextView mRepayBank;

    @BindView(R.id.btn_repay)
    Button mBtn_repay;
    @BindView(R.id.rl_repay_bank)
    RelativeLayout mRlRepayBank;
    @BindView(R.id.rl_shoukuan_account)
    RelativeLayout mRl_shoukuan_account;
    @BindView(R.id.rl_borrow_amount)
    RelativeLayout mRl_borrow_amount;
    @BindView(R.id.rl_interset_layout)
    RelativeLayout mRl_interset_layout;
    @BindView(R.id.rl_repay_period)
    RelativeLayout mRl_repay_period;
    @BindView(R.id.view_contract_layout)
    View view_contract_layout;
    @BindView(R.id.agreement_tx)
    TextView agreementTxt;
    // 还款信息
    @BindView(R.id.rl_repay)
    RelativeLayout mRl_repay;
    // 还款期数
    @BindView(R.id.tv_repay_period)
    TextView mRepayPeriod;

    @BindView(R.id.rotate_arrow)
    ImageView rotateArrow;

    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_discount)
    TextView tvDisCount;

    @BindView(R.id.tv_status_name)
    TextView mStatusName;

    @BindView(R.id.tv_status_desc)
    TextView mStatusDesc;

    @BindView(R.id.tv_bank)
    TextView mBank;

    @BindView(R.id.lending_img)
    ImageView mLending_img;

    @BindView(R.id.payoff_success)
    LinearLayout mPayOffSuccess;

    @BindView(R.id.lv_detail)
    VerticalRecyclerView mListView;

    @BindView(R.id.ll_order_no)
    LinearLayout mLl_order_no;

    @BindView(R.id.rl_rotate)
    ViewGroup mRLRotate;

    @BindView(R.id.divider_line)
    View dividerLine;

    @BindView(R.id.tv_amount_get)
    TextView mTvAmount;

    @BindView(R.id.rl_bill_list_layout)
    LinearLayout mBillListLayout;
    @BindView(R.id.total_cost_txt)
    TextView total_cost_txt;

    /**
     * Stays null until onDataBack accepts a response with a repayment. initView hands this null
     * value to the adapter, and updateData later supplies the real one.
     */
    TransactionDetailRepayMentInfo repaymentInfo;

    String orderNo;

    TransactionDetailAdapter billAdapter;

    /**
     * The same list instance is given to the adapter, and collectBills appends to it.
     */
    List<TransactionDetailBillInfo> billList = new ArrayList<>();

    @BindView(R.id.show_dialog_img)
    ImageView showDialogImg;
    ConfirmDialog confirmDialog;
    private RotateAnimation rotateAnimation;
    /**
     * Duration of the arrow rotation, in milliseconds.
     */
    private long animDuration = 200;
    /**
     * Always holds the opposite of the last value passed to toggleDetails. After the collapse that
     * showTransactionDetail triggers, it is true, so the next tap expands the rows.
     */
    private boolean expanded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_detail;
    }

    protected BasePresenter initActivity() {
        return createPresenter();
    }

    protected CashLoanRecordRequest createPresenter() {
        return new CashLoanRecordRequest();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        orderNo = intent.getStringExtra("transaciton_detail_orderno");
        // The listener is kept for the whole screen so that onCancel can be called when the user
        // backs out.
        managerHolder = Router.popListener(ACTION_URI);
    }

    @Override
    protected void initView() {
        showTitle("交易明细");
        // At this point billList is empty and repaymentInfo is null.
        billAdapter = new TransactionDetailAdapter(this, billList, repaymentInfo);
        mListView.setAdapter(billAdapter);
        showDialogImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFeeDialog();
            }
        });
    }

    private void showFeeDialog() {
        // One dialog instance is reused across taps, and its texts are set again on every show.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog();
        }
        confirmDialog.show(context, new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void bindRoot(View v) {
            }

            @Override
            public void bindTitle(TextView tvTitle) {
                confirmDialog.setWindowStyle(true, Gravity.CENTER, false);
                tvTitle.setText("总费用=总利息+总服务费");
            }

            @Override
            public void bindContent(TextView tvMessage) {
                tvMessage.setText("不含逾期费用");
                tvMessage.setGravity(Gravity.CENTER);
            }

            @Override
            public void bindConfirm(TextView tvOk) {
                tvOk.setText("知道了");
                tvOk.setTextColor(Color.parseColor("#2cbc5c"));
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
            }

            @Override
            public void bindCancel(TextView tvCancel) {
                tvCancel.setText("");
            }
        });
    }
    /**
     * This is the only initial query. It uses requestCode 0, the same as the retry in
     * showDetailLoadError.
     */
    @Override
    protected void initData() {
        ((CashLoanRecordRequest) presenter).queryTransactionDetail(0, orderNo, this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (managerHolder != null) {
            managerHolder.onCancel();
        }
    }

    @OnClick({R.id.btn_repay, R.id.agreement_tx, R.id.rl_rotate})
    public void onClick(View view) {
        int viewId = view.getId();
        // The button does nothing until detail has loaded. showTransactionDetail may also make it
        // unclickable, depending on currentRepaid and repaymentStatus.
        if (viewId == R.id.btn_repay) {
            if (repaymentInfo != null) {
                Bundle bundle = new Bundle();
                bundle.putString("repay_order_no", repaymentInfo.payOrderNo);
                Router router = new Router();
                router.navigate(this, "zaapp://msj.repay.select", bundle);
            }
        } else if (viewId == R.id.agreement_tx) {
            if (repaymentInfo != null && !TextUtils.isEmpty(repaymentInfo.loanContractFile)) {
                Router router = new Router();
                // The contract file value is passed to Router as a navigation target, not opened
                // as a file.
                router.navigate(this, repaymentInfo.loanContractFile);
            }
        } else if (viewId == R.id.rl_rotate) {
            // Passes the field's current value; toggleDetails then stores the opposite.
            toggleDetails(expanded);
        }
    }

    /**
     * true shows the detail rows and rotates the arrow from 0 to 180 degrees; false hides them and
     * rotates it back. For example, showTransactionDetail calls this with false, which hides the
     * rows and sets expanded to true; the next tap passes true, which shows the rows and sets
     * expanded to false.
     */
    private void toggleDetails(boolean expanded) {
        if (expanded) {
            // When expanding, the repay bank row is shown only for status 1002, 1100 or 1300. For
            // other statuses it keeps whatever visibility it had.
            if ("1002".equals(repaymentInfo.loanStatus)
                    || "1100".equals(repaymentInfo.loanStatus) || "1300".equals(repaymentInfo.loanStatus)) {
                mRlRepayBank.setVisibility(View.VISIBLE);
            }
            mRl_shoukuan_account.setVisibility(View.VISIBLE);
            mRl_borrow_amount.setVisibility(View.VISIBLE);
            mRl_interset_layout.setVisibility(View.VISIBLE);
            mRl_repay_period.setVisibility(View.VISIBLE);
            view_contract_layout.setVisibility(View.VISIBLE);
            rotateAnimation = new RotateAnimation(0, 180,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        } else {
            // When collapsing, these three statuses keep the repay bank row and hide the receiving
            // account. All other statuses do the reverse.
            if ("1002".equals(repaymentInfo.loanStatus)
                    || "1100".equals(repaymentInfo.loanStatus) || "1300".equals(repaymentInfo.loanStatus)) {
                mRlRepayBank.setVisibility(View.VISIBLE);
                mRl_shoukuan_account.setVisibility(View.GONE);
            } else {
                mRlRepayBank.setVisibility(View.GONE);
                mRl_shoukuan_account.setVisibility(View.VISIBLE);
            }
            mRl_borrow_amount.setVisibility(View.GONE);
            mRl_interset_layout.setVisibility(View.GONE);
            mRl_repay_period.setVisibility(View.GONE);
            view_contract_layout.setVisibility(View.GONE);
            rotateAnimation = new RotateAnimation(180, 0,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        }
        rotateAnimation.setDuration(animDuration);
        // Keeps the arrow at its end angle once the animation finishes; without it the arrow would
        // snap back.
        rotateAnimation.setFillAfter(true);
        rotateArrow.startAnimation(rotateAnimation);
        this.expanded = !expanded;
    }

    @Override
    public void onDataBack(int requestCode, Object data) {
        // A null response, or one without a repayment, is ignored. The screen keeps its current
        // state, and no error view is shown.
        CashLoanTransactionDetailInfo resultInfo = (CashLoanTransactionDetailInfo) data;
        if (resultInfo != null && resultInfo.repayment != null) {
            repaymentInfo = resultInfo.repayment;
            // The bills must be appended before updateData so that the adapter receives the filled
            // list.
            collectBills();
            showTransactionDetail();
            billAdapter.updateData(billList,repaymentInfo);
        }
    }

    /**
     * Appends each non-null bill. A null billList adds nothing, and nothing already in billList is
     * cleared.
     */
    private void collectBills() {
        if (repaymentInfo != null && repaymentInfo.billList != null) {
            for (TransactionDetailBillInfo billInfo : repaymentInfo.billList) {
                if (null != billInfo) {
                    billList.add(billInfo);
                }
            }
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {
        // Shows the network error view. Retry repeats the same query, and its success reaches
        // showTransactionDetail through onDataBack.
        showDetailLoadError();
    }

    /**
     * The contract row is shown only when a contract link is present.
     */
    private void updateContractVisibility() {
        if (null != repaymentInfo) {
            if (!TextUtils.isEmpty(repaymentInfo.loanContractFile)) {
                view_contract_layout.setVisibility(View.VISIBLE);
            } else {
                view_contract_layout.setVisibility(View.GONE);
            }
        } else {
            view_contract_layout.setVisibility(View.GONE);
        }
    }

    void showDetailLoadError() {
        // Retry uses the same order number and callback, so a success goes through onDataBack as
        // usual.
        showNetworkErrorWithRetry(new RetryListener() {
            @Override
            public void onRetry() {
                ((CashLoanRecordRequest) presenter).queryTransactionDetail(0, orderNo, TransactionDetailActivity.this);
            }
        });
    }

    /**
     * Clears any error view and reveals the main layout, then sets the view's visibility and text
     * from loanStatus. It fills the amounts and the discount, sets the repay button state, and
     * collapses the detail rows for statuses that show the rotate control. A null repaymentInfo
     * leaves only the main layout shown.
     */
    void showTransactionDetail() {
        hideNetworkError();
        mMainLayout.setVisibility(View.VISIBLE);
        if (null != repaymentInfo) {
            mRl_repay_period.setVisibility(View.VISIBLE);
            mRl_borrow_amount.setVisibility(View.VISIBLE);
            mRl_shoukuan_account.setVisibility(View.VISIBLE);
            mLl_order_no.setVisibility(View.VISIBLE);
            // 还款成功
            if ("1200".equals(repaymentInfo.loanStatus)) {
                mPayOffSuccess.setVisibility(View.VISIBLE);
                // 是否显示分期信息
                mBillListLayout.setVisibility(View.VISIBLE);
                if (repaymentInfo.billList != null) {
                    mRlTitle.setVisibility(View.VISIBLE);
                    dividerLine.setVisibility(View.VISIBLE);
                }
                mRl_interset_layout.setVisibility(View.VISIBLE);
                mRLRotate.setVisibility(View.VISIBLE);
            } else if ("1001".equals(repaymentInfo.loanStatus)) {
                // 放款失败
                mLending_img.setImageResource(R.drawable.loan_fail);
                mStatusName.setText(repaymentInfo.loanStatusDesc);
                mStatusDesc.setText("本次未能完成放款，请重新申请");
                mRLRotate.setVisibility(View.GONE);
            } else if ("1100".equals(repaymentInfo.loanStatus) || "1300".equals(repaymentInfo.loanStatus)) {
                mLending_img.setImageResource(R.drawable.auto_charge);
                mTvAmount.setText("收款账户");
                // 还款分期信息
                mBillListLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(repaymentInfo.repayBankName)) {
                    mRlRepayBank.setVisibility(View.VISIBLE);
                    mRepayBank.setText(repaymentInfo.repayBankName);
                }
                if (repaymentInfo.billList != null) {
                    mRlTitle.setVisibility(View.VISIBLE);
                    dividerLine.setVisibility(View.VISIBLE);
                }
                mRl_repay.setVisibility(View.VISIBLE);
                mStatusName.setText(repaymentInfo.loanStatusDesc);
                mStatusDesc.setText("请确保还款银行卡余额充足");
                mRl_interset_layout.setVisibility(View.VISIBLE);
                mRLRotate.setVisibility(View.VISIBLE);
            } else if ("1000".equals(repaymentInfo.loanStatus)) {
                // 放款中
                mLending_img.setImageResource(R.drawable.lending);
                mStatusName.setText(repaymentInfo.loanStatusDesc);
                mStatusDesc.setText("预计到账时间" + repaymentInfo.arrivalDate);
            } else if ("1002".equals(repaymentInfo.loanStatus)) {
                mLending_img.setImageResource(R.drawable.auto_charge);
                mTvAmount.setText("收款账户");
                // 还款分期信息
                mBillListLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(repaymentInfo.repayBankName)) {
                    mRlRepayBank.setVisibility(View.VISIBLE);
                    mRepayBank.setText(repaymentInfo.repayBankName);
                }
                if (repaymentInfo.billList != null) {
                    mRlTitle.setVisibility(View.VISIBLE);
                    dividerLine.setVisibility(View.VISIBLE);
                }
                mRl_repay.setVisibility(View.VISIBLE);
                mStatusName.setText(repaymentInfo.loanStatusDesc);
                mStatusDesc.setText("请确保还款银行卡余额充足");
                mRl_interset_layout.setVisibility(View.VISIBLE);
                mRLRotate.setVisibility(View.VISIBLE);
            } else if ("1400".equals(repaymentInfo.loanStatus)) {
                mLending_img.setImageResource(R.drawable.loan_fail);
                mStatusName.setText(repaymentInfo.loanStatusDesc);
                mStatusDesc.setText("暂不能发起借款，30日后需重新申请");
                mRLRotate.setVisibility(View.GONE);
            }
            // The amounts are shown as the raw strings the server sent, without formatting.
            mOrderNo.setText("订单号: " + repaymentInfo.orderNo);
            mLendingAmount.setText(repaymentInfo.loanAmount);
            mTotalInterest.setText(repaymentInfo.interset);
            // An empty field counts as 0. Any non-numeric value makes Double.valueOf throw
            // NumberFormatException.
            double totalCost = Double.valueOf(TextUtils.isEmpty(repaymentInfo.sumTaxCharge) ? "0" : repaymentInfo.sumTaxCharge) +
                    Double.valueOf(TextUtils.isEmpty(repaymentInfo.sumTaxInterest) ? "0" : repaymentInfo.sumTaxInterest);
            // dis is the sum of sumTaxPrincipal, sumTaxCharge and sumTaxInterest. For example,
            // "0", "1.50" and "2.25" give 3.75, which is shown as ¥3.75 with two decimals.
            double dis = Double.valueOf(TextUtils.isEmpty(repaymentInfo.sumTaxPrincipal) ? "0" : repaymentInfo.sumTaxPrincipal) + totalCost;
            // Double.MIN_VALUE is the smallest positive double, so any positive sum shows the
            // label, and zero or a negative sum hides it.
            if (dis > Double.MIN_VALUE) {
                tvDisCount.setVisibility(View.VISIBLE);
                tvDisCount.setText("已优惠¥" + String.format("%.2f", dis) );
            } else {
                tvDisCount.setVisibility(View.GONE);
            }
            mRepayPeriod.setText(repaymentInfo.stageNum);
            mBank.setText(repaymentInfo.bankName);

            // If currentRepaid is "0" and repaymentStatus is "0", the button becomes gray and
            // unclickable, with the expected date as text when one is present. If repaymentStatus
            // is "1" or null, the button is clickable. If currentRepaid is "1", the button is
            // disabled. Any other value leaves the button as it was.
            if ("0".equals(repaymentInfo.currentRepaid)) {
                if (repaymentInfo.repaymentStatus != null) {
                    if ("0".equals(repaymentInfo.repaymentStatus)) {
                        mBtn_repay.setClickable(false);
                        mBtn_repay.setBackground(getResources().getDrawable(R.drawable.gray_bg));
                        if (!TextUtils.isEmpty(repaymentInfo.repaymentDate)) {
                            mBtn_repay.setText("预计于" + repaymentInfo.repaymentDate + "可进行还款");
                            mBtn_repay.setTextColor(getResources().getColor(R.color.white));
                        }
                    } else if ("1".equals(repaymentInfo.repaymentStatus)) {
                        mBtn_repay.setClickable(true);
                        mBtn_repay.setBackgroundResource(R.drawable.bg_button_commit);
                    }
                } else {
                    mBtn_repay.setClickable(true);
                    mBtn_repay.setBackgroundResource(R.drawable.bg_button_commit);
                }
            } else if ("1".equals(repaymentInfo.currentRepaid)) {
                mBtn_repay.setClickable(false);
                mBtn_repay.setBackgroundResource(R.drawable.bg_btn_disable);
            }
            // This runs before the collapse below, which hides the contract row again for the
            // listed statuses until the user expands.
            updateContractVisibility();
            // These four statuses are the branches above that show the rotate control, so they
            // start collapsed. Status 1200 is not in toggleDetails' repay-bank list, so when
            // collapsed it shows the receiving account instead.
            if ("1002".equals(repaymentInfo.loanStatus) || "1100".equals(repaymentInfo.loanStatus) || "1300".equals(repaymentInfo.loanStatus) ||
                    "1200".equals(repaymentInfo.loanStatus)) {
                toggleDetails(false);
            }
        }
    }
}
