package com.minofen.policy.family.adapter;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;

/**
 * Only S reaches the base adapter; T and VH are left for subclasses to use.
 */
public abstract class ExpandableRecyclerViewAdapter<T, S, VH extends BaseRecyclerViewHolder>
        extends BaseRecyclerViewAdapter<S> {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected ExpandableRecyclerViewAdapter() {
        super(null);
    }

    protected ExpandableRecyclerViewAdapter(Context context, ExpandableDataSource<T, S> dataSource) {
        super(context, dataSource.getItems());
    }
}
