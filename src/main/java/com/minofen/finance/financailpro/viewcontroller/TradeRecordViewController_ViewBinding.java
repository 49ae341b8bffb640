/*
 * Connects TradeRecordViewController's tabs and contentPager fields to views found in a source
 * view, and clears them again on unbind.
 */
package com.minofen.finance.financailpro.viewcontroller;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.finance.R;

public class TradeRecordViewController_ViewBinding implements Unbinder {
  private TradeRecordViewController target;

  public TradeRecordViewController_ViewBinding(TradeRecordViewController target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent from source or the view
    // has another type.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.contentPager = Utils.findRequiredViewAsType(source, R.id.content_pager, "field 'contentPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TradeRecordViewController target = this.target;
    // The target is cleared first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.contentPager = null;
  }
}
