/*
 * Adds a FloorCell view model to a floor holder. createViewModel runs after the superclass
 * constructor, so viewModel is still null while initView runs.
 */
package com.minofen.insurance.minev3.floor;

import android.content.Context;
import android.view.ViewGroup;

import com.minofen.insurance.minev3.floor.viewmodle.FloorCell;

public abstract class FloorWithViewModel<T,K extends FloorCell> extends FloorViewHolder<T> {
    public K viewModel;

    public FloorWithViewModel(Context context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);
        viewModel = createViewModel(context);
    }

    abstract public K createViewModel(Context context);
}
