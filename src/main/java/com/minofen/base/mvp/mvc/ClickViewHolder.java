/*
 * View holder with no layout of its own (id -1) whose final bind gives the root to onBindView
 * instead of ButterKnife.
 */
package com.minofen.base.mvp.mvc;

import android.view.View;

public abstract class ClickViewHolder<VL> extends MvcViewHolder<VL> {

    public ClickViewHolder(MvcActBase activity, VL vm) {
        super(activity, vm);
    }

    @Override public int getLayoutId() {
        return -1;
    }

    @Override public final void bind(View root) {
        onBindView(root);
    }

    protected abstract void onBindView(View root);
}
