/*
 * Wires the three annotated fields of ProductUserCaseComponent to views in a source view and
 * clears them on unbind. Because refreshContent binds after every inflation, a fresh set of these
 * lookups runs on each rebuild.
 */
package com.minofen.policy.product.component;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.policy.R;

public class ProductUserCaseComponent_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards so repeated unbinding is detected.
   */
  private ProductUserCaseComponent target;

  @UiThread
  public ProductUserCaseComponent_ViewBinding(ProductUserCaseComponent target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the given class.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    target.componentTitle = Utils.findRequiredViewAsType(source, R.id.component_title, "field 'componentTitle'", TextView.class);
    target.webFragment = Utils.findRequiredViewAsType(source, R.id.web_fragment, "field 'webFragment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductUserCaseComponent target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.componentTitle = null;
    target.webFragment = null;
  }
}
