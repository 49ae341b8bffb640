/*
 * Shows the confirmation screen after a claim application has been submitted and sends the user
 * onward. onActivityCreated reads the report number from the host activity's intent and registers
 * this fragment as the back-press delegate, so the back key leads to the list screen instead of
 * just leaving. onClick uses that report number, when present, to open the claim summary for this
 * claim, or restarts the main screen as the root of a fresh task.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.MyClaimSummaryActivity;
import com.minofen.insurance.ui.activity.TuiyunClaimApplySuccessActivity;
import com.minofen.insurance.ui.activity.TuiyunListActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;
import com.minofen.insurance.ui.activity.ZAMainActivity;

@LogPageName(name = "TuiyunClaimApplySuccessFragment")
public class TuiyunClaimApplySuccessFragment extends FragmentBaseAll implements View.OnClickListener, ZAActivityBase
        .OnBackPressDelegate {
    /**
     * Intent extra key under which the caller puts the report number; a missing or empty value
     * still lets the screen work, but the summary button then opens without a specific claim.
     */
    public static final String KEY_REPORT_NO = "REPORT_NO_APPLY_SUCCESS";
    View homeButton;
    View claimButton;
    String reportNo;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);

        ActionBarPanel.BasePanelAdapter leftPanel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel
                .PanelSide.LEFT);
        leftPanel.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(leftPanel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View
                    view, int p) {
                // The toolbar back icon only finishes the activity, unlike the back key, which
                // goes through onBackPressed to the list screen.
                getActivity().finish();
            }
        });

        // The cast below requires the host to be TuiyunClaimApplySuccessActivity; any other host
        // throws ClassCastException.
        reportNo = getActivity().getIntent().getStringExtra(KEY_REPORT_NO);
        ((TuiyunClaimApplySuccessActivity) getActivity()).setBackPressDelegate(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_tiger_claim_apply_success, container, false);
        homeButton = view.findViewById(R.id.homeBt);
        claimButton = view.findViewById(R.id.claimBt);
        homeButton.setOnClickListener(this);
        claimButton.setOnClickListener(this);
        return view;
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object resData) {

        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, resData);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.homeBt:
                Intent intent = new Intent(getContext(), ZAMainActivity.class);
                // NEW_TASK with CLEAR_TASK discards the current task, so the main activity starts
                // as its only screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case R.id.claimBt:
                Intent intent2 = new Intent(getContext(), MyClaimSummaryActivity.class);
                // Both extras are set together or not at all; with a null or empty report number
                // the summary screen gets neither.
                if (!TextUtils.isEmpty(reportNo)) {
                    intent2.putExtra("key_claim_code_summary", "tuiyunClaim");
                    intent2.putExtra("summary_key_claim_report_number", reportNo);
                }
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onBackPressed() {
        Intent intent = new Intent(getContext(), TuiyunListActivity.class);
        // CLEAR_TOP brings an existing TuiyunListActivity in the task forward and finishes the
        // screens above it, this one included.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public boolean onBackPressedInActivity() {
        onBackPressed();
        return true;
    }

}
