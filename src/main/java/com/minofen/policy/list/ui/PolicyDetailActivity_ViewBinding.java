/*
 * Looks up every view PolicyDetailActivity needs from the inflated layout and writes it into the
 * activity's fields, then nulls the same fields in unbind. Each lookup is required, so a layout
 * that lacks any of these ids, or holds a view of a class other than the one named, fails at
 * construction. The failure message quotes the field name. The constructor and unbind list the
 * same 26 fields, and the two lists must be kept in step when a field is added or removed.
 */
package com.minofen.policy.list.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.list.ui.detail.PolicyAuthRenewalView;
import com.minofen.policy.list.ui.detail.PolicyBaseView;
import com.minofen.policy.list.ui.detail.PolicyDutyView;
import com.minofen.policy.list.ui.detail.ZAListView;

public class PolicyDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null afterwards marks the bindings as cleared.
     */
    private com.minofen.policy.list.ui.PolicyDetailActivity target;

    @UiThread
    public PolicyDetailActivity_ViewBinding(com.minofen.policy.list.ui.PolicyDetailActivity target, View source) {
        this.target = target;

        target.mMainInfoView = Utils.findRequiredViewAsType(source, R.id.main_info, "field 'mMainInfoView'", PolicyBaseView.class);
        target.mRulesView = Utils.findRequiredViewAsType(source, R.id.policy_rules_info, "field 'mRulesView'", ZAListView.class);
        target.mLookupView = Utils.findRequiredViewAsType(source, R.id.lookup, "field 'mLookupView'", LinearLayout.class);
        target.mActionView = Utils.findRequiredViewAsType(source, R.id.actions_layout, "field 'mActionView'", LinearLayout.class);
        // The scroll container is bound as NestedScrollView, so the layout must use that class or
        // a subclass at this id.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.scroll_view_container, "field 'mContainer'", NestedScrollView.class);
        target.mDutyInfoView = Utils.findRequiredViewAsType(source, R.id.duties, "field 'mDutyInfoView'", PolicyDutyView.class);
        // secondBtn is bound to id btn1 and thirdBtn to id btn2, so the id numbering and the field
        // numbering differ by one.
        target.secondBtn = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'secondBtn'", TextView.class);
        target.thirdBtn = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'thirdBtn'", TextView.class);
        target.mServiceListView = Utils.findRequiredViewAsType(source, R.id.service_list, "field 'mServiceListView'", VerticalRecyclerView.class);
        // Bound as a plain View without a type check, as are the call-service, message and
        // countdown containers below. Only views with a declared class are cast.
        target.offerLayout = Utils.findRequiredView(source, R.id.offer_layout, "field 'offerLayout'");
        target.offerImage = Utils.findRequiredViewAsType(source, R.id.policy_offer_image, "field 'offerImage'", SimpleDraweeView.class);
        target.offerIcon = Utils.findRequiredViewAsType(source, R.id.policy_offer_icon, "field 'offerIcon'", SimpleDraweeView.class);
        target.offerTitle = Utils.findRequiredViewAsType(source, R.id.policy_offer_title, "field 'offerTitle'", TextView.class);
        target.offerDesc = Utils.findRequiredViewAsType(source, R.id.policy_offer_desc, "field 'offerDesc'", TextView.class);
        target.mgmIcon = Utils.findRequiredViewAsType(source, R.id.mgm_icon, "field 'mgmIcon'", ImageView.class);
        target.callServiceLayout = Utils.findRequiredView(source, R.id.call_service_ll, "field 'callServiceLayout'");
        target.callServiceAction = Utils.findRequiredView(source, R.id.call_service_action, "field 'callServiceAction'");
        // The auth and renewal section is the PolicyAuthRenewalView compound view, which inflates
        // and binds its own children.
        target.authRenewalView = Utils.findRequiredViewAsType(source, R.id.auth_renewal, "field 'authRenewalView'", PolicyAuthRenewalView.class);
        target.screenShort = Utils.findRequiredViewAsType(source, R.id.screen_short, "field 'screenShort'", LinearLayout.class);
        target.messageLayout = Utils.findRequiredView(source, R.id.notification_message_layout, "field 'messageLayout'");
        target.messageCloseIcon = Utils.findRequiredView(source, R.id.message_close_icon, "field 'messageCloseIcon'");
        target.messageButtonLL = Utils.findRequiredView(source, R.id.message_button_layout, "field 'messageButtonLL'");
        target.messageOpenButton = Utils.findRequiredView(source, R.id.message_open_button, "field 'messageOpenButton'");
        target.messageOpenTips = Utils.findRequiredViewAsType(source, R.id.message_open_tips, "field 'messageOpenTips'", TextView.class);
        target.layout_time_countdown = Utils.findRequiredView(source, R.id.layout_time_countdown, "field 'layout_time_countdown'");
        target.tv_time_countdown = Utils.findRequiredViewAsType(source, R.id.tv_time_countdown, "field 'tv_time_countdown'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read and nulled before the views are cleared, so the bindings cannot be
        // cleared twice; the second call throws.
        com.minofen.policy.list.ui.PolicyDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainInfoView = null;
        target.mRulesView = null;
        target.mLookupView = null;
        target.mActionView = null;
        target.mContainer = null;
        target.mDutyInfoView = null;
        target.secondBtn = null;
        target.thirdBtn = null;
        target.mServiceListView = null;
        target.offerLayout = null;
        target.offerImage = null;
        target.offerIcon = null;
        target.offerTitle = null;
        target.offerDesc = null;
        target.mgmIcon = null;
        target.callServiceLayout = null;
        target.callServiceAction = null;
        target.authRenewalView = null;
        target.screenShort = null;
        target.messageLayout = null;
        target.messageCloseIcon = null;
        target.messageButtonLL = null;
        target.messageOpenButton = null;
        target.messageOpenTips = null;
        target.layout_time_countdown = null;
        target.tv_time_countdown = null;
    }
}
