/*
 * Base wrapper for profile-list cards: the constructor inflates the layout against parent without
 * attaching it, and subclasses render data into that view through bindData.
 */
package com.minofen.insurance.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class MineItemHolder {

    protected Context context;
    protected View itemView;

    public MineItemHolder(Context context, ViewGroup parent, int layout) {
        itemView = LayoutInflater.from(context).inflate(layout, parent, false);
        this.context = context;
    }

    protected abstract void bindData(Object data, List<Object> payload);
}
