package com.minofen.insurance.minev3.floor.components.viewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A page of an AutoScrollviewBanner, showing one item of type T.
 */
public class AutoScrollViewBaseViewHolder<T> extends RecyclerView.ViewHolder {

    public AutoScrollViewBaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public View findView(int id) {
        return itemView.findViewById(id);
    }
}
