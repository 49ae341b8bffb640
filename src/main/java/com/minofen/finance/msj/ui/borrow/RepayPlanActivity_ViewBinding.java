/*
 * Binds RepayPlanActivity's five view fields to their layout ids and nulls them on unbind. The
 * field names differ from the ids: benjinTxt holds repayment_dec_principal_txt and lixiTxt holds
 * repayment_dec_rate_txt.
 */
package com.minofen.finance.msj.ui.borrow;

import android.support.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.finance.R;

public class RepayPlanActivity_ViewBinding implements Unbinder {
  private RepayPlanActivity target;

  public RepayPlanActivity_ViewBinding(RepayPlanActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from source or the view is not
    // of the stated type.
    target.benjinTxt = Utils.findRequiredViewAsType(source, R.id.repayment_dec_principal_txt, "field 'benjinTxt'", TextView.class);
    target.lixiTxt = Utils.findRequiredViewAsType(source, R.id.repayment_dec_rate_txt, "field 'lixiTxt'", TextView.class);
    target.jixitypeTxt = Utils.findRequiredViewAsType(source, R.id.repayment_dec_type_txt, "field 'jixitypeTxt'", TextView.class);
    target.repayListView = Utils.findRequiredViewAsType(source, R.id.repayment_description_list, "field 'repayListView'", RecyclerView.class);
    target.tvDisCount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDisCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepayPlanActivity target = this.target;
    // unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.benjinTxt = null;
    target.lixiTxt = null;
    target.jixitypeTxt = null;
    target.repayListView = null;
    target.tvDisCount = null;
  }
}
