package com.minofen.insurance.module.mashanghua.borrowmoney.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.MshQutoaBillListInfo;
import com.minofen.insurance.module.mashanghua.MshNotArrivedBillDetailActivity;
import com.minofen.insurance.module.mashanghua.MshNotRepayBillDetailActivity;
import com.minofen.insurance.module.mashanghua.RepaySelectMshActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One bill of the quota page shown in a bill card: its month (or "未出账单" when not issued), the
 * amount, the repayment date, the days left (or overdue, in red), a repay button and a link to the
 * bill's details.
 */
public class MshSingleBillView {

    private final Context context;
    private final View layout;
    private final MshQutoaBillListInfo billInfo;

    public MshSingleBillView(Context context, View layout, MshQutoaBillListInfo billInfo) {
        this.context = context;
        this.layout = layout;
        this.billInfo = billInfo;
    }

    public void bindData() {
        if (billInfo == null) {
            return;
        }
        TextView billTime = (TextView) layout.findViewById(R.id.bill_time);
        TextView dateTitle = (TextView) layout.findViewById(R.id.jl_repay_date_title);
        TextView amount = (TextView) layout.findViewById(R.id.repay_money_count_txt);
        TextView repayDate = (TextView) layout.findViewById(R.id.repay_date_text);
        TextView distance = (TextView) layout.findViewById(R.id.distance_repay_date_text);
        View gotoRepay = layout.findViewById(R.id.goto_repay);
        View overdueLayout = layout.findViewById(R.id.yuqi_layout);
        View gotoDetail = layout.findViewById(R.id.goto_detail);
        if (!TextUtils.isEmpty(billInfo.billStatus)) {
            // "3" is overdue; the other statuses count the days left to the repayment date.
            if ("3".equals(billInfo.billStatus)) {
                overdueLayout.setVisibility(View.VISIBLE);
                dateTitle.setText("逾期");
                dateTitle.setTextColor(context.getResources().getColor(R.color.color_red));
                distance.setTextColor(context.getResources().getColor(R.color.color_red));
                if (!TextUtils.isEmpty(billInfo.repaymentOverdueDay)) {
                    distance.setText(billInfo.repaymentOverdueDay + "天");
                }
            } else {
                overdueLayout.setVisibility(View.GONE);
                dateTitle.setText("距离还款日");
                dateTitle.setTextColor(context.getResources().getColor(R.color.text_gray));
                distance.setTextColor(context.getResources().getColor(R.color.text_dark));
                if (!TextUtils.isEmpty(billInfo.repaymentSurplusDay)) {
                    distance.setText(billInfo.repaymentSurplusDay + "天");
                }
            }
            // "1" (not issued) and "4" (repaid) have nothing to repay.
            gotoRepay.setVisibility("1".equals(billInfo.billStatus) || "4".equals(billInfo.billStatus) ? View.GONE : View.VISIBLE);
            if ("1".equals(billInfo.billStatus)) {
                billTime.setText("未出账单");
            } else if (!TextUtils.isEmpty(billInfo.billMonth)) {
                billTime.setText(billInfo.billMonth + "月账单");
            }
        }
        // latestRepayDate is epoch milliseconds as text.
        if (!TextUtils.isEmpty(billInfo.latestRepayDate)) {
            try {
                repayDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(billInfo.latestRepayDate))));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(billInfo.totalPayment)) {
            amount.setText(billInfo.totalPayment);
        }
        gotoRepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, RepaySelectMshActivity.class));
            }
        });
        gotoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(billInfo.billStatus)) {
                    context.startActivity(new Intent(context, MshNotArrivedBillDetailActivity.class));
                } else {
                    Intent intent = new Intent(context, MshNotRepayBillDetailActivity.class);
                    intent.putExtra("statementNo", billInfo.statementNo);
                    context.startActivity(intent);
                }
            }
        });
    }
}
