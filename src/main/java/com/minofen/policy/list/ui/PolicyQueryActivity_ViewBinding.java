/*
 * Connects PolicyQueryActivity's view fields to views found by id under the given root, and later
 * disconnects them. The constructor looks up each id with a type-checked required lookup and
 * assigns the result straight into the activity's package-visible fields. unbind clears the same
 * ten fields and the held activity, so neither object keeps the views alive afterwards.
 */
package com.minofen.policy.list.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class PolicyQueryActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Holds the activity only until unbind. Null afterwards marks this binding as released.
   */
  private PolicyQueryActivity target;

  @UiThread
  public PolicyQueryActivity_ViewBinding(PolicyQueryActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another class makes it fail, and the
    // quoted field name is included in the error message.
    target.query_key = Utils.findRequiredViewAsType(source, R.id.query_key, "field 'query_key'", EditText.class);
    target.insuredName = Utils.findRequiredViewAsType(source, R.id.insuredName, "field 'insuredName'", EditText.class);
    target.insurant_Certificate_Type = Utils.findRequiredViewAsType(source, R.id.insurant_Certificate_Type, "field 'insurant_Certificate_Type'", RelativeLayout.class);
    target.insurant_Certificate_No = Utils.findRequiredViewAsType(source, R.id.insurant_Certificate_No, "field 'insurant_Certificate_No'", EditText.class);
    target.query_policy = Utils.findRequiredViewAsType(source, R.id.query_policy, "field 'query_policy'", Button.class);
    target.go_to_register = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'go_to_register'", TextView.class);
    target.go_to_authentition = Utils.findRequiredViewAsType(source, R.id.authentication_btn, "field 'go_to_authentition'", TextView.class);
    target.guide_to_authentication = Utils.findRequiredViewAsType(source, R.id.layout_guide_authentication, "field 'guide_to_authentication'", LinearLayout.class);
    target.insurant_certificate = Utils.findRequiredViewAsType(source, R.id.insurant_certificate, "field 'insurant_certificate'", TextView.class);
    target.guide_to_registger = Utils.findRequiredViewAsType(source, R.id.layout_guide_to_register, "field 'guide_to_registger'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PolicyQueryActivity target = this.target;
    // A second unbind finds target null and does nothing.
    if (target == null) {
      return;
    }
    // The reference is cleared before the fields, so any later call takes the early return above.
    this.target = null;

    target.query_key = null;
    target.insuredName = null;
    target.insurant_Certificate_Type = null;
    target.insurant_Certificate_No = null;
    target.query_policy = null;
    target.go_to_register = null;
    target.go_to_authentition = null;
    target.guide_to_authentication = null;
    target.insurant_certificate = null;
    target.guide_to_registger = null;
  }

}
