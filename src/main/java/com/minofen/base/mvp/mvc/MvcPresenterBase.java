/*
 * Presenter base that holds a Context and a response handler, both supplied by subclasses through
 * the protected constructor.
 */
package com.minofen.base.mvp.mvc;

import android.content.Context;

import com.minofen.base.mvp.BasePresenter;

public class MvcPresenterBase<PL extends MvcResponseHandler> extends BasePresenter {
    protected PL presenter;
    protected Context context;

    protected MvcPresenterBase(Context context, PL presenter) {
        this.presenter = presenter;
        this.context = context;

    }

}
