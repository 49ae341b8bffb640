/*
 * Assigns the eleven views that PolicyAuthRenewalView declares with @BindView from its inflated
 * children, and nulls them in unbind. Every lookup is required, so policy_auth_renewal_layout must
 * contain each id, and the three text fields must be TextViews. The rest are bound as plain View.
 * The field list in the constructor and the one in unbind must match.
 */
package com.minofen.policy.list.ui.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.policy.R;

public class PolicyAuthRenewalView_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; a null here means the bindings were cleared.
     */
    private com.minofen.policy.list.ui.detail.PolicyAuthRenewalView target;

    /**
     * source is the view whose children are searched. For this compound view it is the view
     * itself, because ButterKnife.bind(view) in PolicyAuthRenewalView uses that view as both
     * target and source.
     */
    @UiThread
    public PolicyAuthRenewalView_ViewBinding(com.minofen.policy.list.ui.detail.PolicyAuthRenewalView target,
                                             View source) {
        this.target = target;

        target.authRenewalDivider = Utils.findRequiredView(source, R.id.auth_renewal_divider, "field 'authRenewalDivider'");
        target.policyAuthLayout = Utils.findRequiredView(source, R.id.policy_auth_layout, "field 'policyAuthLayout'");
        target.authTitleText = Utils.findRequiredViewAsType(source, R.id.auth_title_text, "field 'authTitleText'", TextView.class);
        target.authDescText = Utils.findRequiredViewAsType(source, R.id.auth_desc_text, "field 'authDescText'", TextView.class);
        target.authNumberText = Utils.findRequiredViewAsType(source, R.id.auth_number_text, "field 'authNumberText'", TextView.class);
        target.authTipsLayout = Utils.findRequiredView(source, R.id.auth_tips_layout, "field 'authTipsLayout'");
        target.authManagerLayout = Utils.findRequiredView(source, R.id.auth_manager_layout, "field 'authManagerLayout'");
        target.renewalLayout = Utils.findRequiredView(source, R.id.policy_renewal_layout, "field 'renewalLayout'");
        target.renewalBindLayout = Utils.findRequiredView(source, R.id.renewal_bind_layout, "field 'renewalBindLayout'");
        target.renewalDetailLayout = Utils.findRequiredView(source, R.id.renewal_detail_layout, "field 'renewalDetailLayout'");
        target.attentWeChatLayout = Utils.findRequiredView(source, R.id.policy_wechat_attent_layout, "field 'attentWeChatLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        com.minofen.policy.list.ui.detail.PolicyAuthRenewalView target = this.target;
        // Clearing the target before the fields makes a second unbind throw instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.authRenewalDivider = null;
        target.policyAuthLayout = null;
        target.authTitleText = null;
        target.authDescText = null;
        target.authNumberText = null;
        target.authTipsLayout = null;
        target.authManagerLayout = null;
        target.renewalLayout = null;
        target.renewalBindLayout = null;
        target.renewalDetailLayout = null;
        target.attentWeChatLayout = null;
    }
}
