/*
 * Base for controllers that hold a layer object and their ControllerActivity, supply a layout id
 * and bind views with ButterKnife; onResume and onDestroy are empty hooks.
 */
package com.minofen.base.mvp.mvc;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

public abstract class ViewController<VL> {
    protected VL layer;
    protected ControllerActivity fragment;
    protected final LayoutInflater inflater;

    public ViewController(ControllerActivity fragment, VL layer) {
        this.fragment = fragment;
        this.layer = layer;
        // The inflater comes from the activity, so fragment must not be null here.
        inflater = LayoutInflater.from(fragment);
    }

    public abstract int getLayoutId();

    public void bindView(View view) {
        // Binds this controller's annotated fields to views found under the given view.
        ButterKnife.bind(this, view);
    }

    public void onResume() {

    }

    public void onDestroy() {

    }
}
