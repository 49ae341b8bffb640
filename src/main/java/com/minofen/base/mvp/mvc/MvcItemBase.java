/*
 * View base that reports layout id -1 and routes bindButterKnife to initViews, so subclasses wire
 * their views by hand.
 */
package com.minofen.base.mvp.mvc;

import android.view.View;

public abstract class MvcItemBase<VL> extends MvcViewBase<VL> {
    public MvcItemBase(MvcActBase activity, VL layer) {
        super(activity, layer);
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    public abstract void initViews(View view);

    @Override
    public final void bindButterKnife(View view) {
        initViews(view);
    }
}
