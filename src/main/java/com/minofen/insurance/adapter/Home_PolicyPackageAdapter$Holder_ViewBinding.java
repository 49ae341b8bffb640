/*
 * Binds the single image view of a Home_PolicyPackageAdapter.Holder from its row and releases it
 * on unbind.
 */
package com.minofen.insurance.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class Home_PolicyPackageAdapter$Holder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private Home_PolicyPackageAdapter.Holder target;

  @UiThread
  public Home_PolicyPackageAdapter$Holder_ViewBinding(Home_PolicyPackageAdapter.Holder target, View source) {
    this.target = target;

    // Throws if the row has no R.id.image view or that view is not a BaseDraweeView.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", BaseDraweeView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes a second unbind return early.
    Home_PolicyPackageAdapter.Holder target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    target.image = null;
  }
}
