/*
 * Abstract adapter over BaseRecyclerAdapter's data list that reports one more row than it has
 * items when hasFooter is set; a null list gives zero rows, whether or not there is a footer.
 */
package com.minofen.base.views.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Recycler Adapter
 */
public abstract class LoadMoreAdapter<T> extends BaseRecyclerAdapter<T, RecyclerView.ViewHolder> {

    protected boolean hasFooter;

    public LoadMoreAdapter(Context context, List<T> data, boolean hasFooter) {
        super(context, data);
        this.hasFooter = hasFooter;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : hasFooter ? mData.size() + 1 : mData.size();
    }
}
