/*
 * Renders monthly bill records and groups them by year. Each row shows a month label, a year and a
 * total. The first row carries a title with its year, and a later row shows a year divider only
 * when its year differs from the row before. onCreateViewHolder inflates one row layout, and
 * BillListViewHolder looks up its child views once. onBindViewHolder then sets text and visibility
 * from mData, the list handed to the superclass, and row taps go to the listener set through
 * setOnItemClickListener.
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
import com.minofen.finance.msh.data.MshXianXiaBillListDto;

import java.util.List;

public class BillListAdapter extends BaseRecyclerAdapter<MshXianXiaBillListDto, RecyclerView.ViewHolder> {

    /**
     * Optional tap callback. It stays null until setOnItemClickListener is called, and taps are
     * ignored while it is null.
     */
    OnItemClickListener listener;

    public BillListAdapter(Context context, List<MshXianXiaBillListDto> objects) {
        super(context, objects);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        BillListViewHolder billListHolder = (BillListViewHolder) holder;
        // billInfo is captured for the click handler, so a tap reports the item bound here
        // together with the holder's adapter position at tap time.
        final MshXianXiaBillListDto billInfo = mData.get(position);
        ((BillListViewHolder) holder).contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(holder.getAdapterPosition(), billInfo);
                }
            }
        });
        // Only the first row shows the top title. Every other row hides it explicitly, which also
        // resets a recycled holder that was once at position 0.
        if (position == 0) {
            (billListHolder).titleLayout.setVisibility(View.VISIBLE);
            (billListHolder).titleYearText.setText(billInfo.statementYear + "年");
        } else {
            (billListHolder).titleLayout.setVisibility(View.GONE);
        }

        // The last row hides its separator so the list ends without a trailing divider.
        if (position == (mData.size() - 1)) {
            (billListHolder).bottomLine.setVisibility(View.GONE);
        } else {
            (billListHolder).bottomLine.setVisibility(View.VISIBLE);
        }
        (billListHolder).monthText.setText(billInfo.statementMonth + "月账单");
        (billListHolder).yearText.setText(billInfo.statementYear + "年");
        // The year divider appears only where the year changes between neighbours. For rows with
        // years X, X, Y it is hidden at positions 0 and 1 and shown at position 2. Position 0
        // never shows it because the top title already carries the year.
        if (position > 0) {
            if (mData.get(position - 1).statementYear.equals(billInfo.statementYear)) {
                (billListHolder).yearLayout.setVisibility(View.GONE);
            } else {
                (billListHolder).yearLayout.setVisibility(View.VISIBLE);
            }
        } else {
            (billListHolder).yearLayout.setVisibility(View.GONE);
        }
        (billListHolder).amountText.setText(billInfo.currentTotal);
        (billListHolder).statusText.setVisibility(View.GONE);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new BillListViewHolder(inflater.inflate(R.layout.layout_msh_bill_list_item, parent, false));
    }

    public class BillListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout contentLayout;
        RelativeLayout titleLayout;
        TextView titleYearText;
        RelativeLayout yearLayout;
        TextView yearText;
        TextView monthText;
        TextView monthRangeText;
        TextView amountText;
        TextView statusText;
        View bottomLine;

        /**
         * Child views are resolved once here, so each bind only assigns text and visibility.
         */
        BillListViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View view) {
            contentLayout = (LinearLayout) view.findViewById(R.id.ll_content);
            titleLayout = (RelativeLayout) view.findViewById(R.id.rl_title);
            titleYearText = (TextView) view.findViewById(R.id.tv_title_year);
            yearLayout = (RelativeLayout) view.findViewById(R.id.rl_year);
            yearText = (TextView) view.findViewById(R.id.tv_year);
            monthText = (TextView) view.findViewById(R.id.tv_month);
            monthRangeText = (TextView) view.findViewById(R.id.tv_month_range);
            amountText = (TextView) view.findViewById(R.id.tv_amount);
            statusText = (TextView) view.findViewById(R.id.tv_status);
            bottomLine = view.findViewById(R.id.bottomLine);
        }
    }

    /**
     * Receives the adapter position and the bill of a tapped row.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position, MshXianXiaBillListDto mshXianXiaBillListDto);
    }
}
