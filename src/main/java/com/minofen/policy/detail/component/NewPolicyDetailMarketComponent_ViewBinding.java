/*
 * Looks up the eleven view fields of NewPolicyDetailMarketComponent under the source view, and
 * clears them on unbind. Each lookup is required, so a layout lacking any of these ids makes the
 * constructor throw IllegalStateException, naming the missing field.
 */
package com.minofen.policy.detail.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.policy.R;

public class NewPolicyDetailMarketComponent_ViewBinding implements Unbinder {
    private NewPolicyDetailMarketComponent target;

    @UiThread
    public NewPolicyDetailMarketComponent_ViewBinding(NewPolicyDetailMarketComponent target, View source) {
        this.target = target;

        // Most fields are plain View lookups with no cast. Only the three text fields use
        // findRequiredViewAsType, which also checks that the found view is a TextView.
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
    public void unbind() {
        NewPolicyDetailMarketComponent target = this.target;
        if (target == null) {
            return;
        }
        // target is nulled before the fields, so calling unbind twice returns at the null check
        // the second time.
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
