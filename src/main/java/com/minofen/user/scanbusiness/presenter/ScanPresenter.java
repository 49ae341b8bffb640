/*
 * Base for the scan-result screens: it holds the hosting activity, the scanned URL and a model
 * made by the subclass, and gives subclasses helpers for inflating a layout, finding views,
 * showing loading and closing. setTitle returns the subclass type so it can be chained straight
 * into initView.
 */
package com.minofen.user.scanbusiness.presenter;

import android.view.LayoutInflater;
import android.view.View;

import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.user.scanbusiness.HandleScanResultActivity;

public abstract class ScanPresenter<T extends ScanPresenter, D extends PresenterBase>{

    D model;
    ActivityBase activity;
    String url;

    public ScanPresenter(ActivityBase activity, String url) {
        this.activity = activity;
        // createModel runs while the base constructor is still executing, before url is set and
        // before subclass fields are initialized, so it must not rely on them.
        model = (D) createModel();
        this.url = url;
    }

    public T setTitle(String title){
        activity.setTitle(title);
        return (T) this;
    }

    abstract PresenterBase createModel();

    public abstract void initView();

    public abstract void cancelLogin();

    /**
     * 加载子页面布局
     */
    public void inflateLayout(int layoutId) {
        try {
            LayoutInflater.from(activity).inflate(layoutId, ((HandleScanResultActivity) activity).initialize());
        } catch (Exception e) {
        }
    }

    public View findView(int id) {
        return activity.findViewById(id);
    }

    /**
     * 显示加载动画
     */
    public void showLoading() {
        if (activity != null) {
            activity.showLoading();
        }
    }

    /**
     * 关闭加载动画
     */
    public void hideLoading() {
        if (activity != null) {
            activity.hideLoading();
        }
    }

    public void closeActivity(){
        if (activity != null) {
            activity.finish();
        }
    }

}
