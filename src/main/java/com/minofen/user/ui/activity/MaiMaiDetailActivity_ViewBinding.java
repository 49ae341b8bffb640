/*
 * Connects MaiMaiDetailActivity's eight view fields to views in the source layout and clears them
 * again. The constructor looks up each id with the ButterKnife Utils helpers, which fail when a
 * required view is missing or has the wrong type. unbind nulls the same fields so the activity
 * stops holding the views.
 */
package com.minofen.user.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.user.R;

public class MaiMaiDetailActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private MaiMaiDetailActivity target;

  @UiThread public MaiMaiDetailActivity_ViewBinding(MaiMaiDetailActivity target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.hangye = Utils.findRequiredViewAsType(source, R.id.hangye, "field 'hangye'", TextView.class);
    target.zhiwei = Utils.findRequiredViewAsType(source, R.id.zhiwei, "field 'zhiwei'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    // notBinded and haveBinded are typed as plain View, so no cast is applied.
    target.notBinded = Utils.findRequiredView(source, R.id.not_binded_layout, "field 'notBinded'");
    target.haveBinded = Utils.findRequiredView(source, R.id.have_binded_maimai, "field 'haveBinded'");
  }

  @Override public void unbind() {
    MaiMaiDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.company = null;
    target.hangye = null;
    target.zhiwei = null;
    target.city = null;
    target.button = null;
    target.notBinded = null;
    target.haveBinded = null;
  }
}
