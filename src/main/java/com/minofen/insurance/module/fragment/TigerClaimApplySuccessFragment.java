/*
 * Shows the end of a claim submission and offers two exits: back to the main activity, or on to
 * the claim summary. The claim id, report number and policy id are read from the intent in
 * onActivityCreated. They are used only when the summary button is tapped, where they are
 * forwarded under that activity's own key names.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.MyClaimSummaryActivity;
import com.minofen.insurance.ui.activity.ZAMainActivity;

@LogPageName(name = "TigerClaimApplyFragment")
public class TigerClaimApplySuccessFragment extends FragmentBaseAll implements View.OnClickListener {

    View claimButton;
    /**
     * Intent key for the claim id. Its name and value differ from the detail fragment's claim key,
     * so senders must use this constant.
     */
    public static final String KEY_CLIAM_ID = "KEY_CLIAM_ID";
    String claimId;
    public static final String KEY_REPORT_NO = "KEY_REPORT_NO_SUMMARY";
    String reportNo;
    View homeButton;

    /**
     * Holds the same string as the detail fragment's policy key, so one extra works for both
     * pages.
     */
    public static final String KEY_POLICY_ID = "KEY_POLICY_ID_CLAIM_DETAIL";
    String policyId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        adapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(adapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                getActivity().finish();
            }
        });

        claimId = getActivity().getIntent().getStringExtra(KEY_CLIAM_ID);
        reportNo = getActivity().getIntent().getStringExtra(KEY_REPORT_NO);
        policyId = getActivity().getIntent().getStringExtra(KEY_POLICY_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragement_tiger_claim_apply_success, container, false);
        homeButton = v.findViewById(R.id.homeBt);
        claimButton = v.findViewById(R.id.claimBt);
        homeButton.setOnClickListener(this);
        claimButton.setOnClickListener(this);
        return v;
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object resData) {
        // Passes every event straight to the base class.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, resData);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.homeBt) {
            Intent intent = new Intent(getContext(), ZAMainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing instance of the
            // target in the task, so the user returns to it rather than stacking a new copy over
            // this page.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (v.getId() == R.id.claimBt) {
            Intent intent = new Intent(getContext(), MyClaimSummaryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("key_claim_id_summary", claimId);
            // The claim code is fixed for this flow. The ids are passed on as read and may be null
            // if the intent lacked them.
            intent.putExtra("key_claim_code_summary", "tuhuClaim");
            intent.putExtra("summary_key_claim_report_number", reportNo);
            intent.putExtra("summary_key_claim_policy_id", policyId);
            startActivity(intent);
        }
    }
}
