/*
 * Shows the outcome of a repayment as success, failure or pending, each with its own icon, texts
 * and two buttons. initIntent collects the mode, bank name and order number from the intent, and a
 * status inside a "repay_result" parcel overrides the "MODE" extra. initData then calls
 * showRepayResult to lay out the screen for that mode. The buttons go to the transaction detail
 * page or the cash-loan home through Router routes, or simply close this screen. No presenter is
 * created.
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

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.finance.R;
import com.minofen.finance.msj.request.LoanRequest;
import com.minofen.finance.msj.data.MsjRepayReusltInfo;

public class RepayResultActivity extends BaseActivity {

    @BindView(R.id.tv_deal_id)
    TextView tv_deal_id;

    @BindView(R.id.tv_deal_time)
    TextView tv_deal_time;

    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;

    @BindView(R.id.iv_status_icon)
    ImageView iv_status_icon;

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.tv_status_tips)
    TextView tv_status_tips;

    @BindView(R.id.btn_button1)
    Button btn_button1;

    @BindView(R.id.btn_button2)
    Button btn_button2;

    @BindView(R.id.ll_details)
    LinearLayout ll_details;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Outcome code. showRepayResult handles "5", "8" and "1", which set the success, failure and
     * pending icons and texts.
     */
    private String mode;

    private String bankName;
    private String bankCode;

    /**
     * Sent to the transaction detail page. It comes from the "repay_order_no" extra, not from the
     * repayResult parcel.
     */
    protected String orderNo;

    /**
     * Optional result parcel. When present it decides the mode and supplies the amount, time and
     * order number shown on success.
     */
    private MsjRepayReusltInfo repayResult;

    protected String tag = "REPAY_RESULT";

    public final static String ACTION_URI = "zaapp://msj.repay.result";


    /**
     * 进入交易详情
     */
    protected void openTransactionDetail() {
        Bundle argument = new Bundle();
        argument.putString("transaciton_detail_orderno", orderNo);
        new Router().navigate(context, "zaapp://msj.transaction.detail", argument);
    }

    /**
     * goHome, goHomeAfterDone and goHomeOnPending route identically. Because each is a separate
     * protected method, a subclass can retarget one button by overriding just one of them.
     */
    protected void goHome() {
        //返回到首页
        new Router().navigate(context, "zaapp://zai.cashloan.home", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }



    protected void goHomeAfterDone() {
        // Navigates with no arguments and passes Intent.FLAG_ACTIVITY_CLEAR_TOP to the router.
        new Router().navigate(context, "zaapp://zai.cashloan.home", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    protected void closePage() {
        // Used by the failure screen's retry button; finishing returns the user to whichever
        // activity is below this one.
        finish();
    }

    protected void openTransactionDetailOnPending() {
        Bundle argument = new Bundle();
        argument.putString("transaciton_detail_orderno", orderNo);
        new Router().navigate(context, "zaapp://msj.transaction.detail", argument);
    }

    protected void goHomeOnPending() {
        //返回到首页
        new Router().navigate(context, "zaapp://zai.cashloan.home", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repay_result;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        mode = intent.getStringExtra("MODE");
        bankName = intent.getStringExtra("bank_name");
        bankCode = intent.getStringExtra("bank_code");
        orderNo = intent.getStringExtra("repay_order_no");
        // getParcelableExtra returns null when the extra is absent.
        repayResult = intent.getParcelableExtra("repay_result");

        if (repayResult != null) {
            // The parcel's status wins even when it is null. In that case no mode matches,
            // showRepayResult changes nothing, and back works normally.
            mode = repayResult.repayStatus;
        }
    }

    @Override
    protected void initView() {

        showTitle("结果详情");
    }

    @Override
    protected void initData() {
        // Relies on initIntent having already set mode, repayResult and bankName.
        showRepayResult();
    }

    protected LoanRequest initActivity() {
        // Returning null leaves this activity without a presenter.
        return null;
    }

    /**
     * The back key is disabled for modes "5", "8" and "1", so the user can leave only through the
     * two buttons. For any other mode the buttons have no listeners, so back closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (!"5".equals(mode) && !"8".equals(mode) && !"1".equals(mode)) {
            super.onBackPressed();
        }
    }


    protected void showRepayResult() {
        if ("5".equals(mode)) {
            ll_content.setVisibility(View.VISIBLE);
            // Only the success case shows the details block.
            ll_details.setVisibility(View.VISIBLE);
            iv_status_icon.setImageResource(R.drawable.repay_success);

            if (repayResult != null) {
                String repayAmount = repayResult.repayAmount;
                // The amount is appended after the success tip only when it is non-empty;
                // otherwise the tip text keeps whatever the layout gave it.
                if (!TextUtils.isEmpty(repayAmount)) {
                    tv_status_tips.setText(getString(R.string.repay_reault_success_tips) + " " + repayAmount);
                }
            }
            tv_status.setText(R.string.repay_reault_success);
            btn_button1.setText("查看交易明细");
            btn_button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openTransactionDetail();
                }
            });
            btn_button2.setText("完成");
            btn_button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goHomeAfterDone();
                }
            });

            if (repayResult != null) {
                tv_deal_time.setText(repayResult.repaySuccDate);
                tv_deal_id.setText(repayResult.repayOrderNo);
            }
            // The payment method comes from the "bank_name" extra, so it is set even without a
            // parcel, unlike the time and order number above.
            tv_pay_type.setText(bankName);
        } else if ("8".equals(mode)) {
            ll_content.setVisibility(View.VISIBLE);
            // On failure and pending there are no transaction details, so the block is hidden.
            ll_details.setVisibility(View.GONE);
            iv_status_icon.setImageResource(R.drawable.repay_fail);
            tv_status.setText(R.string.repay_reault_fail);
            tv_status_tips.setText(R.string.repay_reault_fail_tips);
            btn_button1.setText("回到首页");
            btn_button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goHome();
                }
            });
            btn_button2.setText("再试一次");
            btn_button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry only finishes this screen; it starts nothing new.
                    closePage();
                }
            });
        } else if ("1".equals(mode)) {
            ll_content.setVisibility(View.VISIBLE);
            ll_details.setVisibility(View.GONE);
            iv_status_icon.setImageResource(R.drawable.repay_ing);
            tv_status.setText(R.string.repay_reault_ing);
            tv_status_tips.setText(R.string.repay_reault_ing_tips);
            btn_button1.setText("查看交易明细");
            btn_button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    openTransactionDetailOnPending();
                }
            });
            btn_button2.setText("返回首页");
            btn_button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    goHomeOnPending();
                }
            });
        }
    }
}
