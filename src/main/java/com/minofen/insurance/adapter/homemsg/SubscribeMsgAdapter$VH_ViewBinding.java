/*
 * Binds the item views of a SubscribeMsgAdapter.VH holder by looking up each one by resource id in
 * the given root view, and clears them again on unbind. The constructor has to run before the
 * holder's fields are read. Unbind may be called only once, because the first call drops the
 * target reference.
 */
package com.minofen.insurance.adapter.homemsg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class SubscribeMsgAdapter$VH_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the binding as already cleared.
   */
  private SubscribeMsgAdapter.VH target;

  @UiThread
  public SubscribeMsgAdapter$VH_ViewBinding(SubscribeMsgAdapter.VH target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout, so the
    // item layout must contain all seven ids.
    target.layout_item_content = Utils.findRequiredView(source, R.id.layout_item_content, "field 'layout_item_content'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.unread_tag = Utils.findRequiredView(source, R.id.unread_tag, "field 'unread_tag'");
    // The view with id img_subscribe_msg_categary is also type-checked, so a view of any other
    // class than BaseDraweeView fails here.
    target.img_categary = Utils.findRequiredViewAsType(source, R.id.img_subscribe_msg_categary, "field 'img_categary'", BaseDraweeView.class);
    target.tv_msg_title = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tv_msg_title'", TextView.class);
    target.tv_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tv_msg_content'", TextView.class);
    target.tv_msg_time = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tv_msg_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeMsgAdapter.VH target = this.target;
    // A second unbind fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_item_content = null;
    target.divider = null;
    target.unread_tag = null;
    target.img_categary = null;
    target.tv_msg_title = null;
    target.tv_msg_content = null;
    target.tv_msg_time = null;
  }
}
