/*
 * Connects a CmLoginDataAdapter to its layout. The constructor looks up fourteen views in source
 * by id and stores them in the adapter's package-visible fields, and unbind sets those fields back
 * to null. A binding can be cleared only once; a second unbind throws IllegalStateException.
 */
package com.minofen.insurance.homepage.health.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.insurance.R;
import com.minofen.insurance.homepage.health.ui.BubbleContainer;

public class CmLoginDataAdapter_ViewBinding implements Unbinder {
  private CmLoginDataAdapter target;

  @UiThread
  public CmLoginDataAdapter_ViewBinding(CmLoginDataAdapter target, View source) {
    this.target = target;

    // findRequiredView fails with an error naming the field when source has no view with that id;
    // the AsType variants also check the view's class.
    target.layout_strategy = Utils.findRequiredView(source, R.id.layout_strategy, "field 'layout_strategy'");
    target.img_u_share = Utils.findRequiredViewAsType(source, R.id.img_u_share, "field 'img_u_share'", ImageView.class);
    target.layout_u_share_remind = Utils.findRequiredView(source, R.id.layout_u_share_remind, "field 'layout_u_share_remind'");
    target.layout_has_no_bubble = Utils.findRequiredView(source, R.id.layout_has_no_bubble, "field 'layout_has_no_bubble'");
    target.tv_no_bubble_tips = Utils.findRequiredViewAsType(source, R.id.tv_no_bubble_tips, "field 'tv_no_bubble_tips'", TextView.class);
    target.bubbleContainer = Utils.findRequiredViewAsType(source, R.id.bubble_container, "field 'bubbleContainer'", BubbleContainer.class);
    target.layout_add_money_animation = Utils.findRequiredView(source, R.id.layout_add_money_animation, "field 'layout_add_money_animation'");
    target.tv_add_money = Utils.findRequiredViewAsType(source, R.id.tv_add_money, "field 'tv_add_money'", TextView.class);
    target.layout_cm = Utils.findRequiredView(source, R.id.layout_cm, "field 'layout_cm'");
    target.layout_my_cm_tips = Utils.findRequiredView(source, R.id.layout_my_cm_tips, "field 'layout_my_cm_tips'");
    target.tv_courage_money = Utils.findRequiredViewAsType(source, R.id.tv_courage_money, "field 'tv_courage_money'", TextView.class);
    target.layout_has_task = Utils.findRequiredView(source, R.id.layout_has_task, "field 'layout_has_task'");
    target.layout_has_no_task = Utils.findRequiredView(source, R.id.layout_has_no_task, "field 'layout_has_no_task'");
    target.task_recycler = Utils.findRequiredViewAsType(source, R.id.task_recycler, "field 'task_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before the fields are nulled, so a repeated unbind hits the check
    // instead of touching the adapter again.
    CmLoginDataAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, adapter code that uses these fields meets null; resetBubbles checks
    // bubbleContainer, and the other shown methods do not.
    target.layout_strategy = null;
    target.img_u_share = null;
    target.layout_u_share_remind = null;
    target.layout_has_no_bubble = null;
    target.tv_no_bubble_tips = null;
    target.bubbleContainer = null;
    target.layout_add_money_animation = null;
    target.tv_add_money = null;
    target.layout_cm = null;
    target.layout_my_cm_tips = null;
    target.tv_courage_money = null;
    target.layout_has_task = null;
    target.layout_has_no_task = null;
    target.task_recycler = null;
  }
}
