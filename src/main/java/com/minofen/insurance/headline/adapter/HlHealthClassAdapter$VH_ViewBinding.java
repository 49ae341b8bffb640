/*
 * Fills HlHealthClassAdapter.VH with the views of an inflated course row: a top spacer, a cover
 * image, four text views and the more-courses area. The constructor finds each view by resource id
 * in source. unbind nulls all seven fields and can run only once per binding.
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

public class HlHealthClassAdapter$VH_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private HlHealthClassAdapter.VH target;

  @UiThread
  public HlHealthClassAdapter$VH_ViewBinding(HlHealthClassAdapter.VH target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing from source or the view is not of the given
    // class, naming the field from the quoted text.
    target.head_space = Utils.findRequiredViewAsType(source, R.id.head_space, "field 'head_space'", Space.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", BaseDraweeView.class);
    target.tv_class_num = Utils.findRequiredViewAsType(source, R.id.tv_class_num, "field 'tv_class_num'", TextView.class);
    target.tv_class_title = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'tv_class_title'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_study_count = Utils.findRequiredViewAsType(source, R.id.tv_study_count, "field 'tv_study_count'", TextView.class);
    // findRequiredView checks only that the id exists, so layout_more may be any View.
    target.layout_more = Utils.findRequiredView(source, R.id.layout_more, "field 'layout_more'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HlHealthClassAdapter.VH target = this.target;
    // The first unbind nulls target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_space = null;
    target.img = null;
    target.tv_class_num = null;
    target.tv_class_title = null;
    target.tv_des = null;
    target.tv_study_count = null;
    target.layout_more = null;
  }
}
