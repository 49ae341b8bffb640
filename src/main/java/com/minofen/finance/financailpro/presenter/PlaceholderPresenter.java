/*
 * A presenter with no requests. It only carries a public hint string, empty by default, and an
 * empty view type for screens that need a ContextPresenter.
 */
package com.minofen.finance.financailpro.presenter;

import android.content.Context;

import com.minofen.base.mvp.mvc.ContextPresenter;
import com.minofen.base.mvp.mvc.ResponseHandler;

public class PlaceholderPresenter extends ContextPresenter<PlaceholderPresenter.PlaceholderView> {

    /**
     * Public and mutable, so callers read and set it directly. It is never null unless a caller
     * assigns null.
     */
    public String hint = "";

    public PlaceholderPresenter(final Context context, final PlaceholderView activity) {
        super(context, activity);
    }

    public static abstract class PlaceholderView extends ResponseHandler {

    }
}
