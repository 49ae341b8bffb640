/*
 * Binds monthly bill entries to item_bill_stage rows. A year title shows on the first row, and a
 * year row shows wherever the year changes from the previous entry. The divider is hidden on the
 * last row. Taps on a row's content area go to an optional listener, together with the row's
 * position and its entry.
 */
package com.minofen.insurance.module.mashanghua.xianxiaconsume.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.MshXianXiaBillList;
import com.minofen.insurance.module.lending.adapter.BaseListAdapter;
import com.minofen.insurance.module.lending.adapter.ItemViewHolder;

public class MshXianXiaBillListAdapter extends BaseListAdapter<MshXianXiaBillList.BillInfo> {
    private OnItemClickListener itemClickListener;

    public MshXianXiaBillListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_bill_stage;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }

    @Override
    public void bindItem(ItemViewHolder holder, final int position) {
        final MshXianXiaBillList.BillInfo billInfo = this.getData().get(position);
        LinearLayout billContent = (LinearLayout) holder.getView(R.id.ll_content);
        // The listener is looked up when the tap happens, so setting it after binding still takes
        // effect. The position and entry are fixed when the row is bound.
        billContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(position, billInfo);
                }
            }
        });
        RelativeLayout rlTitle = (RelativeLayout)holder.getView(R.id.rl_title);
        TextView tvTitleYear =(TextView)holder.getView(R.id.tv_title_year);
        RelativeLayout rlYear = (RelativeLayout)holder.getView(R.id.rl_year);
        TextView tvYear = (TextView)holder.getView(R.id.tv_year);
        TextView tvMonth = (TextView)holder.getView(R.id.tv_month);
        TextView tvMonthRange = (TextView)holder.getView(R.id.tv_month_range);
        TextView tvAmount = (TextView)holder.getView(R.id.tv_amount);
        TextView tvStatus = (TextView)holder.getView(R.id.tv_status);
        View bottomLine = holder.getView(R.id.bottomLine);
        // Rows are reused, so each visibility is set in both branches to clear leftover state from
        // the previous binding.
        if (position == 0) {
            rlTitle.setVisibility(View.VISIBLE);
            tvTitleYear.setText(billInfo.statementYear + "年");
        } else {
            rlTitle.setVisibility(View.GONE);
        }
        if(position == getData().size() - 1) {
            bottomLine.setVisibility(View.GONE);
        }else{
            bottomLine.setVisibility(View.VISIBLE);
        }
        tvMonth.setText((billInfo.statementMonth) + "月账单");
        tvYear.setText(billInfo.statementYear + "年");
        // With statementYear values X, X, Y, rows 1 and 2 compare against their previous row. Only
        // row 2 differs and shows its year row; row 0 uses the title instead.
        if (position > 0) {
            MshXianXiaBillList.BillInfo prev = this.getData().get(position - 1);
            if(prev.statementYear.equals(billInfo.statementYear)){
                rlYear.setVisibility(View.GONE);
            } else {
                rlYear.setVisibility(View.VISIBLE);
            }
        } else {
            rlYear.setVisibility(View.GONE);
        }
        tvAmount.setText(billInfo.currentTotal);
        // The status view is hidden on every row.
        tvStatus.setVisibility(View.GONE);
    }

    /**
     * Gets the tapped position and its bill entry.
     */
    public interface OnItemClickListener{
        public void onItemClick(int position, MshXianXiaBillList.BillInfo billInfo);
    }
}
