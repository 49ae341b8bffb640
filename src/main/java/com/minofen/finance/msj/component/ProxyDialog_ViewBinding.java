/*
 * Fills the five view fields of a ProxyDialog by id from a source view, and sets them back to null
 * on unbind. A missing id or wrong view type fails when binding, and a second unbind throws.
 */
package com.minofen.finance.msj.component;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.finance.R;

public class ProxyDialog_ViewBinding implements Unbinder {
  private ProxyDialog target;

  public ProxyDialog_ViewBinding(ProxyDialog target, View source) {
    this.target = target;

    // The quoted field text names the field in the error thrown when its view is missing.
    target.cbAgreeProxy = Utils.findRequiredViewAsType(source, R.id.cb_agree_proxy, "field 'cbAgreeProxy'", CheckBox.class);
    target.gotoTips = Utils.findRequiredViewAsType(source, R.id.goto_tips, "field 'gotoTips'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.confirmDialogContent = Utils.findRequiredViewAsType(source, R.id.confirm_dialog_content, "field 'confirmDialogContent'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProxyDialog target = this.target;
    // A null target means the fields were already cleared, so repeated unbinds fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbAgreeProxy = null;
    target.gotoTips = null;
    target.btnNext = null;
    target.confirmDialogContent = null;
    target.ivClose = null;
  }
}
