/*
 * Shows the outcome page of a repayment. onCreateView inflates the layout and caches its views,
 * then onActivityCreated reads the host activity's intent extras and calls setUIByMode, which
 * picks a success, failure or in-progress layout from the status string. Each layout wires its two
 * buttons to protected handlers, so a subclass can override them. These handlers open the
 * transaction detail, return to CasLoanActivity with CLEAR_TOP, or finish the activity.
 * queryResult sends a request tagged with the class's simple name; eventCallback accepts only
 * replies with that tag and, on success, redraws the page.
 */
package com.minofen.insurance.module.lending.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.RepayBean;
import com.minofen.insurance.module.borrowmoney.CasLoanActivity;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.lending.TransactionDetailActivity;

public class RepayResultFragment extends FragmentBaseAll {
    /**
     * Intent extra keys read in onActivityCreated; a caller must put its values under these exact
     * strings.
     */
    public static final String REPAY_ORDER_NO = "repay_order_no";
    public static final String BANK_NAME = "bank_name";
    public static final String BANK_CODE = "bank_code";
    public static final String REPAY_RESULT = "repay_result";
    public static final String MODE = "MODE";
    /**
     * Status codes are compared with equals, so a status must match one of these three strings
     * exactly to get a layout.
     */
    public static final String MODE_REPAY_SUCCESS = "5";
    public static final String MODE_REPAY_FAIL = "8";
    public static final String MODE_REPAY_ING = "1"; // 还款中1、还款成功5、还款失败8

    private String bankCode;
    private String bankName;
    protected String repayOrderNo;
    private String repayStatus;
    private View rootView;
    private RepayBean.RepayResultResponse repayResult;
    private LinearLayout llContent;
    private LinearLayout llDetails;
    private TextView tvDealTime;
    private TextView tvPayType;
    private TextView tvDealId;
    private ImageView ivStatusIcon;
    private TextView tvStatus;
    private TextView tvStatusTips;
    private Button btnButton1;
    private Button btnButton2;

