/*
 * Binds one bill summary card per item. Each card shows a statement label, the amount due, the due
 * date, days overdue or days remaining, and two buttons that open other screens through Router.
 * setBills replaces the whole list. onBindItem reads each item from getItems(), finds the views by
 * id, and uses the inherited context for colours and navigation. Which labels, colours and buttons
 * appear depends on the string statementStateCode.
 */
package com.minofen.finance.msh.adapter;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.BaseViewHolder;
import com.minofen.base.BaseRecyclerAdapter;
import com.minofen.base.manager.Router;
import com.minofen.finance.R;
import com.minofen.finance.msh.data.MshXianXiaQuatoHomeBillDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class QuatoHomeBillAdapter2 extends BaseRecyclerAdapter {

    public QuatoHomeBillAdapter2(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_msh_quato_home_bill_item;
    }

    /**
     * Stores the given list reference as the items and redraws every row.
     */
    public void setBills(ArrayList<MshXianXiaQuatoHomeBillDto> bills) {
        this.items = bills;
        QuatoHomeBillAdapter2.this.notifyDataSetChanged();
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position) {

        TextView billTimeText = (TextView) holder.getView(R.id.bill_time);
        TextView moneyMarkText = (TextView) holder.getView(R.id.money_mark);
        TextView jlRepayDateTitleText = (TextView) holder.getView(R.id.jl_repay_date_title);
        TextView repayMoneyCountText = (TextView) holder.getView(R.id.repay_money_count_txt);
        TextView repayDateText = (TextView) holder.getView(R.id.repay_date_text);
        View gotoRepayView = holder.getView(R.id.goto_repay);
        View yuqiLayout = holder.getView(R.id.yuqi_layout);
        TextView distanceRepayDateText = (TextView) holder.getView(R.id.distance_repay_date_text);
        TextView gotoDetailText = (TextView) holder.getView(R.id.goto_detail);

        final MshXianXiaQuatoHomeBillDto bill = (MshXianXiaQuatoHomeBillDto) getItems().get(position);
        // A null item is skipped entirely, so its recycled views keep whatever they last showed.
        if (bill != null) {
            // When statementStateCode is empty, none of the state-dependent views below are
            // touched, and they also keep their previous state.
            if (!TextUtils.isEmpty(bill.statementStateCode)) {
                // Code "3" switches the card to the overdue style. The extra layout is shown, the
                // label becomes "逾期", and both the label and the count turn red. The count comes
                // from repaymentOverdueDay, so "5" is shown as "5天".
                if ("3".equals(bill.statementStateCode)) {
                    yuqiLayout.setVisibility(View.VISIBLE);
                    jlRepayDateTitleText.setText("逾期");
                    jlRepayDateTitleText.setTextColor(context.getResources().getColor(R.color.color_red));
                    distanceRepayDateText.setTextColor(context.getResources().getColor(R.color.color_red));
                    if (!TextUtils.isEmpty(bill.repaymentOverdueDay)) {
                        distanceRepayDateText.setText(bill.repaymentOverdueDay + "天");
                    }
                } else {
                    yuqiLayout.setVisibility(View.GONE);
                    distanceRepayDateText.setTextColor(context.getResources().getColor(R.color.text_dark));
                    jlRepayDateTitleText.setTextColor(context.getResources().getColor(R.color.text_gray));
                    jlRepayDateTitleText.setText("距离还款日");
                    if (!TextUtils.isEmpty(bill.repaymentSurplusDay)) {
                        distanceRepayDateText.setText(bill.repaymentSurplusDay + "天");
                    }
                }
                // The repay button is first reset to visible and then hidden for codes "1" and
                // "4", so a recycled holder gets the state of its current bill.
                gotoRepayView.setVisibility(View.VISIBLE);
                if ("1".equals(bill.statementStateCode)) {//未出账

                    gotoRepayView.setVisibility(View.GONE);
                    billTimeText.setText("未出账单");
                } else {
                    if (!TextUtils.isEmpty(bill.statementMonth)) {
                        billTimeText.setText(bill.statementMonth);
                    }
                    if ("4".equals(bill.statementStateCode)) {
                        gotoRepayView.setVisibility(View.GONE);
                    }
                }

            }
            if (!TextUtils.isEmpty(bill.paymentDueDate)) {
                try {
                    // paymentDueDate is read as epoch milliseconds and shown as year-month-day. A
                    // non-numeric value is caught and logged, and the previous text stays in
                    // place.
                    repayDateText.setText("" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(bill.paymentDueDate))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(bill.acutalPayment)) {
                repayMoneyCountText.setText(bill.acutalPayment);
            }
            // Listeners are reattached on every bind so they close over the current bill rather
            // than one bound earlier to the same holder.
            gotoRepayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router router = new Router();
                    router.navigate(context, "zaapp://zai.msh.xianxia.repayselect");
                }
            });
            gotoDetailText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code "1" opens the upcoming-bill route with no arguments. Any other code
                    // opens the unpaid-bill route and passes statementNo under the key "billNo".
                    if ("1".equals(bill.statementStateCode)) {//未出账
                        //查看即将到来的账单
                        Router router = new Router();
                        router.navigate(context, "zaapp://zai.msh.xianxia.notarrive.bill.detail");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("billNo", bill.statementNo);
                        Router router = new Router();
                        router.navigate(context, "zaapp://zai.msh.xianxia.notrepay", bundle);
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
