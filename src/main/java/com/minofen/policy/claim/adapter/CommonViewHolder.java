/*
 * Wraps a RecyclerView item view together with its Context and an empty SparseArray of views keyed
 * by int; the static create method only calls the constructor.
 */
package com.minofen.policy.claim.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class CommonViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private View itemView;
    private SparseArray<View> viewCache;

    public CommonViewHolder(Context context, View itemView) {
        super(itemView);

        this.context = context;
        this.itemView = itemView;
        viewCache = new SparseArray<>();
    }

    public static CommonViewHolder create(Context context, View itemView) {
        return new CommonViewHolder(context, itemView);
    }
}
