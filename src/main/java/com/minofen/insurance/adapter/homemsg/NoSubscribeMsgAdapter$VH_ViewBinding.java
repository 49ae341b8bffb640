/*
 * Butter Knife binding for NoSubscribeMsgAdapter.VH: the constructor finds each view in source by
 * id and assigns it to the holder's field, and unbind sets those fields back to null.
 * findRequiredView throws when an id is absent, naming the field in its message.
 * findRequiredViewAsType also checks the view's type. unbind works once, since it clears target
 * before clearing the fields.
 */
package com.minofen.insurance.adapter.homemsg;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class NoSubscribeMsgAdapter$VH_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as cleared.
   */
  private NoSubscribeMsgAdapter.VH target;

  public NoSubscribeMsgAdapter$VH_ViewBinding(NoSubscribeMsgAdapter.VH target, View source) {
    this.target = target;

    target.layout_item_content =
        Utils.findRequiredView(source, R.id.layout_item_content, "field 'layout_item_content'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // The field name differs from the view id it is bound to; the id is the one the layout must
    // provide.
    target.img_categary = Utils.findRequiredViewAsType(source, R.id.img_no_subscribe_msg_categary,
        "field 'img_categary'", BaseDraweeView.class);
    target.tv_msg_title =
        Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tv_msg_title'", TextView.class);
    target.tv_msg_content =
        Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tv_msg_content'", TextView.class);
    target.btn_subscribe =
        Utils.findRequiredViewAsType(source, R.id.btn_subscribe, "field 'btn_subscribe'", Button.class);
    target.tv_subscribe_num =
        Utils.findRequiredViewAsType(source, R.id.tv_subscribe_num, "field 'tv_subscribe_num'", TextView.class);
  }

  @Override public void unbind() {
    NoSubscribeMsgAdapter.VH target = this.target;
    // A second unbind throws here instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_item_content = null;
    target.divider = null;
    target.img_categary = null;
    target.tv_msg_title = null;
    target.tv_msg_content = null;
    target.btn_subscribe = null;
    target.tv_subscribe_num = null;
  }
}
