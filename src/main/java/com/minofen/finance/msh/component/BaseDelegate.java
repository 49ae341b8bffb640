/*
 * Holds the owning BaseActivity, fills a subclass's annotated view fields from a root view with
 * ButterKnife, then runs init.
 */
package com.minofen.finance.msh.component;

import android.view.View;

import butterknife.ButterKnife;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.network.ResponseBase;

public abstract class BaseDelegate<T extends ResponseBase> {

    BaseActivity presenter;

    BaseDelegate(BaseActivity activity, View view) {
        this.presenter = activity;
        ButterKnife.bind(this, view);
        // Runs before any subclass constructor body or field initializer.
        init();
    }

    public void init() {
    }
}
