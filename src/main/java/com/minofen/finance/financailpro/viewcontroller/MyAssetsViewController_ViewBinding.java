/*
 * Fills the assets screen controller's view fields by id from the given root and nulls them on
 * unbind. Every lookup is required and type-checked, so construction fails on the first missing id
 * or mismatched view class. unbind may run only once.
 */
package com.minofen.finance.financailpro.viewcontroller;

import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.finance.R;

public class MyAssetsViewController_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  private MyAssetsViewController target;

  public MyAssetsViewController_ViewBinding(MyAssetsViewController target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", FrameLayout.class);
    target.recommendPager = Utils.findRequiredViewAsType(source, R.id.recommend_pager, "field 'recommendPager'", ViewPager.class);
    // The indicator must be a CirclePageIndicator, not just any View.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'recommendLayout'", RelativeLayout.class);
    target.notifyIcon = Utils.findRequiredViewAsType(source, R.id.notify_icon, "field 'notifyIcon'", ImageView.class);
    target.notifyContainer = Utils.findRequiredViewAsType(source, R.id.notify_container, "field 'notifyContainer'", RelativeLayout.class);
    // fundList must be a RecyclerView; MyAssetsViewController later sets its layout manager and
    // adapter.
    target.fundList = Utils.findRequiredViewAsType(source, R.id.fund_list, "field 'fundList'", RecyclerView.class);
    target.fundinfoContainer = Utils.findRequiredViewAsType(source, R.id.fundinfo_container, "field 'fundinfoContainer'", LinearLayout.class);
    target.historyIncome = Utils.findRequiredViewAsType(source, R.id.history_income, "field 'historyIncome'", TextView.class);
    // The field name keeps its spelling expectIncomme, and the message string uses it too, so
    // errors point at the real field.
    target.expectIncomme = Utils.findRequiredViewAsType(source, R.id.expect_income, "field 'expectIncomme'", TextView.class);
    target.totalAmt = Utils.findRequiredViewAsType(source, R.id.amt, "field 'totalAmt'", TextView.class);
    target.notifyText = Utils.findRequiredViewAsType(source, R.id.notify_text, "field 'notifyText'", TextView.class);
  }

  @Override
  public void unbind() {
    MyAssetsViewController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the controller's hold on the views.
    target.back = null;
    target.recommendPager = null;
    target.indicator = null;
    target.recommendLayout = null;
    target.notifyIcon = null;
    target.notifyContainer = null;
    target.fundList = null;
    target.fundinfoContainer = null;
    target.historyIncome = null;
    target.expectIncomme = null;
    target.totalAmt = null;
    target.notifyText = null;
  }
}
