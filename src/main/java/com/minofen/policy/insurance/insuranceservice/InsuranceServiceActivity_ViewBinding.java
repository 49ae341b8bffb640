/*
 * Connects InsuranceServiceActivity's view fields to views in the given root in ButterKnife's
 * style: the constructor finds each view by id and assigns it to its field, and unbind sets every
 * one of those fields back to null. A missing id, or a view whose class doesn't fit the requested
 * type, makes the lookup throw with the field description in its message, so the layout must
 * contain each id listed here. unbind works once; a second call throws IllegalStateException.
 */
package com.minofen.policy.insurance.insuranceservice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class InsuranceServiceActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Non-null while bound; unbind clears it to mark the bindings as released.
   */
  private InsuranceServiceActivity target;

  @UiThread
  public InsuranceServiceActivity_ViewBinding(InsuranceServiceActivity target, View view) {
    this.target = target;

    // The quoted string only names the field in the exception thrown when the id is missing or the
    // type doesn't match.
    target.policyNum = Utils.findRequiredViewAsType(view, R.id.policy_num, "field 'policyNum'", TextView.class);
    target.policyCardNum = Utils.findRequiredViewAsType(view, R.id.policyCard_num, "field 'policyCardNum'", TextView.class);
    target.containerClaim = Utils.findRequiredViewAsType(view, R.id.container_claim, "field 'containerClaim'", LinearLayout.class);
    target.containerQuery = Utils.findRequiredViewAsType(view, R.id.container_query, "field 'containerQuery'", LinearLayout.class);
    target.nothingView = Utils.findRequiredViewAsType(view, R.id.nothing_view, "field 'nothingView'", LinearLayout.class);
    // Requested as ViewGroup, so any container class in the layout passes the type check.
    target.payCardContainer = Utils.findRequiredViewAsType(view, R.id.pay_card, "field 'payCardContainer'", ViewGroup.class);
    target.claimServerContainer = Utils.findRequiredViewAsType(view, R.id.claimServer_card, "field 'claimServerContainer'", ViewGroup.class);
    target.renewCardContainer = Utils.findRequiredViewAsType(view, R.id.renew_insurance_card, "field 'renewCardContainer'", ViewGroup.class);
    target.activateCardContainer = Utils.findRequiredViewAsType(view, R.id.activate_card, "field 'activateCardContainer'", ViewGroup.class);
    // findRequiredView returns a plain View, so only the presence of the id is checked here.
    target.topViewContainer = Utils.findRequiredView(view, R.id.top_container, "field 'topViewContainer'");
    target.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollview, "field 'scrollView'", NestedScrollView.class);
    target.headerView = Utils.findRequiredView(view, R.id.headerview, "field 'headerView'");
    target.policyNumContainer = Utils.findRequiredViewAsType(view, R.id.policy_num_container, "field 'policyNumContainer'", LinearLayout.class);
    target.policyCardContainer = Utils.findRequiredViewAsType(view, R.id.policycard_container, "field 'policyCardContainer'", LinearLayout.class);
    target.tvService1 = Utils.findRequiredViewAsType(view, R.id.tv_service_1, "field 'tvService1'", TextView.class);
    target.tvService2 = Utils.findRequiredViewAsType(view, R.id.tv_service_2, "field 'tvService2'", TextView.class);
    target.serviceImg1 = Utils.findRequiredViewAsType(view, R.id.service_img_1, "field 'serviceImg1'", SimpleDraweeView.class);
    target.serviceImg2 = Utils.findRequiredViewAsType(view, R.id.service_img_2, "field 'serviceImg2'", SimpleDraweeView.class);
    target.serviceContainer = Utils.findRequiredView(view, R.id.service_container, "field 'serviceContainer'");
  }

    @Override
    public void unbind() {
        // A local copy keeps the target after the field is cleared, so its view fields can still
        // be nulled.
        InsuranceServiceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated unbind fails at the check above instead of
        // running twice.
        this.target = null;
        // Each field bound in the constructor is nulled here, so the activity stops referencing
        // its views; a field added above needs a matching line below.
        target.policyNum = null;
        target.policyCardNum = null;
        target.containerClaim = null;
        target.containerQuery = null;
        target.nothingView = null;
        target.payCardContainer = null;
        target.claimServerContainer = null;
        target.renewCardContainer = null;
        target.activateCardContainer = null;
        target.topViewContainer = null;
        target.scrollView = null;
        target.headerView = null;
        target.policyNumContainer = null;
        target.policyCardContainer = null;
        target.tvService1 = null;
        target.tvService2 = null;
        target.serviceImg1 = null;
        target.serviceImg2 = null;
        target.serviceContainer = null;
    }
}
