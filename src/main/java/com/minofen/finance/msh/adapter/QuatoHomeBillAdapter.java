/*
 * Binds home-screen bill cards from MshQuatoBillListInfo items. billStatus decides between the
 * overdue and the days-left styling, whether the repay button shows, and which bill title appears.
 * The repay date and total are filled independently of the status. The card's two buttons navigate
 * through Router: one to the repay selection screen, the other to a detail screen chosen by
 * billStatus.
 */
package com.minofen.finance.msh.adapter;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.BaseRecyclerAdapter;
import com.minofen.base.BaseViewHolder;
import com.minofen.base.manager.Router;
import com.minofen.finance.R;
import com.minofen.finance.msh.data.MshQuatoBillListInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public class QuatoHomeBillAdapter extends BaseRecyclerAdapter {

    public QuatoHomeBillAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_msh_quato_home_bill_item;
    }

    @Override
    public void onBindItem(BaseViewHolder holder, final int position) {
        TextView billTime = (TextView) holder.getView(R.id.bill_time);
        TextView layout_money_count = (TextView) holder.getView(R.id.money_mark);
        TextView jlRepayDateTitle = (TextView) holder.getView(R.id.jl_repay_date_title);
        TextView repay_money_count = (TextView) holder.getView(R.id.repay_money_count_txt);
        TextView repayDate = (TextView) holder.getView(R.id.repay_date_text);
        View gotoRepay = (View) holder.getView(R.id.goto_repay);
        View yuqiLayout = (View) holder.getView(R.id.yuqi_layout);
        TextView distanceRepayDate = (TextView) holder.getView(R.id.distance_repay_date_text);
        TextView gotoDetail = (TextView) holder.getView(R.id.goto_detail);
        // getItems() is read by position and cast, so the list must hold only
        // MshQuatoBillListInfo.
        final MshQuatoBillListInfo billInfo = (MshQuatoBillListInfo) getItems().get(position);
        if (billInfo != null) {
            // When billStatus is empty the whole status block is skipped. The overdue layout,
            // labels, colours and button then keep whatever a previous use of this holder left.
            if (!TextUtils.isEmpty(billInfo.billStatus)) {
                // Status 3 is the overdue case: the title and count turn red and the count shows
                // repaymentOverdueDay. Every other status shows repaymentSurplusDay in the normal
                // colours.
                if ("3".equals(billInfo.billStatus)) {
                    yuqiLayout.setVisibility(View.VISIBLE);
                    jlRepayDateTitle.setText("逾期");
                    jlRepayDateTitle.setTextColor(context.getResources().getColor(R.color.color_red));
                    distanceRepayDate.setTextColor(context.getResources().getColor(R.color.color_red));
                    // Day counts are written only when present, so "5" becomes "5天". Otherwise the
                    // old text stays.
                    if (!TextUtils.isEmpty(billInfo.repaymentOverdueDay)) {
                        distanceRepayDate.setText(billInfo.repaymentOverdueDay + "天");
                    }
                } else {
                    yuqiLayout.setVisibility(View.GONE);
                    distanceRepayDate.setTextColor(context.getResources().getColor(R.color.text_dark));
                    jlRepayDateTitle.setTextColor(context.getResources().getColor(R.color.text_gray));
                    jlRepayDateTitle.setText("距离还款日");
                    if (!TextUtils.isEmpty(billInfo.repaymentSurplusDay)) {
                        distanceRepayDate.setText(billInfo.repaymentSurplusDay + "天");
                    }
                }
                // The button is first reset to visible, then hidden for status 1 and 4. It
                // therefore shows for 2, 3 and any other non-empty code.
                gotoRepay.setVisibility(View.VISIBLE);
                if ("1".equals(billInfo.billStatus)) {
                    gotoRepay.setVisibility(View.GONE);
                    billTime.setText("未出账单");
                } else {
                    if (!TextUtils.isEmpty(billInfo.billMonth)) {
                        billTime.setText(billInfo.billMonth + "月账单");
                    }
                    if ("4".equals(billInfo.billStatus)) {
                        gotoRepay.setVisibility(View.GONE);
                    }
                }
            }
            // Read as epoch milliseconds. A non-numeric value is caught and leaves the date text
            // unchanged.
            if (!TextUtils.isEmpty(billInfo.latestRepayDate)) {
                try {
                    SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd");
                    String m = time.format(new Date(Long.parseLong(billInfo.latestRepayDate)));
                    String timeNoYear = "" + m;
                    repayDate.setText(timeNoYear);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(billInfo.totalPayment)) {
                repay_money_count.setText(billInfo.totalPayment);
            }

            gotoRepay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router router = new Router();
                    router.navigate(context, "zaapp://zai.mshxianshang.repayselect");
                }
            });

            // The status is checked at tap time using the billInfo captured at bind. Status 1
            // opens one detail route with no arguments; any other status opens another route and
            // passes statementNo.
            gotoDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(billInfo.billStatus)) {
                        Router router = new Router();
                        router.navigate(context, "zaapp://msh.xianshang.notarrive.bill.detail");
                    } else {
                        Bundle bundle = new Bundle();
                        // The bundle key is spelled exactly as written here, and the receiving
                        // screen must read it with the same spelling.
                        bundle.putString("MSH_XIANSHAGN_NO_REPAY_STATEMENTNO", billInfo.statementNo);
                        Router router = new Router();
                        router.navigate(context, "zaapp://msh.xianshang.notrepay.bill.detail", bundle);
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}
}
