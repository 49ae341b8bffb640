/*
 * Base for the coupon-screen helpers: it keeps the host activity and root view it is given, and
 * creates a new MineDataPresenter for each instance.
 */
package com.minofen.insurance.minev3.kaquan;

import android.view.View;

import com.minofen.base.mvp.ActivityBase;

public abstract class CouponBasePresenter<T> {
  public View view;
  public ActivityBase activity;
  public MineDataPresenter presenter;

  public CouponBasePresenter(ActivityBase activity, View view) {
    this.view = view;
    this.activity = activity;
    this.presenter = new MineDataPresenter();
  }

}
