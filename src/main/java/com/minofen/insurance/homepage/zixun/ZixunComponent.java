/*
 * Base for a section bound to a root view and a presenter, which subclasses fill in by finding
 * views and loading data.
 */
package com.minofen.insurance.homepage.zixun;

import android.content.Context;
import android.view.View;

import com.minofen.base.mvp.BasePresenter;

import java.util.Observable;

public abstract class ZixunComponent<T extends BasePresenter> extends Observable {

    protected View rootView;

    protected Context context;

    protected T presenter;

    abstract protected void initialize();

    abstract protected void findViews();

    abstract protected void loadData();

    abstract protected T createPresenter();

    public ZixunComponent(Context context, View rootView) {
        this.rootView = rootView;
        this.context = context;
        // Runs inside the base constructor, so subclass field assignments and constructor bodies
        // have not run yet when createPresenter() and findViews() are called.
        presenter = createPresenter();
        findViews();
    }
}
