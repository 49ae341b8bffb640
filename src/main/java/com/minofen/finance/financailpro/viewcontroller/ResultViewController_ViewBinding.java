/*
 * Fills and clears the annotated view fields of ResultViewController through ButterKnife's
 * Unbinder contract. The constructor looks up the status views, product rows, buttons, button
 * container and the nine trade flow cells under source and assigns each to its field. unbind drops
 * the stored controller and nulls the same fields, so a binding can be cleared only once.
 */
package com.minofen.finance.financailpro.viewcontroller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.finance.R;

public class ResultViewController_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here makes a second unbind throw.
   */
  private ResultViewController target;

  public ResultViewController_ViewBinding(ResultViewController target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view's class does not match.
    target.stateIcon = Utils.findRequiredViewAsType(source, R.id.state_icon, "field 'stateIcon'", ImageView.class);
    target.stateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'stateTv'", TextView.class);
    target.stateTip = Utils.findRequiredViewAsType(source, R.id.state_tip, "field 'stateTip'", TextView.class);
    target.successStateList = Utils.findRequiredViewAsType(source, R.id.success_state_list, "field 'successStateList'", LinearLayout.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.proNum = Utils.findRequiredViewAsType(source, R.id.pro_num, "field 'proNum'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    // Bound as a plain ViewGroup, so any container type in the layout works for pro_detail_list.
    target.productDetailList = Utils.findRequiredViewAsType(source, R.id.pro_detail_list, "field 'productDetailList'", ViewGroup.class);
    // Uses findRequiredView without a class, because the field is a plain View and any view found
    // for btn_container fits.
    target.btnContainer = Utils.findRequiredView(source, R.id.btn_container, "field 'btnContainer'");
    target.successListT11 = Utils.findRequiredViewAsType(source, R.id.t11, "field 'successListT11'", TextView.class);
    target.successListT12 = Utils.findRequiredViewAsType(source, R.id.t12, "field 'successListT12'", TextView.class);
    target.successListT13 = Utils.findRequiredViewAsType(source, R.id.t13, "field 'successListT13'", TextView.class);
    target.successListT21 = Utils.findRequiredViewAsType(source, R.id.t21, "field 'successListT21'", TextView.class);
    target.successListT22 = Utils.findRequiredViewAsType(source, R.id.t22, "field 'successListT22'", TextView.class);
    target.successListT23 = Utils.findRequiredViewAsType(source, R.id.t23, "field 'successListT23'", TextView.class);
    target.successListT31 = Utils.findRequiredViewAsType(source, R.id.t31, "field 'successListT31'", TextView.class);
    target.successListT32 = Utils.findRequiredViewAsType(source, R.id.t32, "field 'successListT32'", TextView.class);
    target.successListT33 = Utils.findRequiredViewAsType(source, R.id.t33, "field 'successListT33'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be nulled after this binding has dropped its reference.
    ResultViewController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields set in the constructor; after this, the controller's show methods
    // would reach null views.
    target.stateIcon = null;
    target.stateTv = null;
    target.stateTip = null;
    target.successStateList = null;
    target.productName = null;
    target.productPrice = null;
    target.proNum = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.productDetailList = null;
    target.btnContainer = null;
    target.successListT11 = null;
    target.successListT12 = null;
    target.successListT13 = null;
    target.successListT21 = null;
    target.successListT22 = null;
    target.successListT23 = null;
    target.successListT31 = null;
    target.successListT32 = null;
    target.successListT33 = null;
  }
}
