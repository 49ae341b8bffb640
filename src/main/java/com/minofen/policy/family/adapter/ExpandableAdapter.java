/*
 * Extends BaseListAdapter with a header key of type T that sits above the item list, and leaves
 * building the header view to subclasses through createHeaderView.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.minofen.policy.family.view.ExpandableRecycleView;

import java.util.List;

public abstract class ExpandableAdapter<T, S, VH extends RecyclerView.ViewHolder> extends BaseListAdapter<S, VH> {
    private ExpandableRecycleView expandableView;
    private List<S> groupItems;
    private T header;

    public abstract View createHeaderView(T t, boolean z);

    /**
     * The same list from headerWithItems becomes both the base adapter's items and groupItems, so
     * changes made through either are seen by both.
     */
    public ExpandableAdapter(Context context, HeaderWithItems<T, S> headerWithItems) {
        super(context, headerWithItems.getItems());
        this.header = headerWithItems.getKey();
        this.groupItems = headerWithItems.getItems();
    }

    public T getHeader() {
        return this.header;
    }

    public void setExpandableView(ExpandableRecycleView v) {
        this.expandableView = v;
    }
}
