/*
 * Shows a paged list of renewable policies in a RecyclerView, with an optional footer row after
 * the last policy. getItemViewType chooses the row kind, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills policy rows from their XuBaoDto. The shared hasFooter flag,
 * set by the constructor and setHasMore, decides whether the footer type is reported. Tapping a
 * row's renew area opens its renewUrl through Router.
 */
package com.minofen.policy.xubao.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.views.recyclerview.LoadMoreAdapter;
import com.minofen.policy.R;
import com.minofen.policy.xubao.data.XuBaoDto;

import java.util.List;

public class XuBaoListAdapter extends LoadMoreAdapter<XuBaoDto> {
    /**
     * Both view types are compile-time constants, which lets onCreateViewHolder use them as switch
     * labels.
     */
    private final int itemViewType = 1;
    private final int footerViewType = 2;

    public XuBaoListAdapter(Context context, List<XuBaoDto> dataList, boolean hasMore) {
        // The footer means nothing more will load, so the flag is the inverse: hasMore false gives
        // a footer row.
        super(context, dataList, !hasMore);
    }

    public void setHasMore(boolean hasMore) {
        // Same inversion as the constructor: true removes the footer, false shows it.
        this.hasFooter = !hasMore;
    }

    @Override
    public int getItemViewType(int position) {
        if (mData == null) {
            // -1 matches neither case in onCreateViewHolder.
            return -1;
        } else if (hasFooter && position == mData.size()) {
            return footerViewType;
        } else {
            return itemViewType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Footer holders fail the instanceof check, so only policy rows index into mData.
        if (mData != null && viewHolder != null && viewHolder instanceof ItemViewHolder) {
            final XuBaoDto dto = mData.get(position);
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            if (dto != null) {
                if (!TextUtils.isEmpty(dto.remainRenewDays)) {
                    // The label resource is prefixed to the raw day value, e.g. label + "30".
                    holder.timeView.setText(mContext.getResources().getString(R.string.can_continue_time) + dto.remainRenewDays);
                }
                if (!TextUtils.isEmpty(dto.productName)) {
                    holder.titleView.setText(dto.productName);
                }
                // The period is shown only when both dates are present, joined as label +
                // effective + " 至 " + expiry.
                if (!TextUtils.isEmpty(dto.effectiveDate) && !TextUtils.isEmpty(dto.expiryDate)) {
                    holder.continueTimeView.setText(mContext.getResources().getString(R.string.baozhang_qixian) + dto.effectiveDate + " 至 " + dto.expiryDate);
                }
                // A listener from the row's earlier policy is dropped; with no renewUrl, none is attached.
                holder.renewLayout.setOnClickListener(null);
                if (!TextUtils.isEmpty(dto.renewUrl)) {
                    holder.renewLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // dto is final, so each listener keeps the policy of the row it was
                            // bound for.
                            new Router().navigate(mContext, dto.renewUrl);
                        }
                    });
                }
            }


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case itemViewType:
                viewHolder = new ItemViewHolder(mInflater.inflate(R.layout.item_xubao_list, parent, false));
                break;
            case footerViewType:
                viewHolder = new FooterViewHolder(mInflater.inflate(R.layout.policy_list_view_footer, parent, false));
                break;
        }
        return viewHolder;


    }

    /**
     * Holds no views of its own; onBindViewHolder skips it.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        TextView timeView;

        TextView continueTimeView;

        View renewLayout;

        /**
         * Looks the four views up once, when the row is created, so binding reuses them.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            timeView = (TextView) itemView.findViewById(R.id.time);
            continueTimeView = (TextView) itemView.findViewById(R.id.continue_time);
            renewLayout = itemView.findViewById(R.id.continue_insurance_goto_layout);

        }
    }
}
