/*
 * Attaches EncourageGoldActivity's bound fields to views under a root: the constructor looks up
 * each id in source and assigns it to the target, and unbind sets them all back to null.
 * findRequiredView throws, naming the field, when an id is absent, and findRequiredViewAsType also
 * throws when the view is not of the requested class. So the layout must hold all fourteen ids
 * with matching types, or construction fails.
 */
package com.minofen.insurance.encouragegold.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.encouragegold.component.EGBubbleComponent;
import com.minofen.insurance.encouragegold.component.EGExchangeComponent;
import com.minofen.insurance.encouragegold.component.EGRecComponent;
import com.minofen.insurance.encouragegold.component.EGSignInComponent;
import com.minofen.insurance.encouragegold.component.EGTaskComponent;
import com.minofen.insurance.homepage.property.component.FamilyPropertyNestedScrollview;

public class EncourageGoldActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Non-null from construction until unbind; its null state marks the bindings as already cleared.
   */
  private EncourageGoldActivity target;

  @UiThread
  public EncourageGoldActivity_ViewBinding(EncourageGoldActivity target, View source) {
    this.target = target;

    // tool_bar and view_back are plain View fields, so they get findRequiredView with no type
    // check; every other field is checked against its declared class.
    target.tool_bar = Utils.findRequiredView(source, R.id.tool_bar, "field 'tool_bar'");
    target.tool_bar_space = Utils.findRequiredViewAsType(source, R.id.tool_bar_space, "field 'tool_bar_space'", Space.class);
    target.img_bar_back = Utils.findRequiredViewAsType(source, R.id.img_bar_back, "field 'img_bar_back'", ImageView.class);
    target.view_back = Utils.findRequiredView(source, R.id.view_back, "field 'view_back'");
    target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
    target.img_bar_rule = Utils.findRequiredViewAsType(source, R.id.img_bar_rule, "field 'img_bar_rule'", ImageView.class);
    target.tv_bar_rule = Utils.findRequiredViewAsType(source, R.id.tv_bar_rule, "field 'tv_bar_rule'", TextView.class);
    target.layout_pull_refresh = Utils.findRequiredViewAsType(source, R.id.layout_pull_refresh, "field 'layout_pull_refresh'", MyPullDownRefreshLayout.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", FamilyPropertyNestedScrollview.class);
    target.bubbleComponent = Utils.findRequiredViewAsType(source, R.id.bubbleComponent, "field 'bubbleComponent'", EGBubbleComponent.class);
    target.signInComponent = Utils.findRequiredViewAsType(source, R.id.signInComponent, "field 'signInComponent'", EGSignInComponent.class);
    target.taskComponent = Utils.findRequiredViewAsType(source, R.id.taskComponent, "field 'taskComponent'", EGTaskComponent.class);
    target.recComponent = Utils.findRequiredViewAsType(source, R.id.recComponent, "field 'recComponent'", EGRecComponent.class);
    target.exchangeComponent = Utils.findRequiredViewAsType(source, R.id.exchangeComponent, "field 'exchangeComponent'", EGExchangeComponent.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EncourageGoldActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.tool_bar = null;
    target.tool_bar_space = null;
    target.img_bar_back = null;
    target.view_back = null;
    target.tv_bar_title = null;
    target.img_bar_rule = null;
    target.tv_bar_rule = null;
    target.layout_pull_refresh = null;
    target.scroll_view = null;
    target.bubbleComponent = null;
    target.signInComponent = null;
    target.taskComponent = null;
    target.recComponent = null;
    target.exchangeComponent = null;
  }
}
