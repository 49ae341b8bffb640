/*
 * Shows a repayment schedule with one row per instalment, giving the due date, the instalment
 * number and the amount. The first row also shows a top margin and the column titles, which every
 * other row hides. The adapter keeps its own bills list alongside the one it hands to the base
 * class, and binding reads from that list. Views are looked up in the row on each bind, not kept
 * in the holder.
 */
package com.minofen.finance.msj.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.finance.R;
import com.minofen.finance.msj.data.MsjBillDtoListBean;

import java.util.List;

public class RepayPlanAdapter extends BaseRecyclerAdapter {

    Context context;
    /**
     * Same list object as the one passed to the base class, read directly during binding.
     */
    List<MsjBillDtoListBean> bills;

    public RepayPlanAdapter(Context context, List bills) {
        super(context, bills);
        this.context = context;
        this.bills = bills;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The id is spelled this way in the layout and must match it.
        View maginTopView = holder.itemView.findViewById(R.id.view_magin_top);
        TextView repayDateText = (TextView) holder.itemView.findViewById(R.id.item_repay_date_txt);
        TextView repayTimesText = (TextView) holder.itemView.findViewById(R.id.item_repay_times_txt);
        TextView repayMoneyText = (TextView) holder.itemView.findViewById(R.id.repay_moeny_txt);
        View titleLayout = holder.itemView.findViewById(R.id.title_layout);
        View valueLayout = holder.itemView.findViewById(R.id.value_layout);

        // Both branches are set because rows are recycled and a reused first row must not keep its
        // header hidden, nor a later row show it.
        if (position == 0) {
            maginTopView.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            maginTopView.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
        }

        // Each text is set only when its field is non-null.
        if (bills.get(position) != null) {
            MsjBillDtoListBean bill = bills.get(position);
            if (null != bill) {
                if (null != bill.amount) {
                    repayMoneyText.setText(bill.amount);
                }

                if (null != bill.agreedRepayDate) {
                    repayDateText.setText(bill.agreedRepayDate);
                }

                if (null != bill.installmentNo) {
                    repayTimesText.setText(bill.installmentNo);
                }
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new RepayPlanViewHolder(inflater.inflate(R.layout.item_repay_plan_list_layout, parent, false));
    }

    class RepayPlanViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rootLayout;

        public RepayPlanViewHolder(View view) {
            super(view);
            // The layout's root must be a LinearLayout, or this cast throws.
            rootLayout = (LinearLayout) view;
        }
    }
}
