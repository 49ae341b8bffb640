/*
 * Connects MoreServiceComponent's titleText and recyclerView fields to views found in a given
 * source view, and clears them again on unbind. The constructor looks each one up by id and checks
 * its type, failing if a view is missing; unbind nulls both fields.
 */
package com.minofen.insurance.homepage.health.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class MoreServiceComponent_ViewBinding implements Unbinder {
	public static ChangeQuickRedirect changeQuickRedirect;
  private MoreServiceComponent target;

  @UiThread
  public MoreServiceComponent_ViewBinding(MoreServiceComponent target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreServiceComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind hit the IllegalStateException
    // check above.
    this.target = null;

    target.titleText = null;
    target.recyclerView = null;
  }
}
