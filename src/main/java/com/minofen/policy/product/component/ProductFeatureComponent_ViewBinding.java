/*
 * Binds the three view fields of ProductFeatureComponent by id and clears them on unbind. A
 * missing id or a wrongly typed view makes the constructor throw, and calling unbind twice throws
 * IllegalStateException.
 */
package com.minofen.policy.product.component;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class ProductFeatureComponent_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Holds the bound component until unbind clears it; null means the bindings were already
   * released.
   */
  private ProductFeatureComponent target;

  @UiThread
  public ProductFeatureComponent_ViewBinding(ProductFeatureComponent target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the source or the view has a different type,
    // so every one of these views must be in the inflated layout.
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", LinearLayout.class);
    target.componentTitle = Utils.findRequiredViewAsType(source, R.id.component_title, "field 'componentTitle'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductFeatureComponent target = this.target;
    // Guards against a double unbind, because the first call nulls target before nulling the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webLayout = null;
    target.componentTitle = null;
    target.contentLayout = null;
  }
}
