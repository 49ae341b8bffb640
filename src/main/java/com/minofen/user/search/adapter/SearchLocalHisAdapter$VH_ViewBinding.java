/*
 * Binds a search-history row for ButterKnife. It assigns the row's tv_label and divider views into
 * SearchLocalHisAdapter.VH, and unbind clears them again. A second unbind throws
 * IllegalStateException because the target is already null.
 */
package com.minofen.user.search.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.user.R;

public class SearchLocalHisAdapter$VH_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private SearchLocalHisAdapter.VH target;

  @UiThread
  public SearchLocalHisAdapter$VH_ViewBinding(SearchLocalHisAdapter.VH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the row layout, and the message
    // names the field.
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLocalHisAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_label = null;
    target.divider = null;
  }
}
