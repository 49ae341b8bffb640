/*
 * Binds the image view of a Find_ActivityAdapter.Holder from its row view and clears it again on
 * unbind.
 */
package com.minofen.insurance.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class Find_ActivityAdapter$Holder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private Find_ActivityAdapter.Holder target;

  @UiThread
  public Find_ActivityAdapter$Holder_ViewBinding(Find_ActivityAdapter.Holder target, View source) {
    this.target = target;

    // Throws if source has no view with R.id.image or that view is not a BaseDraweeView; the
    // string names the field in that error.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field \'image\'", BaseDraweeView.class);
  }

  public void unbind() {
    Find_ActivityAdapter.Holder target = this.target;
    // target is cleared below, so a second unbind throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.image = null;
  }
}
