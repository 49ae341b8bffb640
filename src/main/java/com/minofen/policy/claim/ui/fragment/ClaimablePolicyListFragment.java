/*
 * Lazily loaded fragment that hosts a PolicyClaimableListView inside a pull-down refresh layout
 * and has no presenter. newInstance stores the policy type and relationship filter, and
 * setClaimMaterialUrl must be called before the views are initialised, because initViews pushes
 * the URL and filter into the list view only once. A pull-down closes the refresh indicator at
 * once and asks the list view to reload itself.
 */
package com.minofen.policy.claim.ui.fragment;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.LazyLoadFragment;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.policy.R;
import com.minofen.policy.claim.view.PolicyClaimableListView;
import com.minofen.policy.helper.FamilyRelationShip;
import com.minofen.policy.helper.PolicyType;

public class ClaimablePolicyListFragment extends LazyLoadFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * ButterKnife fills both fields from the layout; they stay null until the view is bound, and
     * initViews dereferences both.
     */
    @BindView(R.id.claimable_list)
    PolicyClaimableListView claimableListView;
    @BindView(R.id.pull_refresh_ll)
    MyPullDownRefreshLayout refreshLayout;
    /**
     * Set before initViews and read only there, so changing them later does not reach the list
     * view.
     */
    private FamilyRelationShip relationShip;
    private PolicyType policyType;
    private String claimMaterialUrl;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_claimable_poilcy_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10299, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        refreshLayout.mNoPullDown = false;
        refreshLayout.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10301, new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                // The indicator is closed before the reload starts, so it does not wait for the
                // list view's data.
                refreshLayout.finishRefresh();
                claimableListView.refresh();
            }

            @Override
            public void onCancelRefresh() {

            }
        });
        // Both values are copied into the list view once, during view setup.
        claimableListView.setClaimMaterialUrl(claimMaterialUrl);
        claimableListView.updateFilter(policyType, relationShip);
    }


    @Override
    public void dispatchOnResume() {

    }

    @Override
    public void dispatchOnPause() {

    }


    /**
     * Stores the URL only; the list view receives it in initViews, so a call made afterwards has
     * no effect on what is shown.
     */
    public void setClaimMaterialUrl(String claimMaterialUrl) {
        this.claimMaterialUrl = claimMaterialUrl;
    }

    private void setRelationShip(FamilyRelationShip relationShip) {
        this.relationShip = relationShip;
    }

    private void setPolicyType(PolicyType policyType) {
        this.policyType = policyType;
    }

    /**
     * The filter setters are private, so this is the only way to set the policy type and
     * relationship; the material URL is set separately through its public setter.
     */
    public static ClaimablePolicyListFragment newInstance(PolicyType policyType, FamilyRelationShip relationShip) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{policyType, relationShip}, null, changeQuickRedirect, true, 10300, new Class[]{PolicyType.class, FamilyRelationShip.class}, ClaimablePolicyListFragment.class);
        if (result.isSupported) {
            return (ClaimablePolicyListFragment) result.result;
        }

        ClaimablePolicyListFragment fragment = new ClaimablePolicyListFragment();
        fragment.setRelationShip(relationShip);
        fragment.setPolicyType(policyType);
        return fragment;
    }
}
