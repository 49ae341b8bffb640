/*
 * Shows the outcome of a cash withdrawal using values from its launching intent. Result codes -1
 * and 11007 show a failure layout with the reason; any other code shows a success layout filled
 * from WithdrawalsData. initActivity reads resultCode, resultMsg and withdrawData, so initIntent
 * must have stored them first. The title bar's nav area is hidden and the back key is ignored, so
 * the page is left only through its buttons. Each button routes to another page with clear-top and
 * single-top flags.
 */
package com.minofen.finance.smallchange.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.finance.R;
import com.minofen.finance.smallchange.data.WithdrawalsData;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 提现结果页面
 *
 */
public class WithdarwCashResultActivity extends BaseActivity implements View.OnClickListener {

    public static final String ACTION_URI = "zaapp://zai.withdraw.cash.result";
    private WithdrawalsData withdrawData;
    /**
     * Defaults to -2 when the intent has no KEY_RESULT_CODE; -2 matches neither failure code, so
     * it takes the success branch.
     */
    private int resultCode;
    private String resultMsg;

    @BindView(R.id.withdraw_result_img)
    BaseDraweeView withdrawResultImg; // 结果图标
    @BindView(R.id.withdraw_result_desc)
    TextView withdrawResultDesc; // 结果描述

    @BindView(R.id.leftline)
    ImageView leftline;

    @BindView(R.id.rightline)
    ImageView rightline;

    @BindView(R.id.withdraw_dealwithing)
    TextView withdrawDealwithing;

    @BindView(R.id.withdraw_time)
    TextView withdrawTime;

    @BindView(R.id.righttext)
    TextView righttext;

    @BindView(R.id.to_account_time)
    TextView toAccountTime;

    @BindView(R.id.tv_withdraw_amount)
    TextView tvWithdrawAmount; // 取现金额

    @BindView(R.id.tv_fee)
    TextView tvFee; // 取现手续费

    @BindView(R.id.tv_actual_account)
    TextView tvActualAccount; // 实际到账金额

    @BindView(R.id.tv_withdraw_bank)
    TextView tvWithdrawBank; // 取现银行卡

    @BindView(R.id.ll_withdraw_cash_layout)
    LinearLayout llWithdrawCashLayout;

    @BindView(R.id.btn_complete)
    Button btnComplete; // 完成

    @BindView(R.id.rl_withdraw_cash_success_layout)
    RelativeLayout rlWithdrawCashSuccessLayout;

    @BindView(R.id.widthdraw_fail)
    TextView widthdrawFail;

    @BindView(R.id.tv_reason_desc)
    TextView tvReasonDesc; // 失败原因

    @BindView(R.id.ll_widthdraw_cash_layout)
    LinearLayout llWidthdrawCashLayout;

    @BindView(R.id.btn_go_back)
    Button btnGoBack; // 返回

    @BindView(R.id.btn_try_again)
    Button btnTryAgain;  // 重试

    @BindView(R.id.rl_withdraw_cash_fail_layout)
    RelativeLayout rlWithdrawCashFailLayout;

    private void initActivity() {
        // Both failure codes show the same layout and the same reason text, which is 原因: followed
        // by resultMsg.
        if (resultCode == -1) {
            rlWithdrawCashFailLayout.setVisibility(View.VISIBLE);
            rlWithdrawCashSuccessLayout.setVisibility(View.GONE);

            tvReasonDesc.setText("原因: " + resultMsg);

        } else if (resultCode == 11007) {
            rlWithdrawCashFailLayout.setVisibility(View.VISIBLE);
            rlWithdrawCashSuccessLayout.setVisibility(View.GONE);

            tvReasonDesc.setText("原因: " + resultMsg);

        } else {
            // Every other code shows success; when withdrawData is null, the success fields keep
            // their layout text.
            rlWithdrawCashSuccessLayout.setVisibility(View.VISIBLE);
            rlWithdrawCashFailLayout.setVisibility(View.GONE);

            if (withdrawData != null) {
                withdrawTime.setText(withdrawData.dateTime);
                toAccountTime.setText(withdrawData.estimatedTime);
                tvWithdrawAmount.setText("¥" + withdrawData.amount);

                // The exact difference is shown with two decimals. For example, 10 minus 2 shows
                // ¥8.00 and 1 minus 0.41 shows ¥0.59.
                if (!TextUtils.isEmpty(withdrawData.amount)) {
                    // BigDecimal keeps the subtraction exact before rounding half-up to two
                    // places; amount and serviceAmount must both parse as decimal numbers.
                    String actual = new BigDecimal(withdrawData.amount)
                            .subtract(new BigDecimal(withdrawData.serviceAmount))
                            .setScale(2, RoundingMode.HALF_UP).toPlainString();
                    tvActualAccount.setText("¥" + actual);
                }

                tvFee.setText("¥" + withdrawData.serviceAmount);
                // Only the last four characters of the card number follow the bank name, so a
                // number ending in 1234 shows as bankName(1234). This expects at least four
                // characters.
                if (!TextUtils.isEmpty(withdrawData.cardNo)) {
                    String lastFour = withdrawData.cardNo.substring(withdrawData.cardNo.length() - 4, withdrawData.cardNo
                        .length());
                    tvWithdrawBank.setText(withdrawData.bankName + "(" + lastFour + ")");
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_cash_result;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: this page makes no requests, and initData is empty.
        return null;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        withdrawData = (WithdrawalsData) intent.getParcelableExtra("KEY_WITHDRAW_DATA");
        resultCode = intent.getIntExtra("KEY_RESULT_CODE", -2);
        resultMsg = intent.getStringExtra("KEY_RESULT_MSG");
    }

    @Override
    protected void initView() {
        showTitle("提现结果");
        // Together with the empty onBackPressed, this leaves the three buttons as the only way to
        // leave the page.
        getTitlebar().navArea.setVisibility(View.GONE);
        initActivity();
        btnComplete.setOnClickListener(this);
        btnGoBack.setOnClickListener(this);
        btnTryAgain.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Left empty, so the system back key does nothing on this page.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        // Complete and go-back both route to the wallet balance page, and try-again reopens the
        // withdraw-cash page. Both routes use clear-top and single-top flags. Ids other than these
        // three do nothing.
        int id = v.getId();
        if (id != R.id.btn_complete && id != R.id.btn_go_back) {
            if (id == R.id.btn_try_again) {
                Router withdrawRouter = new Router();
                withdrawRouter.navigate(WithdarwCashResultActivity.this, "zaapp://zai.withdraw.cash", null,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
        } else {
            Router router = new Router();
            router.navigate(WithdarwCashResultActivity.this, "zaapp://zai.wallet.balance", null,
                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
    }
}
