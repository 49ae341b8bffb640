/*
 * Base for adapters that bind ButterKnife views onto the given root view, hold the context and
 * presenter, and receive results as a DataCallback; subclasses supply view setup, listeners and
 * data binding.
 */
package com.minofen.insurance.homepage.health.adapter;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;

import java.util.ArrayList;

public abstract class BaseDataAdapter<T, P extends PresenterBase> implements View.OnClickListener, DataCallback {
    public ArrayList<T> dataList;
    public View view;
    protected Context context;
    public P presenter;

    public BaseDataAdapter(Context context, View view, P presenter) {
        ButterKnife.bind(this, view);
        this.view = view;
        this.context = context;
        this.presenter = presenter;

        // These run inside the constructor, before any subclass field initializers have run.
        initViews();
        bindListeners();
    }

    protected abstract void initViews();

    protected abstract void bindData();

    protected abstract void bindListeners();
}
