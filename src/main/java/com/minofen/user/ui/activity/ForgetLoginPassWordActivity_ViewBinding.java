/*
 * Binds the forgot-password screen's three views into the activity's fields and clears them again.
 * The constructor looks each one up by id in the source view, and unbind drops those references
 * along with the target.
 */
package com.minofen.user.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.user.R;

public class ForgetLoginPassWordActivity_ViewBinding implements Unbinder {
  private ForgetLoginPassWordActivity target;

  @UiThread
  public ForgetLoginPassWordActivity_ViewBinding(ForgetLoginPassWordActivity target, View source) {
    this.target = target;

    // Required lookups fail when an id is missing from the layout; the quoted field name labels
    // that error.
    target.mClearPhone = Utils.findRequiredView(source, R.id.clear_phonenum_edit_imge, "field 'mClearPhone'");
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.reset_password_usernum_edit, "field 'mPhoneEdit'", EditText.class);
    target.mCommitBtn = Utils.findRequiredViewAsType(source, R.id.reset_password_commit_btn, "field 'mCommitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    // Target is nulled first, so a second unbind returns early at the null check.
    ForgetLoginPassWordActivity bound = this.target;
    if (bound == null) {
      return;
    }
    this.target = null;

    bound.mClearPhone = null;
    bound.mPhoneEdit = null;
    bound.mCommitBtn = null;
  }

}
