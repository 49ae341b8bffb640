/*
 * Maps one list-wide kind string to a view type for every row, creates the matching holder, and
 * binds rows while passing holder events on to one shared listener. getItemViewType returns 0 for
 * a null or empty list and for the footer slot, and createViewHolder inflates the footer layout
 * for 0. The other types, 1 to 5, come only from itemType and not from the row objects.
 * setFooterHidden changes only the flag that later getItemViewType calls read.
 */
package com.minofen.insurance.homepage.zixun.viewpager.zxholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.insurance.R;

import java.util.List;

public class ZxListAdapter2 {

    /**
     * Applies to every non-footer row alike; a string outside the five known kinds yields type -1,
     * and createViewHolder returns null for that.
     */
    public String itemType = "";


    /**
     * Read when an event fires, not when a row is bound, so it may be set after binding.
     */
    ZxListAdapter2.ItemListener itemListener;

    Context context;

    protected LayoutInflater inflater;

    List<Object> items;
    /**
     * When true, position items.size() (one past the last item) is treated as the footer slot.
     */
    boolean hasFooter;

    public ZxListAdapter2(Context context, List<Object> list, String itemType, boolean hasFooter, LayoutInflater layoutInflater) {
        this.context = context;
        this.items = list;
        this.itemType = itemType;
        this.hasFooter = hasFooter;
        this.inflater = layoutInflater;
    }

    class FooterHolder extends RecyclerView.ViewHolder {

        FrameLayout footerView;

        public FooterHolder(View itemView) {
            super(itemView);
            footerView = (FrameLayout) itemView;
        }

    }

    /**
     * Example: three items, hasFooter true, itemType "pk" gives 2 for positions 0 to 2 and 0 for
     * position 3; an empty list gives 0 for any position.
     */
    public int getItemViewType(int position) {

        if (items == null || items.size() == 0) {
            return 0;
        }

        if (hasFooter && position == items.size()) {
            return 0;
        }

        if ("comment".equals(itemType)) {
            return 1;
        }

        if ("pk".equals(itemType)) {
            return 2;
        }

        if ("test".equals(itemType)) {
            return 3;
        }

        if ("video".equals(itemType)) {
            return 4;
        }

        if ("course".equals(itemType)) {
            return 5;
        }

        return -1;
    }


    /**
     * Footer views are inflated with attachToRoot false, leaving attachment to the RecyclerView;
     * an unlisted type returns null.
     */
    public RecyclerView.ViewHolder createViewHolder(int viewType, ViewGroup parent) {
        switch (viewType) {
            case 1:
                return new MyCommentDelegate(context, R.layout.item_my_comment_layout, parent);
            case 2:
                return new MyPkDelegate(context, R.layout.adapter_newslist_pk_layout, parent);
            case 3:
                return new MyTestDelegate(context, R.layout.item_my_test_layout, parent);
            case 4:
                return new MyVideoDelegate(context, R.layout.item_my_video_layout, parent);
            case 5:
                return new ZXCourseHolder(context, R.layout.adapter_course_item, parent);
            case 0:
                return new FooterHolder(inflater.inflate(R.layout.history_data_foot_view, parent, false));
        }

        return null;
    }

    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // FooterHolder is not a ZxListBaseDelegate, so the footer slot never reaches items.get
        // with position equal to the list size.
        if (holder instanceof ZxListBaseDelegate) {
            ((ZxListBaseDelegate) holder).bind(items.get(position), position);
            ((ZxListBaseDelegate) holder).setItemListener(
                new ItemListener() {
                    // Each bound holder gets a new relay that forwards to the current
                    // itemListener.
                    @Override public void onItemClick(int type) {
                        itemListener.onItemClick(type);
                    }

                    @Override public void onItemEvent(int type, Object param) {
                        itemListener.onItemEvent(type, param);
                    }
                });
        }
    }

    public void setItemListener(ZxListAdapter2.ItemListener listener) {
        this.itemListener = listener;
    }

    public interface ItemListener {
        void onItemClick(int type);

        void onItemEvent(int position, Object param);
    }

    /**
     * Hidden true clears hasFooter, so the slot after the last item stops reporting type 0.
     */
    public void setFooterHidden(boolean hidden) {
        hasFooter = !hidden;
    }
}
