/*
 * Binds the three views that ModifyEmailActivity uses for changing an email address: the old and
 * new email inputs and the commit button. The views are found by id in the given root view, and
 * unbind clears them again.
 */
package com.minofen.user.ui.activity.email;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.user.R;

public class ModifyEmailActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private ModifyEmailActivity activity;

  @UiThread
  public ModifyEmailActivity_ViewBinding(ModifyEmailActivity activity, View view) {
    this.activity = activity;
    // Each lookup is required. The quoted field name is the label used in the error if the id is
    // missing or the view has the wrong type.
    activity.inputOldEmail = Utils.findRequiredViewAsType(view, R.id.et_input_old_email, "field 'inputOldEmail'", EditText.class);
    activity.inputNewEmail = Utils.findRequiredViewAsType(view, R.id.et_input_new_email, "field 'inputNewEmail'", EditText.class);
    activity.commit = Utils.findRequiredViewAsType(view, R.id.modify_email_btn_next, "field 'commit'", Button.class);
  }

  @Override
  public void unbind() {
    ModifyEmailActivity activity = this.activity;
    // A second unbind finds the stored activity already cleared and returns without touching the
    // views again.
    if (activity == null) {
      return;
    }
    this.activity = null;
    activity.inputOldEmail = null;
    activity.inputNewEmail = null;
    activity.commit = null;
  }
}
