/*
 * View holder tied to an MvcActBase and a view model of type VL; subclasses give a layout id, and
 * bind attaches ButterKnife-annotated fields to the root view. onResume and onDestroy are empty
 * hooks for subclasses.
 */
package com.minofen.base.mvp.mvc;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

public abstract class MvcViewHolder<VL> {

    protected final LayoutInflater inflater;
    protected MvcActBase activity;
    protected VL viewModel;

    public MvcViewHolder(MvcActBase activity, VL viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
        inflater = LayoutInflater.from(activity);
    }

    public abstract int getLayoutId();

    public void bind(View root) {
        ButterKnife.bind(this, root);
    }

    public void onResume() {

    }

    public void onDestroy() {

    }

}
