/*
 * Wires the four annotated fields of ProductUserCaseCell to views found in a source view by id,
 * and clears them again on unbind. Each lookup checks both presence and type, so a layout missing
 * an id or holding the wrong view class fails when binding rather than later.
 */
package com.minofen.policy.product.component;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.policy.R;

public class ProductUserCaseCell_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; null afterwards, which marks the binding as already cleared.
   */
  private ProductUserCaseCell target;

  @UiThread
  public ProductUserCaseCell_ViewBinding(ProductUserCaseCell target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted field name appears in that error.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.case_title, "field 'titleText'", TextView.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.case_desc, "field 'descText'", TextView.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    ProductUserCaseCell target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.titleText = null;
    target.descText = null;
    target.headIcon = null;
  }
}
