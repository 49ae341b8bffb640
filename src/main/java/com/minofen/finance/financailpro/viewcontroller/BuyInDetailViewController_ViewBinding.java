/*
 * Fills every bound view field of BuyInDetailViewController from a root view and later clears them
 * all. The constructor does all lookups at once. unbind reverses them once, and the target is held
 * only between those two calls.
 */
package com.minofen.finance.financailpro.viewcontroller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.finance.R;

public class BuyInDetailViewController_ViewBinding implements Unbinder {
  private BuyInDetailViewController target;

  /**
   * Each lookup throws at once, naming the field, if the id is missing from source or the view has
   * the wrong type.
   */
  public BuyInDetailViewController_ViewBinding(BuyInDetailViewController target, View source) {
    this.target = target;

    // Ids come from R here, while the annotations use R2; both refer to the same views.
    target.amt = Utils.findRequiredViewAsType(source, R.id.amt, "field 'amt'", TextView.class);
    target.expectAnnualIncome = Utils.findRequiredViewAsType(source, R.id.expectAnnualIncome, "field 'expectAnnualIncome'", TextView.class);
    target.income = Utils.findRequiredViewAsType(source, R.id.income, "field 'income'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
    target.topviewContainer = Utils.findRequiredViewAsType(source, R.id.topview_container, "field 'topviewContainer'", LinearLayout.class);
    target.notifyIcon = Utils.findRequiredViewAsType(source, R.id.notify_icon, "field 'notifyIcon'", ImageView.class);
    target.notifyContainer = Utils.findRequiredViewAsType(source, R.id.notify_container, "field 'notifyContainer'", RelativeLayout.class);
    target.proListTitle = Utils.findRequiredViewAsType(source, R.id.pro_list_title, "field 'proListTitle'", LinearLayout.class);
    target.buyinList = Utils.findRequiredViewAsType(source, R.id.buyin_list, "field 'buyinList'", VerticalRecyclerView.class);
    target.iconListexpand = Utils.findRequiredViewAsType(source, R.id.icon_listexpand, "field 'iconListexpand'", RelativeLayout.class);
    target.incomeStartTime = Utils.findRequiredViewAsType(source, R.id.incomeStartTime, "field 'incomeStartTime'", TextView.class);
    target.closePeriod = Utils.findRequiredViewAsType(source, R.id.closePeriod, "field 'closePeriod'", TextView.class);
    target.kefuContainer = Utils.findRequiredViewAsType(source, R.id.kefu_container, "field 'kefuContainer'", RelativeLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    // bottomBtn is looked up without a type check because it is declared as a plain View.
    target.bottomBtn = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottomBtn'");
  }

  /**
   * A second call throws because target is cleared before the fields are nulled. Nulling the
   * fields drops the controller's references to the old views.
   */
  @Override
  public void unbind() {
    BuyInDetailViewController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amt = null;
    target.expectAnnualIncome = null;
    target.income = null;
    target.endTime = null;
    target.topviewContainer = null;
    target.notifyIcon = null;
    target.notifyContainer = null;
    target.proListTitle = null;
    target.buyinList = null;
    target.iconListexpand = null;
    target.incomeStartTime = null;
    target.closePeriod = null;
    target.kefuContainer = null;
    target.content = null;
    target.bottomBtn = null;
  }
}