    /**
     * Used both as the request tag in queryResult and as the filter in eventCallback; it is the
     * runtime class name, so a subclass gets its own tag, while two instances of one class share
     * it.
     */
    protected String tag = getClass().getSimpleName();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitle("结果详情");
        // getActivity() is attached by the time onActivityCreated runs, so the intent read here
        // belongs to the hosting activity.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            repayStatus = intent.getStringExtra(MODE);
            bankName = intent.getStringExtra(BANK_NAME);
            bankCode = intent.getStringExtra(BANK_CODE);
            repayOrderNo = intent.getStringExtra(REPAY_ORDER_NO);
            // The cast throws ClassCastException if something other than a RepayResultResponse is
            // stored under REPAY_RESULT.
            repayResult = (RepayBean.RepayResultResponse) intent.getSerializableExtra(REPAY_RESULT);
            if (repayResult != null) {
                // The result's status overrides the MODE extra whenever a result is present, even
                // a null status; for example, MODE "5" with a result whose status is "8" shows the
                // failure page, and a null status matches no branch.
                repayStatus = repayResult.getRepayStatus();
            }
            // onCreateView has already looked up the views through lookUpResultViews, so
            // setUIByMode can use them here. With no intent, nothing on the page is configured.
            setUIByMode();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_repay_result, container, false);
        lookUpResultViews();
        return rootView;
    }

    private void lookUpResultViews() {
        findResultViews();
    }

    private void findResultViews() {
        llContent = (LinearLayout) rootView.findViewById(R.id.ll_content);
        llDetails = (LinearLayout) rootView.findViewById(R.id.ll_details);
        tvDealTime = (TextView) rootView.findViewById(R.id.tv_deal_time);
        tvPayType = (TextView) rootView.findViewById(R.id.tv_pay_type);
        tvDealTime = (TextView) rootView.findViewById(R.id.tv_deal_time);
        tvDealId = (TextView) rootView.findViewById(R.id.tv_deal_id);
        ivStatusIcon = (ImageView) rootView.findViewById(R.id.iv_status_icon);
        tvStatus = (TextView) rootView.findViewById(R.id.tv_status);
        tvStatusTips = (TextView) rootView.findViewById(R.id.tv_status_tips);
        btnButton1 = (Button) rootView.findViewById(R.id.btn_button1);
        btnButton2 = (Button) rootView.findViewById(R.id.btn_button2);
    }

    /**
     * Needs the views from findResultViews, so it must not run before onCreateView. A status other
     * than "5", "8" or "1" leaves the inflated layout untouched, and each call replaces the
     * buttons' previous listeners.
     */
    public void setUIByMode() {
        if (MODE_REPAY_SUCCESS.equals(repayStatus)) {
            //  1、还款成功页
            llContent.setVisibility(View.VISIBLE);
            llDetails.setVisibility(View.VISIBLE);
            ivStatusIcon.setImageResource(R.drawable.repay_success);
            // Without a result or amount, the tips view keeps its layout text; with amount
            // "100.00" it shows the success tips string followed by " 100.00".
            if (repayResult != null) {
                String repayAmount = repayResult.getRepayAmount();
                if (!TextUtils.isEmpty(repayAmount)) {
                    tvStatusTips.setText(getString(R.string.repay_reault_success_tips) + " " + repayAmount);
                }
            }
            tvStatus.setText(R.string.repay_reault_success);
            btnButton1.setText("查看交易明细");
            btnButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Buton1SuccessOnclick();
                }
            });
            btnButton2.setText("完成");
            btnButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Buton2SuccessOnclick();
                }
            });
            if (repayResult != null) {
                // Deal time and id come from the result, while the pay type below comes from the
                // BANK_NAME extra, so it is set even when repayResult is null.
                tvDealTime.setText(repayResult.getRepaySuccDate());
                tvDealId.setText(repayResult.getRepayOrderNo());
            }
            tvPayType.setText(bankName);

        } else if (MODE_REPAY_FAIL.equals(repayStatus)) {
            // 2、还款失败页
            llContent.setVisibility(View.VISIBLE);
            // The details block holds time, pay type and id, which only the success branch fills,
            // so it is hidden here.
            llDetails.setVisibility(View.GONE);
            ivStatusIcon.setImageResource(R.drawable.repay_fail);
            tvStatus.setText(R.string.repay_reault_fail);
            tvStatusTips.setText(R.string.repay_reault_fail_tips);
            btnButton1.setText("回到首页");
            btnButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Buton1FailOnclick();
                }
            });
            btnButton2.setText("再试一次");
            btnButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Buton2FailOnclick();
                }
            });

        } else if (MODE_REPAY_ING.equals(repayStatus)) {
            // 3、还款中页
            llContent.setVisibility(View.VISIBLE);
            llDetails.setVisibility(View.GONE);
            ivStatusIcon.setImageResource(R.drawable.repay_ing);
            tvStatus.setText(R.string.repay_reault_ing);
            tvStatusTips.setText(R.string.repay_reault_ing_tips);
            btnButton1.setText("查看交易明细");
            btnButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Buton1ReyIngOnclick();
                }
            });
            btnButton2.setText("返回首页");
            btnButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Buton2ReyIngOnclick();
                }
            });
        }
    }

    protected void Buton1SuccessOnclick() {
        Intent intent = new Intent(getActivity(), TransactionDetailActivity.class);
        // Sends the order number from the REPAY_ORDER_NO extra, not the one inside repayResult,
        // under a literal key.
        intent.putExtra("KEY_PAY_ORDER_NO", repayOrderNo);
        startActivity(intent);
    }

    protected void Buton2SuccessOnclick() {
        Intent intent = new Intent(getActivity(), CasLoanActivity.class);
        // CLEAR_TOP makes an existing CasLoanActivity in the task come forward with the activities
        // above it closed, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    protected void Buton1FailOnclick() {
        Intent intent = new Intent(getActivity(), CasLoanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    protected void Buton2FailOnclick() {
        // Closes the host activity, which returns the user to the screen that started it.
        getActivity().finish();
    }

    protected void Buton1ReyIngOnclick() {
        Intent intent = new Intent(getActivity(), TransactionDetailActivity.class);
        intent.putExtra("KEY_PAY_ORDER_NO", repayOrderNo);
        startActivity(intent);
    }

    protected void Buton2ReyIngOnclick() {
        Intent intent = new Intent(getActivity(), CasLoanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Does nothing without an order number; otherwise shows progress, and the reply arrives later
     * in eventCallback.
     */
    protected void queryResult() {
        if (!TextUtils.isEmpty(repayOrderNo)) {
            showProgress(true);
            getModuleDataServiceMgr().queryRepayResult(tag, repayOrderNo);
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Replies for other tags pass straight to super without touching this page.
        if (tag.equals(eventTag)) {
            AppLog.log(tag + " eventID:" + eventID + ",eventTag:" + eventTag + ",resultCode:" + resultCode + ",resultMsg:" + resultMsg);
            // Progress is hidden for every reply with this tag, whatever its result code.
            showProgress(false);
            if (resultCode == 0) {
                // Only repayResult is replaced; repayStatus keeps its value from
                // onActivityCreated, and setUIByMode branches on that value.
                repayResult = (RepayBean.RepayResultResponse) data;
                setUIByMode();
            }
        }

        // Returned for every event, matched or not, so the base class still sees this fragment's
        // replies.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }
}
