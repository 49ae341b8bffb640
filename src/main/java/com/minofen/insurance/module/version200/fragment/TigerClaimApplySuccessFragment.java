/*
 * Shows the screen that follows a claim submission. onActivityCreated reads a claim id, report
 * number and policy id from the host activity's intent, and onClick uses them later. The home
 * button returns to ZAMainActivity. The claim button opens MyClaimSummaryActivity with those three
 * values and a fixed claim code. Both intents add FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.minofen.insurance.module.version200.fragment;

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
public class TigerClaimApplySuccessFragment extends FragmentBaseVersion200 implements View.OnClickListener {
    /**
     * The launching code must use these keys; any extra it leaves out becomes null here and is
     * passed on as null.
     */
    public static String KEY_CLIAM_ID = "KEY_CLIAM_ID";
    public static String KEY_REPORT_NO = "KEY_REPORT_NO";
    public static String KEY_POLICY_ID = "KEY_POLICY_ID";

    View homeBt, claimBt;

    String claimId;
    String reportNo;
    String policyId;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        ActionBarPanel.BasePanelAdapter basePanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        basePanelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        this.setActionBarPanel(basePanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter basePanelAdapter, View v,
                                    int position) {
                getActivity().finish();
            }
        });

        claimId = getActivity().getIntent().getStringExtra(KEY_CLIAM_ID);
        reportNo = getActivity().getIntent().getStringExtra(KEY_REPORT_NO);
        policyId = getActivity().getIntent().getStringExtra(KEY_POLICY_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_tiger_claim_apply_success, container, false);

        homeBt = view.findViewById(R.id.homeBt);
        claimBt = view.findViewById(R.id.claimBt);
        homeBt.setOnClickListener(this);
        claimBt.setOnClickListener(this);

        return view;
    }


    /**
     * Adds no handling of its own and leaves every event to the base class.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object resData) {

        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, resData);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.homeBt: {
                Intent intent = new Intent(getContext(), ZAMainActivity.class);
                // If ZAMainActivity is already in the task, CLEAR_TOP finishes the activities
                // above it, so the claim screens leave the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            break;
            case R.id.claimBt: {
                Intent intent = new Intent(getContext(), MyClaimSummaryActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The summary screen receives the values under these literal keys, not under this
                // class's own key constants.
                intent.putExtra("key_claim_id_summary", claimId);
                intent.putExtra("key_claim_code_summary", "tuhuClaim");
                intent.putExtra("summary_key_claim_report_number", reportNo);
                intent.putExtra("summary_key_claim_policy_id", policyId);
                startActivity(intent);
            }
            break;
        }
    }
}
