/*
 * Binds tv1 and tv2 of the clause component to the law_issue and argument views found under the
 * source view, and clears both fields on unbind.
 */
package com.minofen.policy.detail.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.policy.R;

public class NewPolicyDetailClauseComponent_ViewBinding implements Unbinder {
  private NewPolicyDetailClauseComponent target;

  @UiThread
  public NewPolicyDetailClauseComponent_ViewBinding(NewPolicyDetailClauseComponent target,
      View source) {
    this.target = target;

    // A required lookup throws when the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.law_issue, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.argument, "field 'tv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPolicyDetailClauseComponent target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
  }
}
