/*
 * Base list adapter whose item count adds one position at the end for a footer when showFooter is
 * set; that extra position is index mData.size().
 */
package com.minofen.base.views.recyclerview;

import android.content.Context;

import java.util.List;

@SuppressWarnings("all")
public abstract class RecyclerViewBaseAdapterWithFooter<T> extends RecyclerViewBaseAdapter<T> {

    protected boolean showFooter;

    public RecyclerViewBaseAdapterWithFooter(Context context, List<T> data, boolean showFooter) {
        super(context, data);
        this.showFooter = showFooter;
    }

    @Override
    public int getItemCount() {
        if (null == mData) {
            return 0;
        } else if (! showFooter) {
            return mData.size();
        }
        // Example: 10 items with showFooter true give 11 positions, the footer at index 10.
        return mData.size() + 1;
    }
}
