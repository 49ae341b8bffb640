/*
 * Binds layout_login from source into a CmNotLoginDataAdapter and clears it in unbind; a second
 * unbind throws IllegalStateException.
 */
package com.minofen.insurance.homepage.health.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.insurance.R;

public class CmNotLoginDataAdapter_ViewBinding implements Unbinder {
  private CmNotLoginDataAdapter target;

  @UiThread
  public CmNotLoginDataAdapter_ViewBinding(CmNotLoginDataAdapter target, View source) {
    this.target = target;

    // Fails with an error if source has no view with this id.
    target.layout_login = Utils.findRequiredView(source, R.id.layout_login, "field 'layout_login'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CmNotLoginDataAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_login = null;
  }
}
