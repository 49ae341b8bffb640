/*
 * Activity base that creates its MVC view object when asked for a layout id and forwards lifecycle
 * events to it. getContentLayoutId calls initialize, so the view exists from then on. initViews
 * binds it to contentContainer, and onResume and onDestroy reach it after the superclass handling.
 */
package com.minofen.base.mvp.mvc;

import android.os.Bundle;

import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;

/**
 * Mvc框架的Activity基类
 * <p>
 * 封装了一些View的回调
 */
public abstract class MvcActBase<V extends MvcViewBase, P extends BasePresenter> extends ActivityBase<P> {

    protected V view;

    @Override
    public int getContentLayoutId() {
        view = initialize();
        // A null view yields layout id 0.
        return view != null ? view.getLayoutId() : 0;
    }

    /**
     * 返回View对象
     */
    public abstract V initialize();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createRootView();
    }

    public void createRootView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        if (view != null) {
            view.bindButterKnife(contentContainer);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (view != null) {
            view.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (view != null) {
            view.onResume();
        }
    }
}
