/*
 * Base class for floors that are bound to a view that already exists. The constructor stores the
 * context and view, creates a MineDataProvider and then calls initView, before any subclass field
 * initializers run.
 */
package com.minofen.insurance.minev3.floor.delegate;

import android.content.Context;
import android.view.View;

import com.minofen.insurance.provider.MineDataProvider;

public abstract class FloorDelegate<T> {
    public Context context;
    public View itemView;
    public MineDataProvider helper;

    public FloorDelegate(Context context, View itemView) {
        this.itemView = itemView;
        this.context = context;
        helper = new MineDataProvider();
        initView(itemView);
    }

    public abstract void initView(View itemView);

}
