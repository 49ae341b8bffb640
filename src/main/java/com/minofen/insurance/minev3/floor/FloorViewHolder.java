/*
 * Base class for floor rows in a RecyclerView. The constructor inflates resId into parent without
 * attaching it, creates a MineDataProvider, and then calls initView on the inflated view. Because
 * initView runs during the superclass constructor, subclass field initializers have not yet run at
 * that point.
 */
package com.minofen.insurance.minev3.floor;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.insurance.provider.MineDataProvider;

public abstract class FloorViewHolder<T> extends RecyclerView.ViewHolder {
    protected Context context;
    MineDataProvider helper;

    abstract public void bind(T data, int position, String onlineSite);

    public FloorViewHolder(Context context, int resId, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(resId, parent, false));
        this.context = context;
        helper = new MineDataProvider();
        initView(itemView);
    }

    abstract protected void initView(View view);

}
