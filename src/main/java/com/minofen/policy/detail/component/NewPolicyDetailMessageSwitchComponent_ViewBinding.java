/*
 * Binds the close icon, the button layout and the open button of the message tip component to
 * views found by id under the source view, and clears all three fields on unbind.
 */
package com.minofen.policy.detail.component;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.policy.R;

public class NewPolicyDetailMessageSwitchComponent_ViewBinding implements Unbinder {
  private NewPolicyDetailMessageSwitchComponent target;

  @UiThread
  public NewPolicyDetailMessageSwitchComponent_ViewBinding(
      NewPolicyDetailMessageSwitchComponent target, View source) {
    this.target = target;

    // These lookups check only that each view exists, not its type, since the fields are plain
    // View.
    target.messageCloseIcon = Utils.findRequiredView(source, R.id.message_close_icon, "field 'messageCloseIcon'");
    target.messageButtonLL = Utils.findRequiredView(source, R.id.message_button_layout, "field 'messageButtonLL'");
    target.messageOpenButton = Utils.findRequiredView(source, R.id.message_open_button, "field 'messageOpenButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPolicyDetailMessageSwitchComponent target = this.target;
    // Unbinding twice throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageCloseIcon = null;
    target.messageButtonLL = null;
    target.messageOpenButton = null;
  }
}
