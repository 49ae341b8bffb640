package com.minofen.insurance.adapter.homemsg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.insurance.R;

public class TodoMsgListAdapter$MsgVH_ViewBinding implements Unbinder {
  private TodoMsgListAdapter.MsgVH target;

  @UiThread
  public TodoMsgListAdapter$MsgVH_ViewBinding(TodoMsgListAdapter.MsgVH target, View source) {
    this.target = target;

    // Any missing id throws with the field name, and the three text fields must also be TextView
    // instances.
    target.layout_item_content = Utils.findRequiredView(source, R.id.layout_item_content, "field 'layout_item_content'");
    target.tv_msg_title = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tv_msg_title'", TextView.class);
    target.tv_msg_content = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tv_msg_content'", TextView.class);
    target.tv_msg_time = Utils.findRequiredViewAsType(source, R.id.tv_msg_time, "field 'tv_msg_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodoMsgListAdapter.MsgVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_item_content = null;
    target.tv_msg_title = null;
    target.tv_msg_content = null;
    target.tv_msg_time = null;
  }
}
