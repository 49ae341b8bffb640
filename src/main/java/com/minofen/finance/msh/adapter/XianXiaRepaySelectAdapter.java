/*
 * Shows repayment statements as selectable rows. Each RepayHolder is filled from a
 * MshXianXiaSelectRepayDto with its checkbox, current total, interest and overdue amount,
 * statement month and a status label. Row taps go to an optional ItemClickListener. The checkbox
 * is set from isSelect on every bind, so it changes only when the item's isSelect changes and the
 * row is rebound.
 */
package com.minofen.finance.msh.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.finance.R;
import com.minofen.finance.msh.data.MshXianXiaSelectRepayDto;

import java.util.ArrayList;
import java.util.List;

public class XianXiaRepaySelectAdapter
        extends BaseRecyclerAdapter<MshXianXiaSelectRepayDto, RecyclerView.ViewHolder> {

    private ItemClickListener listener;
    public XianXiaRepaySelectAdapter(Context context, ArrayList<MshXianXiaSelectRepayDto> data) {
        super(context, data);
    }

    /**
     * Returns the adapter's own list rather than a copy, so edits through it change what later
     * binds show.
     */
    public List<MshXianXiaSelectRepayDto> getData() {
        return mData;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps the list without notifying the adapter. The caller must trigger a refresh, such as
     * notifyDataSetChanged, before the rows reflect the new list.
     */
    public void setData(List<MshXianXiaSelectRepayDto> data) {
        mData = data;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MshXianXiaSelectRepayDto dto = mData.get(position);
        RepayHolder repayHolder = (RepayHolder) holder;
        // The position is read from the holder at tap time, so it reflects any moves since this
        // bind. dto is the item bound here.
        repayHolder.stageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition(), dto);
                }
            }
        });

        repayHolder.checkBox.setChecked(dto.isSelect);
        repayHolder.amountView.setText(dto.currentTotal);
        // Concatenated as is: interest "2.5" and overdue "0" give 含利息2.5逾期费0. A null field shows
        // as the text null.
        repayHolder.amountMsgView.setText("含利息"+dto.currentInterest+"逾期费"+dto.overduePayment);
        repayHolder.monthView.setText(dto.statementMonth + "月账单");
        // Both branches are set because holders are recycled; only the last row hides its divider.
        if (position == mData.size() - 1) {
            repayHolder.bottomLine.setVisibility(View.GONE);
        } else {
            repayHolder.bottomLine.setVisibility(View.VISIBLE);
        }

        // Codes 1, 2 and 4 share the dark grey and 3 is red. Any other value, null included, makes
        // the label INVISIBLE so it keeps its space in the row.
        if ("1".equals(dto.statementStateCode)) { // 未出账单
            ((RepayHolder) holder).statusView.setVisibility(View.VISIBLE);
            ((RepayHolder) holder).statusView.setText("未出账单");
            ((RepayHolder) holder).statusView.setTextColor(Color.parseColor("#464646"));
        } else if ("2".equals(dto.statementStateCode)) { // 待还款
            ((RepayHolder) holder).statusView.setVisibility(View.VISIBLE);
            ((RepayHolder) holder).statusView.setText("待还款");
            ((RepayHolder) holder).statusView.setTextColor(Color.parseColor("#464646"));
        } else if ("3".equals(dto.statementStateCode)) { // 已逾期
            ((RepayHolder) holder).statusView.setVisibility(View.VISIBLE);
            ((RepayHolder) holder).statusView.setText("已逾期");
            ((RepayHolder) holder).statusView.setTextColor(Color.parseColor("#FF5050"));
        } else if ("4".equals(dto.statementStateCode)) { // 已还款
            ((RepayHolder) holder).statusView.setVisibility(View.VISIBLE);
            ((RepayHolder) holder).statusView.setText("已还款");
            ((RepayHolder) holder).statusView.setTextColor(Color.parseColor("#464646"));
        } else {
            ((RepayHolder) holder).statusView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_msh_xianxia_repay_select,parent,false);
        return new RepayHolder(itemView);
    }

    class RepayHolder extends RecyclerView.ViewHolder {

        public RepayHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        LinearLayout stageLayout;
        CheckBox checkBox;
        TextView amountView;
        TextView monthView;
        TextView amountMsgView;
        TextView statusView;
        View bottomLine;

        /**
         * Views are found once per holder and reused on every bind.
         */
        private void bindViews(View itemView) {
            stageLayout = (LinearLayout) itemView.findViewById(R.id.ll_stage);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_select);
            amountView = (TextView) itemView.findViewById(R.id.tv_amount);
            monthView = (TextView) itemView.findViewById(R.id.tv_month);
            amountMsgView = (TextView) itemView.findViewById(R.id.tv_amount_msg);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            bottomLine = itemView.findViewById(R.id.bottomLine);
        }
    }
    public interface ItemClickListener {
        void onItemClick(int position, MshXianXiaSelectRepayDto dto);
    }
}
