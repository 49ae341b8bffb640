/*
 * Abstract base that keeps the hosting activity, a root view and a new CouponRepository of its
 * own, so a subclass can issue coupon-page requests against that view.
 */
package com.minofen.insurance.minev3.kaquan;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.mvp.ActivityBase;

public abstract class CouponPageHolder<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ActivityBase         activity;
    public View                 view;
    public CouponRepository model;

    public CouponPageHolder(ActivityBase activity, View longin) {
        this.view = longin;
        this.activity = activity;

        this.model = new CouponRepository();
    }
}
