/*
 * Shows the details of one searched policy. onCreate takes a PolicyCompatInfo from the fragment
 * arguments under "policyDetailsInfo". onCreateView inflates the layout and binds that policy to
 * the base-info view, the duty view and the rules list. Tapping the service-call row opens the
 * phone dialer.
 */
package com.minofen.insurance.module.version102.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.policy.PolicyCompatInfo;
import com.minofen.policy.list.ui.detail.ZAListView;
import com.minofen.insurance.ui.view.policy.PolicyBaseView;
import com.minofen.insurance.ui.view.policy.PolicyDutyView;
import com.minofen.insurance.ui.view.policy.PolicyPropertyListAdapter;

@LogPageName(name = "QueryResultFragment")
public class QueryResultFragment extends FragmentBaseVersion102 implements View.OnClickListener{

    private PolicyBaseView mMainInfoView;// 产品基本信息view
    private PolicyDutyView mDutyInfoView;// 保障责任内容view
    private ZAListView mRulesView;// 保险协议
    private ScrollView mContainer;

    private ViewGroup ll_service_call;

    private PolicyCompatInfo policyDetailsInfo;
    /**
     * Refers to the same object as policyDetailsInfo; every view reads from mPolicy.
     */
    private PolicyCompatInfo mPolicy;

    private FragmentManager fragmentManager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActionBarPanel.BasePanelAdapter panelAdapter = new ActionBarPanel.BasePanelAdapter(
                getActivity(), ActionBarPanel.PanelSide.LEFT);
        panelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(panelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                // Pops the back stack when it has entries, otherwise finishes the host activity.
                fragmentManager = getFragmentManager();
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                } else {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle must be set before creation. If the key is absent, mPolicy is null
        // and showDataView binds nothing.
        Bundle bundle = getArguments();
        policyDetailsInfo = new PolicyCompatInfo();
        policyDetailsInfo = (PolicyCompatInfo) bundle.getSerializable("policyDetailsInfo");
        mPolicy=policyDetailsInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_query_result, null);
        setActionBarTitle(R.string.policy_detail);
        initView(root);
        return root;
    }
    private void initView(View root) {
        if(root !=null){
            mMainInfoView = (PolicyBaseView) root.findViewById(R.id.main_info);
            mDutyInfoView = (PolicyDutyView) root.findViewById(R.id.duties);
            mRulesView = (ZAListView) root.findViewById(R.id.policy_rules_info);
            mContainer = (ScrollView) root.findViewById(R.id.scroll_view_container);
            ll_service_call=(ViewGroup)root.findViewById(R.id.ll_service_call);
            ll_service_call.setOnClickListener(this);
            // Binding happens inside view creation, so onCreate must already have set mPolicy.
            showDataView();
        }
    }

    void showDataView() {
        // With no policy, the container keeps the visibility it has in the layout.
        if (mPolicy != null) {
            mContainer.setVisibility(View.VISIBLE);
        	/*产品基本信息*/
            mMainInfoView.bindPolicy(mPolicy, "");
        	/*保障责任*/
            mDutyInfoView.bindDuty(mPolicy);
            /*保险协议*/
            initRulesLayout();
        }
    }

    void callHotLine(String tel) {
        try {
            // An empty number falls back to a fixed "tel:" URI. ACTION_DIAL only opens the dialer
            // without placing the call, and any exception, such as no dialer being installed, is
            // caught and printed.
            if (TextUtils.isEmpty(tel)) {
                tel = "tel:" + "4000000000";
            }
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(tel));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void initRulesLayout() {
        // The old adapter is cleared first. When the rules list is null or empty, the divider is
        // looked up from the root view and hidden, but an adapter is still built with that list.
        mRulesView.setAdapter(null);
        if (mPolicy.rulesInfo == null || mPolicy.rulesInfo.size() == 0) {
            View view = mContainer.getRootView().findViewById(R.id.rules_divider);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }

        PolicyPropertyListAdapter adapter = new PolicyPropertyListAdapter(
                getActivity(), mPolicy.rulesInfo, mRulesView, mPolicy);
        mRulesView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // Always passes an empty string, so the fallback number in callHotLine is dialed.
        String tel = "";
        callHotLine(tel);
    }
}
