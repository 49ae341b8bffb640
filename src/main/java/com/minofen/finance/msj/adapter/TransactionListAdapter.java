/*
 * Shows the user's loan transactions, one row each, and can end the list with a footer row. Rows
 * show the date, the amount and a status label colored by status code. Tapping a row opens the
 * transaction detail for its payOrderNo. The footer is shown when the caller says there are no
 * more records. The flag is kept in the base LoadMoreAdapter's hasFooter as the opposite of
 * hasMore. getItemViewType, onCreateViewHolder and onBindViewHolder agree on two view types,
 * typeItem and typeFooter.
 */
package com.minofen.finance.msj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.views.recyclerview.LoadMoreAdapter;
import com.minofen.finance.R;
import com.minofen.finance.msj.data.RepayMentListInfo;

import java.util.List;

public class TransactionListAdapter extends LoadMoreAdapter {
    /**
     * View type codes shared by getItemViewType and onCreateViewHolder; any other value makes
     * onCreateViewHolder throw.
     */
    int typeItem = 1;
    int typeFooter = 2;

    public TransactionListAdapter(Context context, List<RepayMentListInfo> items, boolean hasMore) {
        // hasMore is inverted because the footer marks that loading has ended.
        super(context, items, !hasMore);
    }

    /**
     * Only flips the flag; the caller must refresh the list for the footer to appear or go.
     */
    public void setHasMore(boolean hasMore) {
        hasFooter = !hasMore;
    }

    @Override
    public int getItemViewType(int position) {
        if (mData == null) return -1;
        // The position equal to mData.size() is the slot after the last record. For example, with
        // 5 records and the footer on, position 5 is the footer and 0 to 4 are records.
        return hasFooter && position == mData.size() ? typeFooter : typeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no records, even the footer is not labelled.
        if (mData == null || (mData != null && mData.size() == 0)) return;
        if (holder instanceof FooterViewHolder) {
            TextView msgView = (TextView) ((FooterViewHolder) holder).itemView.findViewById(R.id.my_policy_info_text);
            // A fixed end-of-list message.
            msgView.setText("没有更多交易记录了");
            return;
        } else if (!(holder instanceof RecordViewHolder)) return;

        TextView timeText = (TextView) holder.itemView.findViewById(R.id.tv_time);
        TextView amountText = (TextView) holder.itemView.findViewById(R.id.tv_amount);
        TextView stateText = (TextView) holder.itemView.findViewById(R.id.tv_state);
        final RepayMentListInfo info = (RepayMentListInfo) mData.get(position);
        if (info == null) return;
        timeText.setText(info.loanDate);
        amountText.setText(info.loanAmount);

        // Codes 1000 and 1200 use grey, 1001, 1300 and 1400 use red, and 1100 and 1002 use green;
        // each shows the server-supplied status name. Any other code leaves the state text
        // untouched.
        if ("1000".equals(info.loanStatus)) {
            stateText.setTextColor(Color.rgb(144, 144, 144));
            stateText.setText(info.loanStatusName);
        } else if ("1001".equals(info.loanStatus)) {
            stateText.setTextColor(Color.rgb(255, 80, 80));
            stateText.setText(info.loanStatusName);
        } else if ("1100".equals(info.loanStatus)) {
            stateText.setTextColor(Color.rgb(18, 194, 135));
            stateText.setText(info.loanStatusName);
        } else if ("1200".equals(info.loanStatus)) {
            stateText.setTextColor(Color.rgb(144, 144, 144));
            stateText.setText(info.loanStatusName);
        } else if ("1300".equals(info.loanStatus)) {
            stateText.setTextColor(Color.rgb(255, 80, 80));
            stateText.setText(info.loanStatusName);
        } else if ("1002".equals(info.loanStatus)) {
            stateText.setTextColor(Color.rgb(18, 194, 135));
            stateText.setText(info.loanStatusName);
        } else if ("1400".equals(info.loanStatus)) {
            stateText.setTextColor(Color.rgb(255, 80, 80));
            stateText.setText(info.loanStatusName);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Same key as in BorrowItemDelegate, so both rows open the same detail screen the
                // same way.
                bundle.putString("transaciton_detail_orderno", info.payOrderNo);
                new Router().navigate(mContext, "zaapp://msj.transaction.detail", bundle);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == typeFooter) {
            return new FooterViewHolder(inflater.inflate(R.layout.layout_cash_loan_recoder_list_footer, parent, false));
        } else if (viewType == typeItem) {
            return new RecordViewHolder(inflater.inflate(R.layout.layout_cash_loan_recoder_list, parent, false));
        }
        throw new IllegalArgumentException("unknown view type");
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {

        LinearLayout recordLayout;

        public RecordViewHolder(View view) {
            super(view);
            // The record layout's root must be a LinearLayout, and the footer layout's root a
            // FrameLayout, or these casts throw.
            recordLayout = (LinearLayout) view;
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        FrameLayout footerLayout;

        public FooterViewHolder(View view) {
            super(view);
            footerLayout = (FrameLayout) view;
        }
    }
}
