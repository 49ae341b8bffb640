/*
 * Shows paged income or expenditure records with a load-more footer and opens a detail screen for
 * a tapped record. The current tab, held in tabType, decides which signed amount a row shows and
 * is sent along with the record to the detail route. hasFooter, inherited from LoadMoreAdapter, is
 * set from the inverse of noMore both at construction and in updateTabType.
 */
package com.minofen.finance.smallchange.adapter;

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
import com.minofen.base.utils.StringUtil;
import com.minofen.base.views.recyclerview.LoadMoreAdapter;
import com.minofen.finance.R;
import com.minofen.finance.smallchange.data.RecordList;

import java.util.List;

public class RecordListAdapter extends LoadMoreAdapter<RecordList> {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; they only
     * need to differ from each other.
     */
    int TYPE_FOOTER = 0;
    int TYPE_ITEM = 1;
    /**
     * Only "income" and "expenditure" change the amount views below; any other value leaves them
     * as the layout or a recycled row left them.
     */
    String tabType;

    public RecordListAdapter(Context ctx, List<RecordList> data, String type, boolean noMore) {
        // noMore is inverted because the base class takes whether a footer is shown, e.g. noMore
        // true means no footer row.
        super(ctx, data, !noMore);
        tabType = type;
    }

    /**
     * Only changes state; rows pick up the new tab on their next bind, so the caller has to
     * trigger a refresh.
     */
    public void updateTabType(String type, boolean noMore) {
        tabType = type;
        hasFooter = !noMore;
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the data size is the slot after the last record, e.g. with 10
        // records, position 10 is the footer.
        return (position == mData.size()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Footer holders fail the instanceof check and get nothing bound.
        if (mData != null && viewHolder instanceof RecordViewHolder) {
            RecordViewHolder holder = (RecordViewHolder) viewHolder;
            TextView mType = (TextView) holder.itemView.findViewById(R.id.tv_shouzhi_type);
            TextView mTime = (TextView) holder.itemView.findViewById(R.id.tv_shouzhi_time);
            LinearLayout mPayoffLayout = (LinearLayout)holder.itemView.findViewById(R.id.ll_payoff_layout);
            TextView mPayoffAmount = (TextView) holder.itemView.findViewById(R.id.tv_payoff_amount_num);
            TextView mStatus = (TextView) holder.itemView.findViewById(R.id.tv_status);
            TextView mIncomeAmount = (TextView) holder.itemView.findViewById(R.id.tv_income_amount_num);
            // Skips positions beyond the list, such as the footer slot, so get never goes out of
            // range.
            if (mData.size() > position) {
                final RecordList record = mData.get(position);
                if (record != null) {
                    mType.setText(record.transType);
                    mTime.setText(record.dateTime);
                    // Both signed amounts are filled; the tab check below decides which one is
                    // visible.
                    mPayoffAmount.setText("-" + record.amount);
                    mIncomeAmount.setText("+" + record.amount);
                    // Status codes map to four labels: "6" and "8" succeeded, "0", "1", "3", "4"
                    // and "5" in progress, "7" failed, "2" rejected in review. The last two are
                    // red and the others grey. Any other code sets no text or color.
                    if ("6".equals(record.status) || "8".equals(record.status)) {
                        mStatus.setText("成功");
                        mStatus.setTextColor(Color.rgb(144, 144, 144));
                    } else if ("0".equals(record.status) || "1".equals(record.status) || "3".equals(record.status) ||
                            "4".equals(record.status) || "5".equals(record.status)) {
                        mStatus.setText("处理中");
                        mStatus.setTextColor(Color.rgb(144, 144, 144));
                    } else if ("7".equals(record.status)) {
                        mStatus.setText("失败");
                        mStatus.setTextColor(Color.rgb(255, 80, 80));
                    } else if ("2".equals(record.status)) {
                        mStatus.setText("审核不通过");
                        mStatus.setTextColor(Color.rgb(255, 80, 80));
                    }
                }
                if(!StringUtil.isEmpty((CharSequence) tabType)) {
                    // Income rows show the "+" amount alone; expenditure rows show the payoff
                    // layout instead.
                    if(tabType.equals("income")) {
                        mPayoffLayout.setVisibility(View.GONE);
                        mIncomeAmount.setVisibility(View.VISIBLE);
                    } else if(tabType.equals("expenditure")) {
                        mPayoffLayout.setVisibility(View.VISIBLE);
                        mIncomeAmount.setVisibility(View.GONE);
                    }
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The listener reads the field when tapped, so the detail screen gets the
                        // tab type current at tap time, not at bind time.
                        bundle.putString("KEY_TAB_TYPE", tabType);
                        bundle.putParcelable("KEY_RECORD_LIST", record);
                        new Router().navigate(mContext, "zaapp://zai.account.balance.detail", bundle);
                    }
                });
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // Unknown view types throw, so any new type from getItemViewType needs a branch here.
        if (viewType == TYPE_FOOTER)
            holder = new FooterViewHolder(inflater.inflate(R.layout.layout_cash_loan_recoder_list_footer, parent, false));
        else if (viewType == TYPE_ITEM)
            holder = new RecordViewHolder(inflater.inflate(R.layout.account_income_payoff_item_layout, parent, false));
        else
            throw new IllegalArgumentException("unknown tab type");
        return holder;
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;

        public RecordViewHolder(View view) {
            super(view);
            // The item layout's root must be a LinearLayout, or this cast throws.
            container = (LinearLayout) view;
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        FrameLayout container;

        public FooterViewHolder(View view) {
            super(view);
            // The footer layout's root must be a FrameLayout, or this cast throws.
            container = (FrameLayout) view;
        }
    }


}
