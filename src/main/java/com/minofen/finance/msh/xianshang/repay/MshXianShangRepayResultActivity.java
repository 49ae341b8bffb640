package com.minofen.finance.msh.xianshang.repay;

import android.content.Intent;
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
import com.minofen.base.utils.ToastUtil;
import com.minofen.finance.R;
import com.minofen.finance.msh.credit.XianShangBillRequest;
import com.minofen.finance.msh.data.MshXianShangRepayMentInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MshXianShangRepayResultActivity extends BaseActivity {

    /**
     * Route other screens use to open this page; MshXianShangRepaySelectActivity navigates here
     * with it.
     */
    public static final String ACTION_URI = "zaapp://zai.msh.xianshang.repay.result";

    @BindView(R.id.iv_status_icon)
    ImageView iv_status_icon;

    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.btn_button1)
    Button btn_button1;

    @BindView(R.id.btn_button2)
    Button btn_button2;

    @BindView(R.id.btn_button3)
    Button btn_button3;

    @BindView(R.id.tv_status_tips)
    TextView tv_status_tips;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.ll_loan)
    LinearLayout ll_details;

    @BindView(R.id.tv_order_no)
    TextView order_tv;

    @BindView(R.id.tv_borrow_amount)
    TextView tv_borrow_amount;

    @BindView(R.id.tv_stage_num)
    TextView tv_deal_time;

    @BindView(R.id.tv_insert)
    TextView tv_pay_type;

    /**
     * Used only in status 4; it is null when the intent has no MSH_repay_result extra, in which
     * case the detail fields are left unset.
     */
    MshXianShangRepayMentInfo repayInfo;
    String repayMoneyCount;
    String status;
    String orderNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msh_repay_result;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // These keys match the ones MshXianShangRepaySelectActivity.gotoRepayResult puts in its
        // bundle for the status and the amount.
        status = intent.getStringExtra("MSH_MODE");
        repayMoneyCount = intent.getStringExtra("MSH_repay_money_count");
        orderNo = intent.getStringExtra("MSH_repay_order_no");
        repayInfo = intent.getParcelableExtra("MSH_repay_result");
    }

    @Override
    protected void initView() {
        showTitle("结果详情");
        // Hidden by default; only statuses 1 and 2 make it visible again in showRepayResult.
        btn_button3.setVisibility(View.GONE);
        showRepayResult();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // Any other status, including a missing one, makes the back key do nothing, so the user
        // leaves through the page buttons.
        if ("4".equals(status)) {
            super.onBackPressed();
        }
    }

    protected XianShangBillRequest initActivity() {
        return new XianShangBillRequest();
    }

    public void showRepayResult() {
        // An unknown or null status matches no branch, leaving every view as the layout and
        // initView set it.
        if ("1".equals(status)) {//成功
            ll_content.setVisibility(View.GONE);
            ll_details.setVisibility(View.GONE);
            btn_button3.setVisibility(View.VISIBLE);
            iv_status_icon.setImageResource(R.drawable.borrow_money_success);
            // Without an amount the tips text keeps its layout value.
            if (repayMoneyCount != null) {
                tv_status_tips.setText("还款金额 "+repayMoneyCount);
            }
            tv_status.setText(R.string.repay_reault_success);
            btn_button3.setText("完成");

            btn_button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes FLAG_ACTIVITY_CLEAR_TOP, the Android flag that removes activities
                    // above an existing instance of the target instead of adding a new copy on
                    // top.
                    new Router().navigate(MshXianShangRepayResultActivity.this, "zaapp://zai.msh.xianshang.quato", null,
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            });

        } else if ("3".equals(status)) {//失败
            // Failure is the only branch that shows ll_content, and it uses button1 and button2
            // instead of button3.
            ll_content.setVisibility(View.VISIBLE);
            btn_button3.setVisibility(View.GONE);
            ll_details.setVisibility(View.GONE);
            iv_status_icon.setImageResource(R.drawable.borrow_money_fail);
            tv_status.setText(R.string.repay_reault_fail);
            tv_status_tips.setText(R.string.repay_reault_fail_tips);
            btn_button1.setText("回到首页");
            btn_button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Router().navigate(MshXianShangRepayResultActivity.this, "zaapp://zai.msh.xianshang.quato", null,
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            });
            btn_button2.setText("再试一次");
            btn_button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


        } else if ("2".equals(status)) {//处理中
            // Processing uses the same single-button layout as success, with its own icon and tips
            // text.
            ll_content.setVisibility(View.GONE);
            ll_details.setVisibility(View.GONE);
            btn_button3.setVisibility(View.VISIBLE);
            iv_status_icon.setImageResource(R.drawable.repay_ing);
            tv_status.setText(R.string.repay_reault_ing);
            tv_status_tips.setText(R.string.repay_reault_ing_tips);
            btn_button3.setText("返回首页");
            btn_button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showToastIfNotEmpty("查看交易明细");
                    new Router().navigate(MshXianShangRepayResultActivity.this, "zaapp://zai.msh.xianshang.quato", null,
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            });

        } else if ("4".equals(status)) {//查询结果
            ll_content.setVisibility(View.GONE);
            btn_button3.setVisibility(View.GONE);
            // Status 4 is the only branch that shows ll_details, whose text views are filled from
            // repayInfo below.
            ll_details.setVisibility(View.VISIBLE);
            iv_status_icon.setImageResource(R.drawable.borrow_money_success);
            tv_status.setText(R.string.repay_reault_success);

            if (repayInfo != null) {
                if (repayInfo.repayAmount!=null) {
                    tv_borrow_amount.setText(repayInfo.repayAmount);
                }
                if (repayInfo.repayType!=null) {
                    // Only repayType 1 and 2 have labels; any other non-null value writes an empty
                    // string over the layout text.
                    String type="";
                    if ("1".equals(repayInfo.repayType)) {
                        type="自动代扣";
                    }else if ("2".equals(repayInfo.repayType)) {
                        type="主动还款";
                    }
                    tv_pay_type.setText(type);
                }

                if (!TextUtils.isEmpty(repayInfo.repayDate)) {
                    // repayDate must be a decimal count of milliseconds since the epoch, or
                    // Long.parseLong throws NumberFormatException; the pattern uses the device's
                    // default time zone, so 0 prints as 1970-01-01 00:00:00 only in UTC.
                    String showDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(repayInfo.repayDate)));
                    tv_deal_time.setText(showDate);
                }
                if (repayInfo.repayOuterNo!=null) {
                    order_tv.setText("订单号："+repayInfo.repayOuterNo);
                }
            }
        }
    }
}
