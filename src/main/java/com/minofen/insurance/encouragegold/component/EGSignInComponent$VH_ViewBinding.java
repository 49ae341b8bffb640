/*
 * Connects one sign-in day item's views to the fields of EGSignInComponent.VH. The constructor
 * looks up space, icon, day, layout_times and tv_times in the inflated item by id, and unbind sets
 * them back to null.
 */
package com.minofen.insurance.encouragegold.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class EGSignInComponent$VH_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private EGSignInComponent.VH target;

  @UiThread
  public EGSignInComponent$VH_ViewBinding(EGSignInComponent.VH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type;
    // layout_times uses findRequiredView because its field is a plain View and needs no cast.
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.layout_times = Utils.findRequiredView(source, R.id.layout_times, "field 'layout_times'");
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EGSignInComponent.VH target = this.target;
    // The first unbind cleared target, so any second call fails here instead of clearing the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.space = null;
    target.icon = null;
    target.day = null;
    target.layout_times = null;
    target.tv_times = null;
  }
}
