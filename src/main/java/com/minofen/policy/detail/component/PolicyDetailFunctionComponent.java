/*
 * Shows a policy's service functions as two lists: a four-column icon grid and a vertical list of
 * service items. initViews hides the component, builds both adapters and registers this component
 * as their policy id provider. bindFunctions then fills both lists, and shows the component only
 * when at least one group has items. getPolicyId2 answers the adapters' requests with the policy
 * number from the base class.
 */
package com.minofen.policy.detail.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.detail.adapter.PolicyDetailFunctionHorizontalAdapter;
import com.minofen.policy.detail.adapter.PolicyInsuranceContentAdapter;
import com.minofen.policy.detail.data.NewPolicyDetailFunctionInfo;

public class PolicyDetailFunctionComponent extends PolicyDetailBaseComp<NewPolicyDetailFunctionInfo> implements PolicyDetailFunctionHorizontalAdapter.PolicyIdProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.horizontal_list)
    public RecyclerView horizontal_list;
    @BindView(R.id.vertical_list)
    public VerticalRecyclerView vertical_list;
    /**
     * Adapter for the icon grid; it is created in initViews, so bindFunctions cannot run before
     * initViews has.
     */
    PolicyDetailFunctionHorizontalAdapter horizontalAdapter;
    PolicyInsuranceContentAdapter insuranceAdapter;

    public PolicyDetailFunctionComponent(Context context) {
        super(context);
    }

    public PolicyDetailFunctionComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PolicyDetailFunctionComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PolicyDetailFunctionComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10879, new Class[0], Void.TYPE).isSupported)
            return;

        this.setVisibility(GONE);
        // Four columns, so six icons, for example, fill one full row of four and a second row of
        // two.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);

        horizontal_list.setLayoutManager(layoutManager);
        horizontalAdapter = new PolicyDetailFunctionHorizontalAdapter(getContext());
        horizontal_list.setAdapter(horizontalAdapter);

        insuranceAdapter = new PolicyInsuranceContentAdapter(getContext());
        vertical_list.setAdapter(insuranceAdapter);

        // Both adapters ask this component for the policy id through getPolicyId2.
        insuranceAdapter.setProvider(this);
        horizontalAdapter.setPolicyIdProvider(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_policy_detail_function;
    }

    public void bindFunctions(NewPolicyDetailFunctionInfo detail) {
        if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 10880, new Class[]{NewPolicyDetailFunctionInfo.class}, Void.TYPE).isSupported)
            return;
        // No data or no result leaves the component in whatever visibility it already has.
        if (detail == null || detail.result == null) return;
        // Either non-empty group is enough, and the other group is still passed to its adapter
        // even when null or empty. For example, zero service items and six icons show the grid and
        // give the vertical list that empty group.
        if ((detail.result.serviceGroup != null && detail.result.serviceGroup.size() > 0) || (detail.result.iconServiceGroup != null && detail.result.iconServiceGroup.size() > 0)) {
            setVisibility(VISIBLE);
            horizontalAdapter.setProperties(detail.result.iconServiceGroup);

            insuranceAdapter.setItems(detail.result.serviceGroup);
        }
    }

    @Override
    public ComponentCode getCode() {
        return null;
    }

    /**
     * Returns the proxy's result when the call is handled there, otherwise the policy number from
     * the base class.
     */
    @Override
    public String getPolicyId2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10881, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getPolicyNo();
    }
}
