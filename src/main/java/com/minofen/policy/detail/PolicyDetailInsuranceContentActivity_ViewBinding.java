/*
 * Connects a PolicyDetailInsuranceContentActivity's six @BindView fields to their views and clears
 * them again. The three recycler lists and the share title are cast to their types, and the share
 * container and the coinsurance view stay plain View. unbind nulls all six and throws if called a
 * second time.
 */
package com.minofen.policy.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;

public class PolicyDetailInsuranceContentActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held only so unbind can reach the fields; null once the binding is released.
     */
    private PolicyDetailInsuranceContentActivity target;

    @UiThread
    public PolicyDetailInsuranceContentActivity_ViewBinding(PolicyDetailInsuranceContentActivity target, View source) {
        this.target = target;

        // A missing id, or a view of another class for the typed lookups, makes ButterKnife throw
        // IllegalStateException naming the field. Layout ids and field types must therefore match.
        target.topList = Utils.findRequiredViewAsType(source, R.id.top_list, "field 'topList'", VerticalRecyclerView.class);
        target.dutyList = Utils.findRequiredViewAsType(source, R.id.policy_duty_list, "field 'dutyList'", VerticalRecyclerView.class);
        target.shareList = Utils.findRequiredViewAsType(source, R.id.policy_share_list, "field 'shareList'", VerticalRecyclerView.class);
        target.shareConainerLayout = Utils.findRequiredView(source, R.id.share_container_layout, "field 'shareConainerLayout'");
        target.shareTitle = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'shareTitle'", TextView.class);
        target.commonInsurance = Utils.findRequiredView(source, R.id.common_insurance, "field 'commonInsurance'");
    }

    @Override
    public void unbind() {
        // The reference is taken into a local before nulling this.target, so the fields are still
        // reachable after the binding is marked released.
        PolicyDetailInsuranceContentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.topList = null;
        target.dutyList = null;
        target.shareList = null;
        target.shareConainerLayout = null;
        target.shareTitle = null;
        target.commonInsurance = null;
    }
}
