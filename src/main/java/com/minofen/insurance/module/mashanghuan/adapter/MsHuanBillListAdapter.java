/*
 * Shows a RecyclerView list of repayment bills, one row per BankList.RecordeBean, which setRecords
 * supplies. onBindViewHolder styles each row from the record's dayType, filling in the day count,
 * repay date and amount. Rows fire two separate actions. The repay button always opens
 * RepaySelectMshActivity. A tap on the row reports its position to the optional
 * ItemOnlickListener. The list must be set before the RecyclerView can show any rows; until then
 * getItemCount reports zero.
 */
package com.minofen.insurance.module.mashanghuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.BankList;
import com.minofen.insurance.module.mashanghua.RepaySelectMshActivity;

import java.util.ArrayList;

public class MsHuanBillListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used both to resolve the red and default colours and to start the repay screen.
     */
    Context context;
    /**
     * Optional; while null, taps on a row are ignored.
     */
    ItemOnlickListener itemClickListener;
    /**
     * Stays null until setRecords is called.
     */
    private ArrayList<BankList.RecordeBean> records;

    public MsHuanBillListAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(ItemOnlickListener itemClisckListener) {
        this.itemClickListener = itemClisckListener;
    }

    /**
     * Keeps the caller's list instead of copying it and redraws every row, so later edits to that
     * list need another call here or a notify.
     */
    public void setRecords(ArrayList<BankList.RecordeBean> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mshuan_bill_layout, null);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // A null entry skips all binding, including both click listeners.
        final BankList.RecordeBean recordeBean = records.get(position);
        if (recordeBean != null) {
            // Example: dayType "OVERDUE" with days "3" gives the red title 逾期, the red text "3天"
            // and a visible overdue icon. Any other non-empty value than the two handled, or an
            // empty dayType, leaves the recycled holder's earlier title, colours and icon as they
            // were.
            if (!TextUtils.isEmpty(recordeBean.dayType)) {
                if ("OVERDUE".equals(recordeBean.dayType)) {
                    itemViewHolder.jlRepayDateTitle.setText("逾期");
                    itemViewHolder.jlRepayDateTitle.setTextColor(context.getResources().getColor(R.color.color_red));
                    itemViewHolder.distanceRepayDateText.setTextColor(context.getResources().getColor(R.color.color_red));
                    // An empty days value leaves the previous row's day text in place.
                    if (!TextUtils.isEmpty(recordeBean.days)) {
                        itemViewHolder.distanceRepayDateText.setText(recordeBean.days + "天");
                    }
                    itemViewHolder.overdueImage.setVisibility(View.VISIBLE);
                } else if ("REPAYDAY".equals(recordeBean.dayType)) { //还款日

                    itemViewHolder.distanceRepayDateText.setTextColor(context.getResources().getColor(R.color.default_font_color));
                    itemViewHolder.jlRepayDateTitle.setTextColor(context.getResources().getColor(R.color.default_font_sub_color));
                    itemViewHolder.jlRepayDateTitle.setText("距离还款日");
                    if (!TextUtils.isEmpty(recordeBean.days)) {
                        itemViewHolder.distanceRepayDateText.setText(recordeBean.days + "天");
                    }
                    // INVISIBLE rather than GONE keeps the icon's space, so the row layout does
                    // not shift between states.
                    itemViewHolder.overdueImage.setVisibility(View.INVISIBLE);
                }
            }
            // Clearing the text when the field is empty stops a recycled holder from showing
            // another record's date; the amount below works the same way.
            if (!TextUtils.isEmpty(recordeBean.currentRepayDate)) {
                itemViewHolder.repayDateText.setText(recordeBean.currentRepayDate);
            } else {
                itemViewHolder.repayDateText.setText("");
            }
            if (!TextUtils.isEmpty(recordeBean.currentRepayAmount)) {
                itemViewHolder.repayMoneyCount.setText(recordeBean.currentRepayAmount);
            } else {
                itemViewHolder.repayMoneyCount.setText("");
            }
            // The same target opens for every row; no record data is put into the Intent.
            itemViewHolder.gotoRepayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, RepaySelectMshActivity.class);
                    context.startActivity(intent);
                }
            });
            itemViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // Reports the position captured when this row was bound.
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing binds before setRecords.
        return records == null ? 0 : records.size();
    }


    /**
     * Callers implement this to react to a row tap by its adapter position.
     */
    public interface ItemOnlickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up each child view once per inflated row, so binds that reuse the holder skip
     * findViewById.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        View itemLayout;
        TextView billTitle;
        TextView billTime;
        TextView jlRepayDateTitle;
        TextView repayMoneyCount;
        TextView repayDateText;
        TextView distanceRepayDateText;
        TextView gotoRepayButton;
        ImageView overdueImage;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.itme_mshuan_layout);
            billTitle = (TextView) itemView.findViewById(R.id.bill_title);
            billTime = (TextView) itemView.findViewById(R.id.bill_time);

            jlRepayDateTitle = (TextView) itemView.findViewById(R.id.jl_repay_date_title);
            repayMoneyCount = (TextView) itemView.findViewById(R.id.repay_money_count_txt);
            repayDateText = (TextView) itemView.findViewById(R.id.repay_date_text);
            gotoRepayButton = (TextView) itemView.findViewById(R.id.goto_repay);
            distanceRepayDateText = (TextView) itemView.findViewById(R.id.distance_repay_date_text);
            overdueImage = (ImageView) itemView.findViewById(R.id.yuqi_image);

        }
    }
}
