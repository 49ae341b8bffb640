/*
 * Finds the home screen's tab views and content container in the given root and stores them in the
 * controller's fields. unbind nulls those fields again and may be called only once.
 */
package com.minofen.finance.financailpro.viewcontroller;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.finance.R;

public class FinanHomeViewController_ViewBinding implements Unbinder {
  private FinanHomeViewController target;

  public FinanHomeViewController_ViewBinding(FinanHomeViewController target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type makes construction fail,
    // and the error names the quoted field.
    target.finanHomeContainer = Utils.findRequiredViewAsType(source, R.id.finan_home_container, "field 'finanHomeContainer'", FrameLayout.class);
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'icon1'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", LinearLayout.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.icon2, "field 'icon2'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FinanHomeViewController target = this.target;
    // target doubles as the bound flag; it is cleared before the fields, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the controller no longer holds the layout.
    target.finanHomeContainer = null;
    target.icon1 = null;
    target.tv1 = null;
    target.tab1 = null;
    target.icon2 = null;
    target.tv2 = null;
    target.tab2 = null;
  }
}
