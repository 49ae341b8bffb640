/*
 * Shows one income or expenditure record passed in by intent. It fills the amount, status, type,
 * order number, time, fee, net amount, arrival time and bank fields. The record is read in
 * initIntent, and initView then sets the title and fills the views, so the record must already be
 * present when initView runs. There is no presenter and no network call; the screen is built
 * entirely from the parcelable.
 */
package com.minofen.finance.smallchange.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import butterknife.BindView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.DateTimeUtil;
import com.minofen.finance.R;
import com.minofen.finance.smallchange.data.RecordList;

public class AccountBalanceDetailActivity extends BaseActivity {

    public static final String ACTION_URI = "zaapp://zai.account.balance.detail";

    @BindView(R.id.tv_amount_title)
    TextView tvAmountTitle;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_business_type)
    TextView tvBusinessType;
    @BindView(R.id.tv_trade_order)
    TextView tvTradeOrder;
    @BindView(R.id.tv_trade_time)
    TextView tvTradeTime;
    @BindView(R.id.divider_line)
    View dividerLine;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_actual_account)
    TextView tvActualAccount;
    @BindView(R.id.actual_to_account_time)
    TextView actualToAccountTime;
    @BindView(R.id.tv_to_account_time)
    TextView tvToAccountTime;
    @BindView(R.id.tv_withdraw_bank)
    TextView tvWithdrawBank;
    @BindView(R.id.ll_withdraw_cash_layout)
    LinearLayout llWithdrawCashLayout;

    /**
     * Either "income" or "expenditure". Any other value leaves the title unset and skips both
     * tab-specific defaults.
     */
    private String tabType;
    private RecordList recordList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_balance_detail;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        tabType = intent.getStringExtra("KEY_TAB_TYPE");
        recordList = intent.getParcelableExtra("KEY_RECORD_LIST");
    }

    @Override
    protected void initView() {
        // initActivity must run after the title is set, and after the binding has filled the view
        // fields it writes to.
        if ("income".equals(tabType)) {
            showTitle("收入详情");
        } else if ("expenditure".equals(tabType)) {
            showTitle("支出详情");
        }
        initActivity();
    }

    @Override
    protected void initData() {

    }

    /**
     * The tab-type defaults are applied first, and the status branch below runs afterwards and may
     * override them. For example, an income record with status "0" ends up with the withdraw
     * section visible and "处理中" (processing), not "成功" (success). A status matching none of the
     * branches leaves those defaults in place.
     */
    private void initActivity() {
        if (recordList != null) {
            if ("income".equals(tabType)) {
                tvAmountTitle.setText("入账金额");
                tvStatus.setText("成功");
                tvStatus.setTextColor(Color.rgb(18, 194, 135));
                llWithdrawCashLayout.setVisibility(View.GONE);
            } else if ("expenditure".equals(tabType)) {
                tvAmountTitle.setText("出账金额");
            }
            tvAmount.setText("\u00A5" + recordList.amount);
            if (!TextUtils.isEmpty(recordList.status)) {
                // Statuses "6" and "8" show success and the actual arrival time. The withdraw
                // section stays hidden only when the transaction type is "余额过期" (balance expired).
                if ("6".equals(recordList.status) || "8".equals(recordList.status)) {
                    if ("余额过期".equals(recordList.transType)) {
                        llWithdrawCashLayout.setVisibility(View.GONE);
                    } else {
                        llWithdrawCashLayout.setVisibility(View.VISIBLE);
                    }
                    tvStatus.setText("成功");
                    tvStatus.setTextColor(Color.rgb(18, 194, 135));
                    actualToAccountTime.setText("实际到账时间");
                    if (!TextUtils.isEmpty(recordList.transferredTime)) {
                        tvToAccountTime.setText(DateTimeUtil.toDateOnly(recordList.transferredTime));
                    }
                } else if ("0".equals(recordList.status) || "1".equals(recordList.status) || "3".equals(recordList.status) || "4".equals(recordList.status)
                        || "5".equals(recordList.status)) {
                    llWithdrawCashLayout.setVisibility(View.VISIBLE);
                    tvStatus.setText("处理中");
                    tvStatus.setTextColor(Color.rgb(255, 148, 44));
                    actualToAccountTime.setText("预计到账时间");
                    if (!TextUtils.isEmpty(recordList.estimatedTime)) {
                        tvToAccountTime.setText(DateTimeUtil.toDateOnly(recordList.estimatedTime));
                    }
                } else if ("7".equals(recordList.status)) {
                    llWithdrawCashLayout.setVisibility(View.GONE);
                    tvStatus.setText("失败");
                    tvStatus.setTextColor(Color.rgb(255, 80, 80));
                } else if ("2".equals(recordList.status)) {
                    llWithdrawCashLayout.setVisibility(View.GONE);
                    tvStatus.setText("审核不通过");
                    tvStatus.setTextColor(Color.rgb(255, 80, 80));
                }
            }
            tvBusinessType.setText(recordList.transType);
            tvTradeOrder.setText(recordList.transNo);
            tvTradeTime.setText(recordList.dateTime);
            // The exact string "0" is shown as "0.00". Any other fee string, including "0.0", is
            // shown as received.
            if ("0".equals(recordList.serviceAmount)) {
                tvFee.setText("\u00A5" + "0.00");
            } else {
                tvFee.setText("\u00A5" + recordList.serviceAmount);
            }
            // With a fee, the actual amount is amount minus fee, shown with two decimals. Without a
            // fee it is the raw amount. An empty amount with a fee leaves the field unset.
            if (!TextUtils.isEmpty(recordList.serviceAmount)) {
                if (!TextUtils.isEmpty(recordList.amount)) {
                    tvActualAccount.setText("\u00A5"
                            + subtractToTwoDecimals(recordList.amount, recordList.serviceAmount));
                }
            } else {
                tvActualAccount.setText("\u00A5" + recordList.amount);
            }
            // Shows the bank name followed by the last four characters of the card number, so a
            // cardNo of "12345678" gives "(5678)". The card number must have at least four
            // characters.
            if (!TextUtils.isEmpty(recordList.cardNo)) {
                tvWithdrawBank.setText(recordList.bankName + "(" + recordList.cardNo.substring(recordList.cardNo.length() - 4, recordList.cardNo.length()) + ")");
            }
        }
    }

    /**
     * Both strings must parse as BigDecimal. The result is rounded half-up to two places, so "100"
     * minus "2.5" gives "97.50" and "10.005" minus "0" gives "10.01". toPlainString avoids
     * exponent notation.
     */
    private String subtractToTwoDecimals(String amount, String fee) {
        return new BigDecimal(amount).subtract(new BigDecimal(fee)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
