/*
 * Base for MVC view objects. Each holds its activity, a layer object and a LayoutInflater built
 * from the activity at construction, and bindButterKnife binds this object's annotated fields to
 * the given view.
 */
package com.minofen.base.mvp.mvc;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Mvc模式的基类
 */
public abstract class MvcViewBase<VL> {

    protected MvcActBase activity;
    protected VL layer;
    protected final LayoutInflater inflater;

    public MvcViewBase(MvcActBase activity, VL layer) {
        this.activity = activity;
        this.layer = layer;
        this.inflater = LayoutInflater.from(activity);
    }

    public abstract int getLayoutId();

    public void bindButterKnife(View view) {
        ButterKnife.bind(this, view);
    }

    public void onResume() {

    }

    public void onDestroy() {

    }
}
