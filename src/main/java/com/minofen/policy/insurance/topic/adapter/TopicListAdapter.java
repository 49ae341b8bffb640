/*
 * Shows a list of CMSItem entries in a RecyclerView, one inflated row per item with an image, a
 * title and a publish time. setItems replaces the shared list and redraws every row. getItemCount,
 * onBindViewHolder and each row's click listener all read that same list field, so a null list
 * shows no rows. A click looks the item up again by the row's current adapter position and hands
 * it, with the constructor's context, to CmsNavigator's jump.
 */
package com.minofen.policy.insurance.topic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.policy.R;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CmsNavigator;

import java.util.List;

/**
 * 保险专题列表适配器
 */

public class TopicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference and not copied; stays null until setItems is called.
     */
    private List<CMSItem> items;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Swaps in the whole list and refreshes all rows at once; passing null empties the view.
     */
    public void setItems(List<CMSItem> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    public TopicListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicViewHolder) {
            TopicViewHolder viewHolder = (TopicViewHolder) holder;

            // Leaves the row as it is if the list is missing or shorter than the requested
            // position.
            if (items == null || position >= items.size()) {
                return;
            }
            CMSItem item = items.get(position);
            // A null entry keeps whatever a recycled row showed before, yet it still gets the
            // click listener set below.
            if (item != null) {
                if (!TextUtils.isEmpty(item.getIconImgUrl())) {
                    viewHolder.image.setImageURI(item.getIconImgUrl());
                } else {
                    // Rows are recycled, so the fallback picture must be set explicitly or the
                    // previous item's image would stay.
                    viewHolder.image.setImageResource(R.drawable.ic_launcher2);
                }

                if (!TextUtils.isEmpty(item.getName())) {
                    viewHolder.title.setVisibility(View.VISIBLE);
                    viewHolder.title.setText(item.getName());
                } else {
                    // GONE rather than INVISIBLE collapses the text's space when the name is
                    // empty.
                    viewHolder.title.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(item.getPublishTime())) {
                    viewHolder.publishTime.setVisibility(View.VISIBLE);
                    viewHolder.publishTime.setText(item.getPublishTime());
                } else {
                    viewHolder.publishTime.setVisibility(View.GONE);
                }
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The position is read at click time instead of using the bound position,
                    // because rows can move after binding; NO_POSITION or an index past the list
                    // end makes the click do nothing.
                    int pos = viewHolder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION || items == null || pos >= items.size()) {
                        return;
                    }
                    CMSItem item = items.get(pos);
                    if (item != null) {
                        CmsNavigator.getInstance().jump(context, item);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        return new TopicViewHolder(inflater.inflate(R.layout.item_insurance_topic, parent, false));
    }

    class TopicViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public TextView title;
        public TextView publishTime;

        /**
         * Finds the three views once per row, so each bind reuses them without searching the view
         * tree.
         */
        public TopicViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.img);
            title = (TextView) itemView.findViewById(R.id.title);
            publishTime = (TextView) itemView.findViewById(R.id.publish_time);
        }
    }
}
