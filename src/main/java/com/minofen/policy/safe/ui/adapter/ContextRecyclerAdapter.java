package com.minofen.policy.safe.ui.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A RecyclerView adapter that holds its context and a list of items; subclasses make the holders
 * and bind each row in onBindItem. The subclasses read the context as context or mContext and
 * the list as items or mData: each pair names the same object.
 */
public abstract class ContextRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected Context mContext;
    protected ArrayList<T> items;
    protected ArrayList<T> mData;

    public ContextRecyclerAdapter(Context context) {
        this.context = context;
        this.mContext = context;
    }

    protected abstract void onBindItem(RecyclerView.ViewHolder holder, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public ArrayList<T> getData() {
        return items;
    }

    /**
     * Replaces the list (null empties it) and redraws.
     */
    public void setData(ArrayList<T> data) {
        this.items = data;
        this.mData = data;
        notifyDataSetChanged();
    }
}
