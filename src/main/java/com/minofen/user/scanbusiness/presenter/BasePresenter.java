/*
 * Common base for the scan-result presenters. It holds the host activity, a model built by the
 * subclass and the scanned URL. It offers helpers for the title, layout inflation, view lookup,
 * the loading indicator and finishing. Subclasses build their screen in initView and talk to the
 * model in loadData. T is the concrete presenter type, so setTitle can be chained straight into a
 * subclass call.
 */
package com.minofen.user.scanbusiness.presenter;

import android.view.LayoutInflater;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.user.scanbusiness.HandleScanResultActivity;

/**
 * Description: activity presenter for mvp
 */
public abstract class BasePresenter<T extends BasePresenter, D extends com.minofen.base.mvp.BasePresenter> {
    public static ChangeQuickRedirect changeQuickRedirect;
    ActivityBase activity;
    D model;
    String url;

    public BasePresenter(ActivityBase activity, String scanUrl) {
        this.activity = activity;
        // createModel is called from this constructor before subclass field initializers run, so
        // implementations must not read subclass state.
        this.model = (D) createModel();
        this.url = scanUrl;
    }

    /**
     * Returns this cast to T, so new ScanErrorPresenter(...).setTitle(...).initView() stays typed
     * as the subclass.
     */
    public T setTitle(String title) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 18571, new Class[]{String.class}, BasePresenter.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        activity.showTitle(title);
        return (T) this;
    }

    public void inflateLayout(int res) {
        if (PatchProxy.proxy(new Object[]{new Integer(res)}, this, changeQuickRedirect, false, 18572, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Inflates into the container returned by HandleScanResultActivity.initialize(), so
            // the activity must be of that type. If the cast or the inflation throws, the
            // exception is dropped and no layout is added.
            inflater.inflate(res, ((HandleScanResultActivity) activity).initialize());
        } catch (Exception ignore) {

        }
    }

    public View findView(int id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 18573, new Class[]{Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Searches the activity's whole view hierarchy, so the layout must be inflated before
        // lookups.
        return activity.findViewById(id);
    }

    abstract com.minofen.base.mvp.BasePresenter createModel();

    public abstract void initView();

    public abstract void loadData();

    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18574, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each of these helpers does nothing when activity is null.
        if (activity != null) {
            activity.showLoading();
        }
    }

    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18575, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (activity != null) {
            activity.hideLoading();
        }
    }

    public void finishActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18576, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (activity != null) {
            activity.finish();
        }
    }
}
