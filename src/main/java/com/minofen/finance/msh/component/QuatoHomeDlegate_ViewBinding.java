/*
 * Connects each view field of a QuatoHomeDlegate to the view with the matching id under a source
 * view, and clears them again on unbind. The constructor looks up every id and casts where the
 * field needs a specific type. unbind drops the target reference and nulls every field, and may be
 * called only once.
 */
package com.minofen.finance.msh.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.recyclerview.BetterRecyclerView;
import com.minofen.finance.R;
import com.minofen.finance.msh.widget.DoubleLayerArcView;
import com.minofen.finance.msh.widget.LoopLightArcView;

public class QuatoHomeDlegate_ViewBinding implements Unbinder {
  private QuatoHomeDlegate target;

  public QuatoHomeDlegate_ViewBinding(QuatoHomeDlegate target, View source) {
    this.target = target;

    // The description text names the field in the error raised when the id is absent from source.
    target.loopLightArcView = Utils.findRequiredViewAsType(source, R.id.looperLightArcView, "field 'loopLightArcView'", LoopLightArcView.class);
    target.doubleLayerArcView = Utils.findRequiredViewAsType(source, R.id.doubleLayerArc, "field 'doubleLayerArcView'", DoubleLayerArcView.class);
    // Plain View fields skip the type cast.
    target.eduLayout = Utils.findRequiredView(source, R.id.edu_layout, "field 'eduLayout'");
    target.casnCashLoan = Utils.findRequiredViewAsType(source, R.id.can_loan_cash_count, "field 'casnCashLoan'", TextView.class);
    target.billInfoLayout = Utils.findRequiredView(source, R.id.bill_info_layout, "field 'billInfoLayout'");
    target.sumEdu = Utils.findRequiredViewAsType(source, R.id.sum_edu, "field 'sumEdu'", TextView.class);
    target.dangqianRpay = Utils.findRequiredViewAsType(source, R.id.now_debt_txt, "field 'dangqianRpay'", TextView.class);
    target.xiayueRepay = Utils.findRequiredViewAsType(source, R.id.next_mouth_repay, "field 'xiayueRepay'", TextView.class);
    target.commonQustion = Utils.findRequiredView(source, R.id.common_question, "field 'commonQustion'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.bill_view_recycle, "field 'recyclerView'", BetterRecyclerView.class);
    target.haveNoBill = Utils.findRequiredView(source, R.id.have_no_bill_layout, "field 'haveNoBill'");
  }

  @Override
  public void unbind() {
    QuatoHomeDlegate target = this.target;
    // A second call throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this binding no longer holds the delegate.
    this.target = null;

    target.loopLightArcView = null;
    target.doubleLayerArcView = null;
    target.eduLayout = null;
    target.casnCashLoan = null;
    target.billInfoLayout = null;
    target.sumEdu = null;
    target.dangqianRpay = null;
    target.xiayueRepay = null;
    target.commonQustion = null;
    target.recyclerView = null;
    target.haveNoBill = null;
  }
}
