/*
 * Controller for an item view that reports layout id -1 and binds its views through bindViews
 * instead of ButterKnife.
 */
package com.minofen.base.mvp.mvc;

import android.view.View;

public abstract class ItemController<VL> extends ViewController<VL> {
    public ItemController(ControllerActivity fragment, VL layer) {
        super(fragment, layer);
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public final void bindView(View view) {
        // Declared final, so subclasses cannot bring back the ButterKnife binding from
        // ViewController.
        bindViews(view);
    }

    protected abstract void bindViews(View view);
}
