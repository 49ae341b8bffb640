/*
 * Renders bill transactions (date, merchant, amount, instalment count) with one trailing footer
 * row saying there are no more bills when the data is marked incomplete. Data arrives only through
 * setData, which stores the list and the complete flag together. getItemCount, getItemViewType and
 * onBindViewHolder read both and agree that the footer sits at index bills.size(). Until setData
 * is called, the adapter reports no rows.
 */
package com.minofen.finance.msh.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.finance.R;
import com.minofen.finance.msh.data.MshXianXiaBillDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class XianXiaBillDetailAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<MshXianXiaBillDto> bills;
    boolean complete;

    public XianXiaBillDetailAdapter(Context context) {

    }

    /**
     * Holds the list reference and the flag without notifying RecyclerView, so they show after the
     * next notify call.
     */
    public void setData(ArrayList<MshXianXiaBillDto> bills, boolean complete) {
        this.bills = bills;
        this.complete = complete;
    }


    @Override
    public int getItemCount() {
        if (bills == null || bills.size() == 0) {
            return 0;
        }
        // The footer is present when complete is false. With 4 bills the count is 4 when complete
        // and 5 otherwise, and position 4 is the footer.
        return complete ? bills.size() : bills.size() + 1;
    }

    // 0: footer, 1: bill item
    @Override
    public int getItemViewType(int position) {
        // Expects bills to be non-null. RecyclerView asks for types only below getItemCount, which
        // is zero for a null list.
        return (position == bills.size())? 0 : 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Empty data binds nothing, matching the zero row count.
        if (bills == null || bills.size() == 0) {
            return;
        }
        if (holder instanceof FooterViewHolder) {
            TextView tv = (TextView) (holder.itemView.findViewById(R.id.my_policy_info_text));
            tv.setText("没有更多账单了");
        } else if (holder instanceof ItemViewHolder) {
            MshXianXiaBillDto dto = bills.get(position);
            LinearLayout billTitleLayout = (LinearLayout)holder.itemView.findViewById(R.id.ll_title);
            TextView billTitleMonthText = (TextView)holder.itemView.findViewById(R.id.tv_date);
            TextView billTitleYearText = (TextView)holder.itemView.findViewById(R.id.tv_detail);
            TextView billTitlePriceText = (TextView)holder.itemView.findViewById(R.id.tv_amount);
            TextView billTitleFenQiText = (TextView)holder.itemView.findViewById(R.id.tv_fenqi);
            View billFinishBottomLine = holder.itemView.findViewById(R.id.bottomLine_finish);
            View bottomLine = holder.itemView.findViewById(R.id.bottomLine);
            // Only the first bill shows the section title. The last bill swaps the regular
            // separator for the closing line, and both branches reset recycled rows.
            if (position == 0) {
                 billTitleLayout.setVisibility(View.VISIBLE);
            } else {
                 billTitleLayout.setVisibility(View.GONE);
            }
            if (position == (bills.size() -1)) {
                 billFinishBottomLine.setVisibility(View.VISIBLE);
                 bottomLine.setVisibility(View.GONE);
            } else {
                 billFinishBottomLine.setVisibility(View.GONE);
                 bottomLine.setVisibility(View.VISIBLE);
            }
            if (dto != null) {
                try {
                    // tranDate is read as epoch milliseconds, formatted as year.month.day, and cut
                    // after the first dot to month.day. A null or non-numeric value clears the
                    // field.
                    String tranDate = new SimpleDateFormat("yyyy.MM.dd").format(new Date(Long.parseLong(dto.tranDate)));
                    billTitleMonthText.setText(tranDate.substring(tranDate.indexOf(".")+1, tranDate.length()));
                } catch (Exception e) {
                    billTitleMonthText.setText("");
                    e.printStackTrace();
                }
                // A null merchant name or an empty amount keeps the text from any earlier bind.
                if (dto.merName != null) {
                    billTitleYearText.setText(dto.merName);
                }
                //tranAmt
                if (!TextUtils.isEmpty(dto.tranAmt)) {
                    billTitlePriceText.setText(dto.tranAmt);
                }
                //totalPeriods
                String fenqi = "";
                // currentPeriod "3" and totalPeriods "12" give "3/12". A missing part drops out,
                // leaving "12", "3/" or empty text.
                if (dto.currentPeriod != null) {
                    fenqi = dto.currentPeriod + "/";
                }
                if (dto.totalPeriods != null) {
                    fenqi = fenqi + dto.totalPeriods;
                }
                billTitleFenQiText.setText(fenqi);

            }
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Type 0 inflates the footer and type 1 a bill row. Other types throw.
        switch (viewType) {
            case 0:
                holder = new FooterViewHolder(inflater.inflate(R.layout.layout_msh_view_footer, viewGroup, false));
                break;
            case 1:
                holder = new ItemViewHolder(inflater.inflate(R.layout.layout_msh_xianxia_bill_detail_item, viewGroup, false));
                break;
            default:
                throw new IllegalArgumentException("unknown tab type");
        }
        return holder;
    }


    class FooterViewHolder extends RecyclerView.ViewHolder {
        FrameLayout footerLayout;

        public FooterViewHolder(View v) {
            super(v);
            // The footer layout's root must be a FrameLayout, or this cast throws.
            footerLayout = (FrameLayout) v;
        }
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemLayout;

        public ItemViewHolder(View v) {
            super(v);
            // The row layout's root must be a LinearLayout, or this cast throws.
            itemLayout = (LinearLayout) v;
        }
    }
}
