/*
 * Binds RepayResultActivity's ten view fields by id and nulls them on unbind. Construction needs
 * every id to be present in source with the expected view type. unbind drops the activity
 * reference first, so it works exactly once; afterwards the activity's view fields are null.
 */
package com.minofen.finance.msj.ui.borrow;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.finance.R;

public class RepayResultActivity_ViewBinding implements Unbinder {
  private RepayResultActivity target;

  public RepayResultActivity_ViewBinding(RepayResultActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has the wrong type.
    target.tv_deal_id = Utils.findRequiredViewAsType(source, R.id.tv_deal_id, "field 'tv_deal_id'", TextView.class);
    target.tv_deal_time = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tv_deal_time'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.iv_status_icon = Utils.findRequiredViewAsType(source, R.id.iv_status_icon, "field 'iv_status_icon'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.btn_button1 = Utils.findRequiredViewAsType(source, R.id.btn_button1, "field 'btn_button1'", Button.class);
    target.btn_button2 = Utils.findRequiredViewAsType(source, R.id.btn_button2, "field 'btn_button2'", Button.class);
    target.ll_details = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'll_details'", LinearLayout.class);
    target.tv_status_tips = Utils.findRequiredViewAsType(source, R.id.tv_status_tips, "field 'tv_status_tips'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepayResultActivity target = this.target;
    // Calling unbind twice throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a repeated call is caught even if
    // this one fails partway.
    this.target = null;

    target.tv_deal_id = null;
    target.tv_deal_time = null;
    target.tv_pay_type = null;
    target.iv_status_icon = null;
    target.tv_status = null;
    target.btn_button1 = null;
    target.btn_button2 = null;
    target.ll_details = null;
    target.tv_status_tips = null;
    target.ll_content = null;
  }
}
