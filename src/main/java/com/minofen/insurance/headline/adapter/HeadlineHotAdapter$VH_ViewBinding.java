/*
 * Connects HeadlineHotAdapter.VH's view fields to the views inside an inflated hot-insurance row,
 * and later clears them. The constructor finds each view by resource id in the source view and
 * stores it on the holder. unbind nulls the same five fields and may run only once.
 */
package com.minofen.insurance.headline.adapter;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class HeadlineHotAdapter$VH_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Holder being bound; unbind sets it to null, and that null marks the binding as spent.
   */
  private HeadlineHotAdapter.VH target;

  @UiThread
  public HeadlineHotAdapter$VH_ViewBinding(HeadlineHotAdapter.VH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // class; the quoted text names the field in that error.
    target.head_space = Utils.findRequiredViewAsType(source, R.id.head_space, "field 'head_space'", Space.class);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", BaseDraweeView.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", BaseDraweeView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadlineHotAdapter.VH target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_space = null;
    target.container = null;
    target.img = null;
    target.mark = null;
    target.tv_title = null;
  }
}
