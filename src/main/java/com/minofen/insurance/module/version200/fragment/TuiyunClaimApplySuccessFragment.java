/*
 * Shows the screen after a claim application succeeds and sends the user onward from it. The
 * report number comes in through the launching intent and is read in onActivityCreated, and the
 * host activity is told to pass its back presses here. The device back key goes to the claim list.
 * The home button restarts the main screen in a fresh task. The claim button opens the claim
 * summary and passes the report number along when one was supplied.
 */
package com.minofen.insurance.module.version200.fragment;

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
public class TuiyunClaimApplySuccessFragment extends FragmentBaseVersion200
        implements View.OnClickListener, ZAActivityBase.OnBackPressDelegate {
    /**
     * Intent extra key the launching intent sets for the report number; onActivityCreated copies
     * its value into mReportNo.
     */
    public static final String KEY_REPORT_NO = "REPORT_NO_APPLY_SUCCESS";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        adapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        // The action-bar back icon only finishes this activity; the device back key goes through
        // onBackPressed, which opens the claim list instead.
        setActionBarPanel(adapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                    View button, int index) {
                getActivity().finish();
            }
        });

        mReportNo = getActivity().getIntent().getStringExtra(KEY_REPORT_NO);

        ((TuiyunClaimApplySuccessActivity)getActivity()).setBackPressDelegate(this);
    }

    @Override
    protected void onBackPressed() {
        Intent it = new Intent(getContext(), TuiyunListActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing TuiyunListActivity in the task is brought to
        // the front and the activities above it, this one included, are removed, rather than a
        // second list being stacked on top.
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(it);
    }

    @Override
    public boolean onBackPressedInActivity() {
        onBackPressed();
        // Returning true reports the back press to the activity as handled.
        return true;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragement_tiger_claim_apply_success, container, false);
        homeBt = v.findViewById(R.id.homeBt);
        claimBt = v.findViewById(R.id.claimBt);
        homeBt.setOnClickListener(this);
        claimBt.setOnClickListener(this);
        return v;
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object resData) {
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, resData);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.homeBt:
                Intent it = new Intent(getContext(), ZAMainActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the task before starting the main
                // screen, so back from there does not return to this flow.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(it);
                break;
            case R.id.claimBt:
                Intent claim = new Intent(getContext(), MyClaimSummaryActivity.class);
                // Both extras are added only for a non-empty report number; when it is null or
                // empty, the summary opens with no extras.
                if (!TextUtils.isEmpty(mReportNo)) {
                    claim.putExtra("key_claim_code_summary", "tuiyunClaim");
                    claim.putExtra("summary_key_claim_report_number", mReportNo);
                }
                startActivity(claim);
                break;
        }
    }


    View homeBt, claimBt;
    String mReportNo;
}
