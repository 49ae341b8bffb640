/*
 * Wraps one item view, passes each bound position and data item to onBindView, and caches child
 * view lookups by id. Subclasses override onBindView to fill the view.
 */
package com.minofen.base.views.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder that binds data of type D to a view of type V and caches child view lookups.
 */
public class BaseRecyclerViewHolder<D, V extends View> extends RecyclerView.ViewHolder {

    private Context context;
    private V view;

    /**
     * Holds child views by id so each view is searched only once.
     */
    private SparseArray<View> viewCache;

    public BaseRecyclerViewHolder(Context context, V view) {
        super(view);
        this.context = context;
        this.view = view;
        this.viewCache = new SparseArray<>();
    }

    public static BaseRecyclerViewHolder create(Context context, View view) {
        return new BaseRecyclerViewHolder(context, view);
    }

    public V getView() {
        return this.view;
    }

    public <T extends View> T findViewCached(int id) {
        View r = viewCache.get(id);
        // A missing id puts null, which reads back as a miss, so it is searched for again on every
        // call.
        if (r == null) {
            r = view.findViewById(id);
            this.viewCache.put(id, r);
        }
        return (T) r;
    }

    public void onBindView(int position, V view, D data) {
    }

    public void bind(int position, D data) {
        this.onBindView(position, this.getView(), data);
    }
}
