package com.minofen.policy.family.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.policy.family.view.ExpandableRecycleView;

/**
 * Only S reaches the base adapter; T and VH are left for subclasses to use.
 */
public abstract class ExpandableRecyclerViewAdapter<T, S, VH extends BaseRecyclerViewHolder>
        extends BaseRecyclerViewAdapter<S> {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected ExpandableRecyclerViewAdapter() {
        super(null);
    }

    /** The group and its children; the children are the adapter's items. */
    protected ExpandableDataSource<T, S> source;
    /** The view that shows this adapter under its group's header. */
    protected ExpandableRecycleView expandableView;

    protected ExpandableRecyclerViewAdapter(Context context, ExpandableDataSource<T, S> dataSource) {
        super(context, dataSource.getItems());
        this.source = dataSource;
    }

    /** The header of the group, which ExpandableRecycleView puts above the children. */
    public abstract View createHeaderView(Object header, boolean isExpanded);

    public T getHeaderData() {
        return source.getGroup();
    }

    public void setExpandableView(ExpandableRecycleView view) {
        this.expandableView = view;
    }

    /** A child row's holder; by default the holder the base adapter makes. */
    public BaseRecyclerViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /** Binds a child row; by default as the base adapter binds it. */
    public void bindChildViewHolder(BaseRecyclerViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    public Object getChildItem(int position) {
        return getItem(position);
    }
}
