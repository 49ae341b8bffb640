/*
 * Butter Knife binding for NormalMsgListAdapter.MsgVH: the constructor finds the content layout,
 * title, content and time views by id and assigns them to the holder. unbind sets those fields
 * back to null. A missing id makes the lookup throw with the field name in its message.
 */
package com.minofen.insurance.adapter.homemsg;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.insurance.R;

public class NormalMsgListAdapter$MsgVH_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value marks the bindings as cleared.
   */
  private NormalMsgListAdapter.MsgVH target;

  public NormalMsgListAdapter$MsgVH_ViewBinding(NormalMsgListAdapter.MsgVH target,
      View source) {
    this.target = target;

    target.layout_item_content = Utils.findRequiredView(source, R.id.layout_item_content, "field 'layout_item_content'");
    target.tv_msg_title = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tv_msg_title'", TextView.class);
    target.tv_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tv_msg_content'", TextView.class);
    target.tv_msg_time = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tv_msg_time'", TextView.class);
  }

  @Override public void unbind() {
    NormalMsgListAdapter.MsgVH target = this.target;
    // Because target is nulled before the fields, a second unbind throws IllegalStateException
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_item_content = null;
    target.tv_msg_title = null;
    target.tv_msg_content = null;
    target.tv_msg_time = null;
  }
}
