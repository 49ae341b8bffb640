/*
 * Binds AppMsgGroupAdapter.VH to its item layout. The constructor finds each required child view
 * by id and stores it in the holder's fields, and unbind clears those fields again, so they are
 * only usable between the two calls.
 */
package com.minofen.insurance.appmsg.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class AppMsgGroupAdapter$VH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
  private AppMsgGroupAdapter.VH target;

  @UiThread
  public AppMsgGroupAdapter$VH_ViewBinding(AppMsgGroupAdapter.VH target, View source) {
    this.target = target;

    // findRequiredView throws with this field name when the id is missing from source, so a layout
    // lacking any of these seven ids cannot be bound.
    target.top_tag = Utils.findRequiredView(source, R.id.top_tag, "field 'top_tag'");
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", BaseDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.layout_unread = Utils.findRequiredView(source, R.id.layout_unread, "field 'layout_unread'");
    target.tv_unread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tv_unread'", TextView.class);
  }

  @Override
  public void unbind() {
    AppMsgGroupAdapter.VH target = this.target;
    if (target == null) {
      return;
    }
    // Nulling the target before clearing the fields makes any second unbind call return at the
    // null check above.
    this.target = null;

    target.top_tag = null;
    target.img = null;
    target.title = null;
    target.des = null;
    target.time = null;
    target.layout_unread = null;
    target.tv_unread = null;
  }
}
