/*
 * Connects a ProDetailViewController to the views of an already inflated layout and later
 * disconnects them, through ButterKnife's Unbinder contract. The constructor looks up each view by
 * its resource id under source and writes it straight into the controller's fields, so those
 * fields must be reachable from this package and typed to match. unbind reverses this by dropping
 * the stored controller and nulling every field the constructor set. Each binding is built once
 * and unbound at most once, in that order.
 */
package com.minofen.finance.financailpro.viewcontroller;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.finance.R;

public class ProDetailViewController_ViewBinding implements Unbinder {
  /**
   * The controller whose fields were filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ProDetailViewController target;

  /**
   * source is the root to search, and every id below must be found somewhere under it, including
   * nested views such as the three image, description and container triples.
   */
  public ProDetailViewController_ViewBinding(ProDetailViewController target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view is not of the given class. A layout that drops or retypes any of these
    // views therefore fails here, not later with a null field.
    target.preIncome = Utils.findRequiredViewAsType(source, R.id.proincome, "field 'preIncome'", TextView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", SimpleDraweeView.class);
    target.desc1 = Utils.findRequiredViewAsType(source, R.id.desc1, "field 'desc1'", TextView.class);
    target.container1 = Utils.findRequiredViewAsType(source, R.id.container1, "field 'container1'", LinearLayout.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", SimpleDraweeView.class);
    target.desc2 = Utils.findRequiredViewAsType(source, R.id.desc2, "field 'desc2'", TextView.class);
    target.container2 = Utils.findRequiredViewAsType(source, R.id.container2, "field 'container2'", LinearLayout.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", SimpleDraweeView.class);
    target.desc3 = Utils.findRequiredViewAsType(source, R.id.desc3, "field 'desc3'", TextView.class);
    target.container3 = Utils.findRequiredViewAsType(source, R.id.container3, "field 'container3'", LinearLayout.class);
    target.closePeriod = Utils.findRequiredViewAsType(source, R.id.closePeriod, "field 'closePeriod'", TextView.class);
    target.incomeDate = Utils.findRequiredViewAsType(source, R.id.incomeDate, "field 'incomeDate'", TextView.class);
    target.dueDate = Utils.findRequiredViewAsType(source, R.id.dueDate, "field 'dueDate'", TextView.class);
    target.ruleList = Utils.findRequiredViewAsType(source, R.id.ruleList, "field 'ruleList'", RecyclerView.class);
    // The view with id tv_gorule_detail is bound as a LinearLayout, so the controller field must
    // be declared as LinearLayout or a supertype of it.
    target.tvGoruleDetail = Utils.findRequiredViewAsType(source, R.id.tv_gorule_detail, "field 'tvGoruleDetail'", LinearLayout.class);
    target.remainAmt = Utils.findRequiredViewAsType(source, R.id.remainAmt, "field 'remainAmt'", TextView.class);
    target.remainTimeToEnd = Utils.findRequiredViewAsType(source, R.id.remainTimeToEnd, "field 'remainTimeToEnd'", TextView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.companyContainer = Utils.findRequiredViewAsType(source, R.id.companyContainer, "field 'companyContainer'", RelativeLayout.class);
    target.faqContainer = Utils.findRequiredViewAsType(source, R.id.faq_container, "field 'faqContainer'", RelativeLayout.class);
    target.contractContainer = Utils.findRequiredViewAsType(source, R.id.contract_container, "field 'contractContainer'", RelativeLayout.class);
    target.riskContainer = Utils.findRequiredViewAsType(source, R.id.risk_container, "field 'riskContainer'", RelativeLayout.class);
    target.annualIncome = Utils.findRequiredViewAsType(source, R.id.annualIncome, "field 'annualIncome'", TextView.class);
    target.titleClosePeriod = Utils.findRequiredViewAsType(source, R.id.title_closePeriod, "field 'titleClosePeriod'", TextView.class);
    target.riskGradeName = Utils.findRequiredViewAsType(source, R.id.riskGradeName, "field 'riskGradeName'", TextView.class);
    target.minBuyAmt = Utils.findRequiredViewAsType(source, R.id.minBuyAmt, "field 'minBuyAmt'", TextView.class);
    target.topviewContainer = Utils.findRequiredViewAsType(source, R.id.topview_container, "field 'topviewContainer'", LinearLayout.class);
    target.buyBtn = Utils.findRequiredViewAsType(source, R.id.buy_btn, "field 'buyBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the nulling below still reaches
    // the controller after this binding has forgotten it.
    ProDetailViewController target = this.target;
    // A second call finds target null and throws, so each binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields the constructor filled, one for one. A field added to the constructor
    // must be added here too, or its view stays referenced after unbind.
    target.preIncome = null;
    target.img1 = null;
    target.desc1 = null;
    target.container1 = null;
    target.img2 = null;
    target.desc2 = null;
    target.container2 = null;
    target.img3 = null;
    target.desc3 = null;
    target.container3 = null;
    target.closePeriod = null;
    target.incomeDate = null;
    target.dueDate = null;
    target.ruleList = null;
    target.tvGoruleDetail = null;
    target.remainAmt = null;
    target.remainTimeToEnd = null;
    target.companyName = null;
    target.companyContainer = null;
    target.faqContainer = null;
    target.contractContainer = null;
    target.riskContainer = null;
    target.annualIncome = null;
    target.titleClosePeriod = null;
    target.riskGradeName = null;
    target.minBuyAmt = null;
    target.topviewContainer = null;
    target.buyBtn = null;
  }
}
