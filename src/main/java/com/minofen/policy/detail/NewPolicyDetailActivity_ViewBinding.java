/*
 * Connects the activity's view fields to views in the inflated layout and later disconnects them.
 * The constructor looks up each id in source and stores the typed view in the matching
 * package-visible field of target. unbind nulls the same fields and its own reference to the
 * activity.
 */
package com.minofen.policy.detail;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.policy.R;
import com.minofen.policy.detail.component.NewPolicyDetailActionComponent;
import com.minofen.policy.detail.component.NewPolicyDetailBaseInfoComponent;
import com.minofen.policy.detail.component.NewPolicyDetailClauseComponent;
import com.minofen.policy.detail.component.NewPolicyDetailDutyComponent;
import com.minofen.policy.detail.component.NewPolicyDetailExtraComponent;
import com.minofen.policy.detail.component.NewPolicyDetailMarketComponent;
import com.minofen.policy.detail.component.NewPolicyDetailMessageSwitchComponent;
import com.minofen.policy.detail.component.NewPolicyDetailOfferComponent;
import com.minofen.policy.detail.component.NewPolicyDetailPhoneComponent;
import com.minofen.policy.detail.component.NewPolicyDetailServicesComponent;

public class NewPolicyDetailActivity_ViewBinding implements Unbinder {
    private NewPolicyDetailActivity target;

    @UiThread
    public NewPolicyDetailActivity_ViewBinding(NewPolicyDetailActivity target, View source) {
        this.target = target;
        target.messageSwitchComponent = Utils.findRequiredViewAsType(source, R.id.msg_switch, "field 'messageSwitchComponent'", NewPolicyDetailMessageSwitchComponent.class);
        target.baseInfoComponent = Utils.findRequiredViewAsType(source, R.id.base_info, "field 'baseInfoComponent'", NewPolicyDetailBaseInfoComponent.class);
        target.marketComponent = Utils.findRequiredViewAsType(source, R.id.auth_renewal, "field 'marketComponent'", NewPolicyDetailMarketComponent.class);
        target.dutyComponent = Utils.findRequiredViewAsType(source, R.id.duties, "field 'dutyComponent'", NewPolicyDetailDutyComponent.class);
        target.extraComponent = Utils.findRequiredViewAsType(source, R.id.rules_info, "field 'extraComponent'", NewPolicyDetailExtraComponent.class);
        target.servicesComponent = Utils.findRequiredViewAsType(source, R.id.service, "field 'servicesComponent'", NewPolicyDetailServicesComponent.class);
        target.offerComponent = Utils.findRequiredViewAsType(source, R.id.offers, "field 'offerComponent'", NewPolicyDetailOfferComponent.class);
        target.clauseComponent = Utils.findRequiredViewAsType(source, R.id.lookup, "field 'clauseComponent'", NewPolicyDetailClauseComponent.class);
        target.phoneComponent = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneComponent'", NewPolicyDetailPhoneComponent.class);
        target.actionComponent = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'actionComponent'", NewPolicyDetailActionComponent.class);
        // serviceDivider and screenShort are declared as plain View, so only their presence is
        // checked.
        target.serviceDivider = Utils.findRequiredView(source, R.id.service_divider, "field 'serviceDivider'");
        target.screenShort = Utils.findRequiredView(source, R.id.screen_short, "field 'screenShort'");
        target.mgmIcon = Utils.findRequiredViewAsType(source, R.id.mgm_icon, "field 'mgmIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewPolicyDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail fast. Nulling the fields drops the
        // activity's references to the views.
        this.target = null;
        target.messageSwitchComponent = null;
        target.baseInfoComponent = null;
        target.marketComponent = null;
        target.dutyComponent = null;
        target.extraComponent = null;
        target.servicesComponent = null;
        target.offerComponent = null;
        target.clauseComponent = null;
        target.phoneComponent = null;
        target.actionComponent = null;
        target.serviceDivider = null;
        target.screenShort = null;
        target.mgmIcon = null;
    }
}
