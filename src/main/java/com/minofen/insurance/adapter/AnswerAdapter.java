/*
 * Shows a list of CMSItem entries as title-and-description rows with an optional trailing footer
 * row, built on LoadMoreAdapter's shared mData, hasFooter, mInflater and mContext. getItemViewType
 * decides the row kind from the position, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills item rows and wires each one to open the item's target URL through
 * Router. setFooterHidden flips hasFooter, so the footer slot at index mData.size() appears or
 * disappears.
 */
package com.minofen.insurance.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.views.recyclerview.LoadMoreAdapter;
import com.minofen.insurance.R;
import com.minofen.user.cms.CMSItem;

import java.util.List;

public class AnswerAdapter extends LoadMoreAdapter<CMSItem> {

    /**
     * Both type ids are constant variables, so the switch in onCreateViewHolder can use them as
     * case labels.
     */
    private final int itemType = 0;
    private final int footerType = 1;

    public AnswerAdapter(Context context, List<CMSItem> data, boolean footerHidden) {
        super(context, data, footerHidden);
    }

    public void setFooterHidden(boolean footerHidden) {
        hasFooter = !footerHidden;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns -1 when there is no data list; with the footer shown and 3 items, positions 0 to
        // 2 are itemType and position 3 is footerType.
        int type = -1;
        if (mData == null) {
            return type;
        }

        if (hasFooter && position == mData.size()) {
            type = footerType;
        } else {
            type = itemType;
        }

        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AnswerViewHolder) {
            final AnswerViewHolder viewHolder = (AnswerViewHolder) holder;
            if (mData != null) {
                if (position < mData.size()) {
                    CMSItem cmsItem = mData.get(position);
                    if (cmsItem != null) {
                        // A non-null item either shows its own name and description or hides the
                        // view, so a recycled row does not keep the previous item's text visible.
                        if (TextUtils.isEmpty(cmsItem.getName())) {
                            viewHolder.titleView.setVisibility(View.GONE);
                        } else {
                            viewHolder.titleView.setVisibility(View.VISIBLE);
                            viewHolder.titleView.setText(cmsItem.getName());
                        }

                        if (!TextUtils.isEmpty(cmsItem.getDesc())) {
                            viewHolder.descView.setVisibility(View.VISIBLE);
                            viewHolder.descView.setText(cmsItem.getDesc());
                        } else {
                            viewHolder.descView.setVisibility(View.GONE);
                        }
                    }
                }
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position at click time rather than using the bound one, so the
                    // right item opens after rows move; NO_POSITION, for example while the row is
                    // being removed, ignores the click.
                    int position = viewHolder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    CMSItem cmsItem = mData.get(position);
                    if (cmsItem != null) {
                        Router router = new Router();
                        router.navigate(mContext, cmsItem.getGoToUrl());
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case itemType:
                holder = new AnswerViewHolder(mInflater.inflate(R.layout.item_answer_info, parent, false));
                break;
            case footerType:
                holder = new AnswerFooterViewHolder(mInflater.inflate(R.layout.list_footer, parent, false));
                break;
            // Unknown types, including the -1 returned for a null list, fall back to an item row.
            default:
                holder = new AnswerViewHolder(mInflater.inflate(R.layout.item_answer_info, parent, false));
        }

        return holder;
    }

    /**
     * Holds the two text views of item_answer_info that onBindViewHolder fills.
     */
    class AnswerViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final TextView descView;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.answer_title);
            descView = (TextView) itemView.findViewById(R.id.answer_des);
        }
    }

    class AnswerFooterViewHolder extends RecyclerView.ViewHolder {
        public AnswerFooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
