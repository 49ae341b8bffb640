/*
 * Presenter base that keeps a Context and a ResponseHandler of type PL, both set once by the
 * protected constructor.
 */
package com.minofen.base.mvp.mvc;

import android.content.Context;

import com.minofen.base.mvp.PresenterBase;

public class ContextPresenter<PL extends ResponseHandler> extends PresenterBase {

    protected PL presenter;
    protected Context context;

    protected ContextPresenter(Context context, PL presenter) {
        this.presenter = presenter;
        this.context = context;
    }
}
