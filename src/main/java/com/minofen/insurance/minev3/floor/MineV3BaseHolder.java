/*
 * Base RecyclerView view holder. It inflates the given layout into itemView, stores the context,
 * creates a MineDataProvider and then passes the inflated view to the subclass's initView.
 * Subclasses fill the view for each item in bind.
 */
package com.minofen.insurance.minev3.floor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.provider.MineDataProvider;

public abstract class MineV3BaseHolder<T> extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;//rb_fix

    protected Context context;
    MineDataProvider provider;

    public abstract void initView(View itemView);

    public abstract void bind(T data, int sugTypeStatus, String floorName);

    public MineV3BaseHolder(Context context, int layoutRes, ViewGroup parent) {
        // Inflating with attachToRoot set to false applies the parent's layout params but leaves
        // attaching the view to RecyclerView.
        super(LayoutInflater.from(context).inflate(layoutRes, parent, false));
        this.context = context;
        provider = new MineDataProvider();
        // initView runs from the superclass constructor. Any fields the subclass initializes in
        // its own declarations or constructor are not set yet when it is called.
        initView(itemView);

    }



}
