/*
 * Shows bill transactions as rows with date, merchant name, amount and instalment count,
 * optionally followed by one footer row saying there are no more bills. The inherited hasFooter
 * flag governs the footer, and setFooterHidden flips it. getItemCount, getItemViewType and
 * onBindViewHolder all read the bills list kept by the constructor. They must agree that the
 * footer sits at index bills.size(). onCreateViewHolder chooses the footer or the item layout from
 * the view type.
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

import com.minofen.base.views.recyclerview.LoadMoreAdapter;
import com.minofen.finance.R;
import com.minofen.finance.msh.data.MshXianXiaBillDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class XianXiaBillAdapter extends LoadMoreAdapter {
    ArrayList<MshXianXiaBillDto> bills;
    boolean complete = true;


    /**
     * The superclass receives the inverse of loadMoreFinish. bills holds a reference to the same
     * list, and all counting and binding here read it.
     */
    public XianXiaBillAdapter(Context context, ArrayList<MshXianXiaBillDto> bills, boolean loadMoreFinish) {

        super(context, bills, !loadMoreFinish);
        this.bills = bills;


    }

    /**
     * This only changes the flag. RecyclerView sees the new row count after the adapter is next
     * notified of a change.
     */
    public void setFooterHidden(boolean hidden) {
        this.hasFooter = !hidden;
    }

    @Override
    public int getItemCount() {
        if (bills == null || bills.size() == 0) {
            return 0;
        }
        // When hasFooter is set, one row is added after the bills. For example, 5 bills give 6
        // positions, and position 5 is the footer slot.
        return hasFooter ? bills.size() + 1 : bills.size();
    }

    // 0: footer, 1: bill item
    @Override
    public int getItemViewType(int position) {
        // -1 is returned only for a null list, and in that case getItemCount already reports zero
        // rows.
        if (bills == null) {
            return -1;
        }
        return (hasFooter && (position == bills.size())) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // An empty list draws nothing, to match the zero count, so the footer never appears
        // without bills.
        if (bills == null || bills.size() == 0) {
            return;
        }
        if (holder instanceof FooterViewHolder) {
            TextView tv = (TextView) (holder.itemView.findViewById(R.id.my_policy_info_text));
            tv.setText("没有更多账单了");
        } else if (holder instanceof ItemViewHolder) {
            MshXianXiaBillDto dto = bills.get(position);
            LinearLayout billTitleLayout = (LinearLayout) holder.itemView.findViewById(R.id.ll_title);
            TextView billTitleMonthText = (TextView) holder.itemView.findViewById(R.id.tv_date);
            TextView billTitleYearText = (TextView) holder.itemView.findViewById(R.id.tv_detail);
            TextView billTitlePriceText = (TextView) holder.itemView.findViewById(R.id.tv_amount);
            TextView billTitleFenQiText = (TextView) holder.itemView.findViewById(R.id.tv_fenqi);
            View billFinishBottomLine = holder.itemView.findViewById(R.id.bottomLine_finish);
            View bottomLine = holder.itemView.findViewById(R.id.bottomLine);
            // Only the first bill shows the section title. The last bill swaps the regular
            // separator for the closing line. Both branches set visibility explicitly so recycled
            // rows are reset.
            if (position == 0) {
                billTitleLayout.setVisibility(View.VISIBLE);
            } else {
                billTitleLayout.setVisibility(View.GONE);
            }
            if (position == (bills.size() - 1)) {
                billFinishBottomLine.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.GONE);
            } else {
                billFinishBottomLine.setVisibility(View.GONE);
                bottomLine.setVisibility(View.VISIBLE);
            }
            if (dto != null) {
                try {
                    // tranDate is read as epoch milliseconds and formatted as year.month.day, and
                    // only the text after the first dot (month.day) is kept. A null or non-numeric
                    // tranDate clears the field instead.
                    String tranDate = new SimpleDateFormat("yyyy.MM.dd").format(new Date(Long.parseLong(dto.tranDate)));
                    billTitleMonthText.setText(tranDate.substring(tranDate.indexOf(".") + 1, tranDate.length()));
                } catch (Exception e) {
                    billTitleMonthText.setText("");
                    e.printStackTrace();
                }
                // A null merchant name or an empty amount leaves that field unchanged from any
                // earlier bind.
                if (dto.merName != null) {
                    billTitleYearText.setText(dto.merName);
                }
                //tranAmt
                if (!TextUtils.isEmpty(dto.tranAmt)) {
                    billTitlePriceText.setText(dto.tranAmt);
                }
                //totalPeriods
                String fenqi = "";
                // fenqi reads "current/total". currentPeriod "2" with totalPeriods "6" gives
                // "2/6", only totalPeriods gives "6", only currentPeriod gives "2/", and neither
                // gives empty text.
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
        // Type 0 inflates the footer and type 1 a bill row. Any other type throws.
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
            // The bill row layout's root must be a LinearLayout, or this cast throws.
            itemLayout = (LinearLayout) v;
        }
    }


}
