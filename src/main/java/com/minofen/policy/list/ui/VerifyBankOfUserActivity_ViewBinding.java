/*
 * Connects VerifyBankOfUserActivity's six view fields to the views under a given root and later
 * clears them. The constructor looks each field up by id and expected type. unbind drops those
 * references and clears the activity reference, so a second unbind throws.
 */
package com.minofen.policy.list.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class VerifyBankOfUserActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Non-null from construction until unbind. unbind uses it as the sign that bindings are still in
   * place.
   */
  private VerifyBankOfUserActivity activity;
  
  @UiThread
  public VerifyBankOfUserActivity_ViewBinding(VerifyBankOfUserActivity target, View source) {
    this.activity = target;
    // findRequiredViewAsType fails, naming the quoted field, when the id is missing from source or
    // the view has another type.
    target.policyUserName = Utils.findRequiredViewAsType(source, R.id.p_v_bank_user_name, "field 'policyUserName'", TextView.class);
    target.policyUserIDNo = Utils.findRequiredViewAsType(source, R.id.p_v_id_card_no_value, "field 'policyUserIDNo'", EditText.class);
    target.policyPhoneNo = Utils.findRequiredViewAsType(source, R.id.p_v_band_card_tv_phone_name, "field 'policyPhoneNo'", EditText.class);
    target.policyPhoneVerifyCode = Utils.findRequiredViewAsType(source, R.id.p_v_band_card_tv_ver_num, "field 'policyPhoneVerifyCode'", EditText.class);
    target.policyCheckBox = Utils.findRequiredViewAsType(source, R.id.p_v_checkbox, "field 'policyCheckBox'", CheckBox.class);
    target.sendCaptBtn = Utils.findRequiredViewAsType(source, R.id.p_v_band_card_get_ver_code, "field 'sendCaptBtn'", TextView.class);
  }
  
  public void unbind() {
    VerifyBankOfUserActivity verifyBankOfUserActivity = this.activity;
    if (verifyBankOfUserActivity == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // Cleared before the fields, so any later unbind call reaches the exception above.
    this.activity = null;
    verifyBankOfUserActivity.policyUserName = null;
    verifyBankOfUserActivity.policyUserIDNo = null;
    verifyBankOfUserActivity.policyPhoneNo = null;
    verifyBankOfUserActivity.policyPhoneVerifyCode = null;
    verifyBankOfUserActivity.policyCheckBox = null;
    verifyBankOfUserActivity.sendCaptBtn = null;
  }
}
