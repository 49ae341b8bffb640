/*
 * Builds a BaseRecyclerViewHolder for a given parent view group.
 */
package com.minofen.base.views.recyclerview;

import android.view.ViewGroup;

public interface ViewHolderCreator<T, V extends BaseRecyclerViewHolder> {
    public BaseRecyclerViewHolder get(ViewGroup parent);
}
