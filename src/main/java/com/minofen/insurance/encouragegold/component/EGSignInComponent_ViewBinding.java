/*
 * Connects EGSignInComponent's sign button, day counter and day list to their views by id in the
 * constructor, and sets those three fields back to null in unbind.
 */
package com.minofen.insurance.encouragegold.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class EGSignInComponent_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private EGSignInComponent target;

  @UiThread
  public EGSignInComponent_ViewBinding(EGSignInComponent target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a view of another type.
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.tv_signday = Utils.findRequiredViewAsType(source, R.id.tv_signday, "field 'tv_signday'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EGSignInComponent target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of touching the
    // component again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sign = null;
    target.tv_signday = null;
    target.recycler = null;
  }
}
