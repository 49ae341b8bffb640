package com.minofen.insurance.homepage.floor.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the floor holders: inflates the floor's layout into the list, sets its views up once
 * (initViews) and binds a floor's data with its position and flag (bind).
 */
public abstract class FloorHolder<T> extends RecyclerView.ViewHolder {
    protected Context context;

    public FloorHolder(Context context, int layoutId, ViewGroup parent) {
        // The list attaches the item view itself.
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        this.context = context;
        initViews(itemView);
    }

    abstract void initViews(View itemView);

    protected abstract void bind(T data, int index, String flag);
}
