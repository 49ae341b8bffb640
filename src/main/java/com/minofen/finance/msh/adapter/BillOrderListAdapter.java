/*
 * Lists monthly bill orders in a RecyclerView, inflating one OrderHolder per row and binding
 * MshXianShangBillOrderListDto data into it. Year headers are derived by comparing each item's
 * billYear with the previous one's, so rows of the same year must be adjacent in mData. Taps are
 * forwarded to an optional OrderClickListener.
 */
package com.minofen.finance.msh.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.finance.R;
import com.minofen.finance.msh.data.MshXianShangBillOrderListDto;

import java.util.List;

public class BillOrderListAdapter
        extends BaseRecyclerAdapter<MshXianShangBillOrderListDto, RecyclerView.ViewHolder> {

    /**
     * Can be set before or after binding, because the click handler reads the field at tap time. A
     * null listener makes taps do nothing.
     */
    public void setListener(OrderClickListener listener) {
        this.listener = listener;
    }

    private OrderClickListener listener;
    public BillOrderListAdapter(Context context, List<MshXianShangBillOrderListDto> data) {
        super(context, data);
    }

    /**
     * Replaces the whole list and redraws every row. The adapter keeps the passed list itself, so
     * later edits to it show on the next bind.
     */
    public void setData(List<MshXianShangBillOrderListDto> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        OrderHolder orderHolder = (OrderHolder) holder;
        final MshXianShangBillOrderListDto dto = mData.get(position);
        // The position is read from the holder when tapped rather than captured now, so it stays
        // right if rows move. dto is still the item bound here.
        orderHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition(), dto);
                }
            }
        });

        // Only the first row shows the top title, which carries its billYear followed by 年.
        if (position == 0) {
            orderHolder.titleLayout.setVisibility(View.VISIBLE);
            orderHolder.titleYear.setText(dto.billYear + "年");
        } else {
            orderHolder.titleLayout.setVisibility(View.GONE);
        }

        if (position == mData.size() - 1) {
            orderHolder.bottomLine.setVisibility(View.GONE);
        } else {
            orderHolder.bottomLine.setVisibility(View.VISIBLE);
        }
        orderHolder.month.setText(dto.billMonth + "月账单");
        orderHolder.year.setText(dto.billYear + "年");

        // The inline year label appears only when the year differs from the row above. For years
        // A, A, B it shows on the third row only. Row 0 hides it because the title already names
        // that year.
        if (position > 0) {
            MshXianShangBillOrderListDto preDto = mData.get(position - 1);
            if (preDto.billYear.equals(dto.billYear)) {
                orderHolder.yearLayout.setVisibility(View.GONE);
            } else {
                orderHolder.yearLayout.setVisibility(View.VISIBLE);
            }
        } else {
            orderHolder.yearLayout.setVisibility(View.GONE);
        }


        orderHolder.amount.setText(dto.totalPayment);
        // The status label is always hidden in this list.
        orderHolder.status.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself. Passing parent still
        // applies the layout's size parameters.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_msh_xianshang_billorder_list_item,parent,false);
        return new OrderHolder(itemView);
    }

    public interface OrderClickListener {
        void onItemClick(int position, MshXianShangBillOrderListDto dto);
    }

    class OrderHolder extends RecyclerView.ViewHolder {

        public OrderHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        RelativeLayout titleLayout;
        TextView titleYear;
        RelativeLayout yearLayout;
        TextView year;
        TextView month;
        TextView monthRange;
        TextView amount;
        TextView status;
        View bottomLine;
        LinearLayout content;

        /**
         * Looks each view up once when the holder is created, so binding only reuses the stored
         * references.
         */
        private void bindViews(View itemView) {
            titleLayout = (RelativeLayout) itemView.findViewById(R.id.rl_title);
            titleYear = (TextView) itemView.findViewById(R.id.tv_title_year);
            yearLayout = (RelativeLayout) itemView.findViewById(R.id.rl_year);
            year = (TextView) itemView.findViewById(R.id.tv_year);
            month = (TextView) itemView.findViewById(R.id.tv_month);
            monthRange = (TextView) itemView.findViewById(R.id.tv_month_range);
            amount = (TextView) itemView.findViewById(R.id.tv_amount);
            status = (TextView) itemView.findViewById(R.id.tv_status);
            bottomLine = itemView.findViewById(R.id.bottomLine);
            content = (LinearLayout) itemView.findViewById(R.id.ll_content);
        }
    }
}
