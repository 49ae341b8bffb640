/*
 * Displays renewable insurance policies in a RecyclerView list, with one row per XuBaoDto plus an
 * optional trailing footer row. getItemViewType picks the row or footer type from the position and
 * the inherited showFooter flag. onCreateViewHolder then inflates the matching layout, and
 * onBindViewHolder fills item rows from the dto at that position. Rows whose dto has a renew URL
 * open it through AppRouter when the goto area is tapped.
 */
package com.minofen.policy.xubao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapterWithFooter;
import com.minofen.policy.R;
import com.minofen.policy.xubao.data.XuBaoDto;

import java.util.List;

public class XuBaoAdapter extends RecyclerViewBaseAdapterWithFooter<XuBaoDto> {
    /**
     * View type codes shared by getItemViewType and onCreateViewHolder; the two must stay in
     * agreement or a row gets a null holder.
     */
    private final int typeItem = 1;
    private final int typeFooter = 2;

    public XuBaoAdapter(Context context, List<XuBaoDto> dataList, boolean bottomLayout) {
        // The base class receives the negated flag, so passing bottomLayout true hands false to
        // the super constructor.
        super(context, dataList, !bottomLayout);
    }

    public void setFooterShown(boolean shown) {
        // Stores the negation of the argument in the inherited showFooter, which getItemViewType
        // reads, so setFooterShown(true) leaves showFooter false.
        showFooter = !shown;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case typeItem:
                viewHolder = new ViewHolder(mInflater.inflate(R.layout.item_xubao_list, parent, false));
                break;
            case typeFooter:
                viewHolder = new FooterView(mInflater.inflate(R.layout.policy_list_view_footer, parent, false));
                break;
            // Any type other than the two codes, including the -1 returned for a null list, falls
            // through and yields a null holder.
            default:
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (mData == null || null == holder) {
            return;
        }
        // Footer holders skip binding because their layout has no per-row data.
        if (holder instanceof ViewHolder) {
            final XuBaoDto dto = mData.get(position);
            ViewHolder itemHolder = (ViewHolder) holder;
            if (dto == null) return;

            // Each field is either set or explicitly cleared, so a recycled holder never shows
            // text left over from an earlier policy.
            if (!TextUtils.isEmpty(dto.remainRenewDays)) {
                itemHolder.timeView.setText(mContext.getResources().getString(R.string.can_continue_time) + dto.remainRenewDays);
            } else {
                itemHolder.timeView.setText("");
            }
            if (!TextUtils.isEmpty(dto.productName)) {
                itemHolder.titleView.setText(dto.productName);
            } else {
                itemHolder.titleView.setText("");
            }
            // Both dates are required: with effective date A and expiry date B the text is the
            // coverage label, then A, then " 至 ", then B, and if either is missing the line is
            // blanked.
            if (!TextUtils.isEmpty(dto.effectiveDate) && !TextUtils.isEmpty(dto.expiryDate)) {
                itemHolder.continueTimeView.setText(mContext.getResources().getString(R.string.baozhang_qixian) + dto.effectiveDate + " 至 " + dto.expiryDate);
            } else {
                itemHolder.continueTimeView.setText("");
            }
            // The row gets a click listener only when a renew URL is present, otherwise it is
            // cleared. The captured dto supplies the URL at click time.
            itemHolder.gotoLayout.setOnClickListener(null);
            if (!TextUtils.isEmpty(dto.renewUrl)) {
                itemHolder.gotoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new AppRouter().navigate(mContext, dto.renewUrl);
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (null == mData) {
            return -1;
        }
        // The footer sits one past the last item: with three policies and showFooter true,
        // positions 0 to 2 are items and position 3 is the footer.
        if (showFooter && position == mData.size()) {
            return typeFooter;
        }
        return typeItem;
    }

    class FooterView extends RecyclerView.ViewHolder {

        public FooterView(View itemView) {
            super(itemView);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView continueTimeView;
        View gotoLayout;

        /**
         * Views are looked up once per holder, so binding only sets text and listeners.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            timeView = (TextView) itemView.findViewById(R.id.time);
            continueTimeView = (TextView) itemView.findViewById(R.id.continue_time);
            gotoLayout = itemView.findViewById(R.id.continue_insurance_goto_layout);
        }
    }
}
