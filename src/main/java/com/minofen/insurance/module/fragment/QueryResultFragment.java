/*
 * Displays one policy passed in the fragment arguments under "policyDetailsInfo": main
 * information, duties and a rules list inside a scroll container, plus a service-call row that
 * opens the phone dialer. onCreate reads the policy, and onCreateView binds the views and fills
 * them at once, so the arguments must be set before the fragment is created. The back panel pops
 * this fragment's back stack or, when it is empty, finishes the host activity.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
public class QueryResultFragment extends FragmentBaseAll implements View.OnClickListener {

    private PolicyBaseView mainInfoView;
    private PolicyDutyView dutyView;
    private ZAListView rulesList;
    private ViewGroup serviceCallLayout;
    private ScrollView scrollContainer;

    private FragmentManager fragmentManager;
    /**
     * Holds the same object as policyInfo; every display method reads this field.
     */
    private PolicyCompatInfo currentPolicy;
    private PolicyCompatInfo policyInfo;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ActionBarPanel.BasePanelAdapter panelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        panelAdapter.addPanel(drawable, null);

        setActionBarPanel(
                panelAdapter,
                null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType,
                                            ActionBarPanel.BasePanelAdapter parent, View view, int position) {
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
        Bundle arguments = getArguments();
        policyInfo = new PolicyCompatInfo();
        // getArguments() must be non-null here; a missing key leaves the policy null and the
        // detail views unfilled.
        policyInfo = (PolicyCompatInfo) arguments.getSerializable("policyDetailsInfo");

        currentPolicy = policyInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_query_result, null);
        setActionBarTitle(R.string.policy_detail);

        bindViews(v);
        return v;
    }

    private void bindViews(View parent) {
        if (parent != null) {
            mainInfoView = (PolicyBaseView) parent.findViewById(R.id.main_info);
            dutyView = (PolicyDutyView) parent.findViewById(R.id.duties);
            rulesList = (ZAListView) parent.findViewById(R.id.policy_rules_info);
            scrollContainer = (ScrollView) parent.findViewById(R.id.scroll_view_container);
            serviceCallLayout = (ViewGroup) parent.findViewById(R.id.ll_service_call);
            serviceCallLayout.setOnClickListener(this);
            showPolicyDetail();
        }
    }

    void showPolicyDetail() {

        // With no policy the scroll container keeps the visibility set in its layout.
        if (currentPolicy != null) {

            scrollContainer.setVisibility(View.VISIBLE);

            mainInfoView.bindPolicy(currentPolicy, "");
            dutyView.bindDuty(currentPolicy);
            bindRulesList();

        }
    }

    void dialPhone(String targetPhone) {
        try {
            // The fallback dial target used whenever an empty number is passed.
            final String DEFAULT_PHONE = "tel:555-0123";

            if (TextUtils.isEmpty(targetPhone)) {
                targetPhone = DEFAULT_PHONE;
            }
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call;
            // any exception, such as no activity to handle it, is printed and ignored.
            startActivity(new Intent(
                    "android.intent.action.DIAL", Uri.parse(targetPhone)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The old adapter is cleared first. When there are no rules, the divider is searched for from
     * the root view and hidden, yet an adapter is still set with the same possibly null rules
     * list.
     */
    void bindRulesList() {
        rulesList.setAdapter(null);
        if (currentPolicy.rulesInfo == null || currentPolicy.rulesInfo.size() == 0) {
            View v = scrollContainer.getRootView().findViewById(R.id.rules_divider);
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }

        PolicyPropertyListAdapter adapter = new PolicyPropertyListAdapter(getActivity(),
                currentPolicy.rulesInfo, rulesList,
                currentPolicy);

        rulesList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        dialPhone("");
    }
}
