package com.minofen.base.mvp.mvc;

import com.minofen.base.mvp.FragmentBase;
import com.minofen.base.mvp.PresenterBase;

/**
 * Fragment counterpart of ControllerActivity: the view controller made by createViewController
 * gives the layout and is bound to the fragment's root; its type parameters add no behaviour here.
 */
public abstract class MvcFragBase<V extends MvcViewHolder, P extends PresenterBase> extends FragmentBase<P> {
    protected ViewController controller;

    @Override
    protected int getLayoutId() {
        controller = createViewController();
        return controller != null ? controller.getLayoutId() : 0;
    }

    @Override
    protected void initView() {
        if (controller != null) {
            controller.bindView(rootLayout);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (controller != null) {
            controller.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.onDestroy();
        }
    }

    protected abstract ViewController createViewController();
}
