/*
 * Connects a PolicyDetailActivity's fields to views in its layout and releases them again. The
 * constructor looks up eleven views by id under a source root. Nine are cast to their component or
 * widget types, and screenShort and configBottom stay plain View. unbind nulls the same eleven
 * fields and drops the activity reference. The constructor must run once the layout exists, and
 * unbind may run only once, because a second call throws.
 */
package com.minofen.policy.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.policy.R;
import com.minofen.policy.detail.component.NewPolicyDetailClauseComponent;
import com.minofen.policy.detail.component.NewPolicyDetailMessageSwitchComponent;
import com.minofen.policy.detail.component.NewPolicyDetailServicesComponent;
import com.minofen.policy.detail.component.PolicyDetailBaseInfoComponent;
import com.minofen.policy.detail.component.PolicyDetailFunctionComponent;
import com.minofen.policy.detail.component.PolicyDetailInsuranceContentComponent;
import com.minofen.policy.detail.component.PolicyDetailRecommendComponent;

public class PolicyDetailActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity whose fields get filled. It is kept only so unbind can clear them, and it is
     * set to null to mark this binding as released.
     */
    private PolicyDetailActivity target;

    @UiThread
    public PolicyDetailActivity_ViewBinding(PolicyDetailActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredView calls throw IllegalStateException, naming the field from
        // the message string, when the id is absent under source. The AsType variants also throw
        // when the found view is not of the requested class, so a layout change here fails at bind
        // time.
        target.messageSwitchComponent = Utils.findRequiredViewAsType(source, R.id.msg_switch, "field 'messageSwitchComponent'", NewPolicyDetailMessageSwitchComponent.class);
        target.baseInfoComponent = Utils.findRequiredViewAsType(source, R.id.base_info, "field 'baseInfoComponent'", PolicyDetailBaseInfoComponent.class);
        target.contentComponent = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentComponent'", PolicyDetailInsuranceContentComponent.class);
        target.functionComponent = Utils.findRequiredViewAsType(source, R.id.function, "field 'functionComponent'", PolicyDetailFunctionComponent.class);
        target.servicesComponent = Utils.findRequiredViewAsType(source, R.id.service, "field 'servicesComponent'", NewPolicyDetailServicesComponent.class);
        target.screenShort = Utils.findRequiredView(source, R.id.screen_short, "field 'screenShort'");
        target.myPullDownRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'myPullDownRefreshLayout'", MyPullDownRefreshLayout.class);
        target.recommendComponent = Utils.findRequiredViewAsType(source, R.id.recommend_component, "field 'recommendComponent'", PolicyDetailRecommendComponent.class);
        target.clauseComponent = Utils.findRequiredViewAsType(source, R.id.clause, "field 'clauseComponent'", NewPolicyDetailClauseComponent.class);
        target.configText = Utils.findRequiredViewAsType(source, R.id.config_text, "field 'configText'", TextView.class);
        target.configBottom = Utils.findRequiredView(source, R.id.config_bottom, "field 'configBottom'");
    }

    @Override
    public void unbind() {
        // The reference is copied to a local before this.target is nulled, so the fields can still
        // be cleared afterwards. A later unbind then finds null and throws instead of clearing
        // twice.
        PolicyDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.messageSwitchComponent = null;
        target.baseInfoComponent = null;
        target.contentComponent = null;
        target.functionComponent = null;
        target.servicesComponent = null;
        target.screenShort = null;
        target.myPullDownRefreshLayout = null;
        target.recommendComponent = null;
        target.clauseComponent = null;
        target.configText = null;
        target.configBottom = null;
    }
}
