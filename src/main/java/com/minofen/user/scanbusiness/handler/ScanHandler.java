/*
 * Base for the scan-result screens that draw into a HandleScanResultActivity. It holds the host
 * activity, the scanned content and a presenter made by the subclass, and it gives helpers to
 * inflate a layout, find views, toggle progress and finish the host. The T parameter lets setTitle
 * return the concrete subclass for chaining.
 */
package com.minofen.user.scanbusiness.handler;

import android.view.LayoutInflater;
import android.view.View;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.user.scanbusiness.HandleScanResultActivity;

public abstract class ScanHandler<T extends ScanHandler, D extends BasePresenter> {

    D presenter;
    String content;

    public ScanHandler(BaseActivity activity1, String content1) {
        activity = activity1;
        // createPresenter runs inside this constructor, before subclass field initializers, so
        // implementations must not rely on subclass state.
        presenter = (D) createPresenter();
        content = content1;
    }

    public T setTitle(String title) {
        activity.showTitle(title);
        return (T) this;
    }

    public abstract void cancel();

    public void inflateLayout(int layoutId) {
        try {
            LayoutInflater.from(activity)
                    .inflate(layoutId, ((HandleScanResultActivity) activity).initActivity());
        } catch (Exception e) {
        }
    }

    public View findView(int viewId) {
        return activity.findViewById(viewId);
    }

    public abstract void show();

    abstract BasePresenter createPresenter();

    public void showLoading() {
        if (null != activity) {
            activity.showProgress();
        }
    }

    public void hideLoading() {
        if (null != activity) {
            activity.hideProgress();
        }
    }

    public void finishHost() {
        if (null != activity) {
            activity.finish();
        }
    }

    BaseActivity activity;
}
