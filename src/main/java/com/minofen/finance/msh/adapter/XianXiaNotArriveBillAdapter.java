/*
 * Lists upcoming bill transactions with date, merchant, amount and instalment count, optionally
 * followed by a footer row saying there are no more bills. The inherited hasFooter flag, switched
 * by setFooterHidden, decides whether the footer is present. getItemCount, getItemViewType and
 * onBindViewHolder read the bills list kept by the constructor and place the footer at index
 * bills.size(). Rows use their own layout, and onCreateViewHolder chooses between it and the
 * footer by view type.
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
import com.minofen.finance.msh.data.MshXianXiaNotArriveBillDetailDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class XianXiaNotArriveBillAdapter extends  LoadMoreAdapter{
    ArrayList<MshXianXiaNotArriveBillDetailDto> bills;
    boolean complete;



    /**
     * The superclass gets the inverse of loadMoreFinish. bills keeps a reference to the same list
     * for all counting and binding here.
     */
    public XianXiaNotArriveBillAdapter(Context context, ArrayList<MshXianXiaNotArriveBillDetailDto> bills, boolean loadMoreFinish) {
        super(context, bills, !loadMoreFinish);
        this.bills = bills;
    }

    /**
     * Only changes the flag. The row count RecyclerView uses is refreshed after the adapter is
     * next notified.
     */
    public void setFooterHidden(boolean hidden) {
        this.hasFooter = !hidden;
    }


    @Override
    public int getItemCount() {
        if (bills == null || bills.size() == 0) {
            return 0;
        }
        // With 3 bills and hasFooter set, this reports 4 rows, and position 3 is the footer slot.
        return hasFooter ? bills.size() + 1 : bills.size();
    }

    // 0: footer, 1: bill item
    @Override
    public int getItemViewType(int position) {
        // -1 is returned only for a null list, where getItemCount already reports zero rows.
        if (bills == null) {
            return -1;
        }
        return ((hasFooter && position == bills.size()) ? 0 : 1);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Empty data binds nothing, so the footer is never drawn without bills.
        if (bills == null || bills.size() == 0) {
            return;
        }
        // The footer row always shows the fixed "没有更多账单了" text.
        if (holder instanceof FooterViewHolder) {
            TextView tv = (TextView) (holder.itemView.findViewById(R.id.my_policy_info_text));
            tv.setText("没有更多账单了");
        } else if (holder instanceof ItemViewHolder) {
            MshXianXiaNotArriveBillDetailDto dto = bills.get(position);
            LinearLayout billTitleLayout = (LinearLayout) holder.itemView.findViewById(R.id.ll_title);
            TextView billTitleMonthText = (TextView) holder.itemView.findViewById(R.id.tv_date);
            TextView billTitleYearText = (TextView) holder.itemView.findViewById(R.id.tv_detail);
            TextView billTitlePriceText = (TextView) holder.itemView.findViewById(R.id.tv_amount);
            TextView billTitleFenQiText = (TextView) holder.itemView.findViewById(R.id.tv_fenqi);
            View billFinishBottomLine = holder.itemView.findViewById(R.id.bottomLine_finish);
            View bottomLine = holder.itemView.findViewById(R.id.bottomLine);
            // Only the first bill shows the section title. The last bill shows the closing line in
            // place of the regular separator. Both branches set visibility explicitly so recycled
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
                    // the part after the first dot, month.day, is shown. A null or non-numeric
                    // tranDate clears the text.
                    String tranDate = new SimpleDateFormat("yyyy.MM.dd").format(new Date(Long.parseLong(dto.tranDate)));
                    billTitleMonthText.setText(tranDate.substring(tranDate.indexOf(".") + 1, tranDate.length()));
                } catch (Exception e) {
                    billTitleMonthText.setText("");
                    e.printStackTrace();
                }
                // A null merchant name or an empty amount leaves the text from the holder's
                // previous bind.
                if (dto.merName != null) {
                    billTitleYearText.setText(dto.merName);
                }
                //tranAmt
                if (!TextUtils.isEmpty(dto.tranAmt)) {
                    billTitlePriceText.setText(dto.tranAmt);
                }
                //totalPeriods
                String fenqi = "";
                // Builds "current/total": "1" and "3" give "1/3". Only totalPeriods gives "3",
                // only currentPeriod gives "1/", and neither clears the field.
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
        // Type 0 inflates the footer and type 1 the upcoming-bill row. Any other value throws.
        switch (viewType) {
            case 0:
                holder = new FooterViewHolder(inflater.inflate(R.layout.layout_msh_view_footer, viewGroup, false));
                break;
            case 1:
                holder = new ItemViewHolder(inflater.inflate(R.layout.layout_msh_xianxia_notarrive_item, viewGroup, false));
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
