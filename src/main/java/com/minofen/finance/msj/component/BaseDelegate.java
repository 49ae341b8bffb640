/*
 * Base for view delegates: it keeps the activity it is given and binds the annotated view fields
 * from the root view, so a subclass's bound fields are set once the super constructor returns.
 */
package com.minofen.finance.msj.component;

import android.view.View;

import butterknife.ButterKnife;

import com.minofen.base.mvp.BaseActivity;

public abstract class BaseDelegate implements ResponseCallback {
  protected BaseActivity presenter;

  BaseDelegate(BaseActivity presenter, View rootView) {
    this.presenter = presenter;
    ButterKnife.bind(this, rootView);
  }

  public <D extends BaseActivity> D getPresenter() {
    return (D) presenter;
  }
}
