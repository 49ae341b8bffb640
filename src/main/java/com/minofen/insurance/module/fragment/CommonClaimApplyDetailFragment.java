/*
 * Shows one claim application in a read-only detail mode. MaterialApplyHelper keeps shared state:
 * it is pointed at this fragment, set up and switched to detail mode before the
 * MaterialApplyLayout is found. onActivityCreated reads the report number, claim code and claim
 * system from the intent and sends the detail request. eventCallback passes a successful response
 * to the layout or shows the error message. onDestroy releases the helper.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CommonClaimApplyInfo;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.view.material.MaterialApplyHelper;
import com.minofen.insurance.ui.view.material.MaterialApplyLayout;

public class CommonClaimApplyDetailFragment extends FragmentBaseAll {
    private View rootView;
    ActionBarPanel.BasePanelAdapter actionBarAdapter;
    private MaterialApplyLayout materialLayout;
    private CommonClaimApplyInfo.CommonClaimApplyInfoResponse applyInfo;

    private String reportNo;
    private String claimCode;
    private String claimSystem;
    public static final String KEY_REPORT_NO = "KEY_REPORT_NO";
    public static final String KEY_CLAIM_CODE = "KEY_CLAIM_CODE";
    public static final String KEY_CLAIM_SYSTEM = "KEY_CLAIM_SYSTEM";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Registered before inflation so the helper points at this fragment while the material
        // layout is built.
        MaterialApplyHelper.setCurrentFragment(this);
        rootView = inflater.inflate(R.layout.fragment_common_claim_apply_detail, container, false);
        setupMaterialLayout();
        return rootView;
    }

    private void setupMaterialLayout() {
        MaterialApplyHelper.init(this);
        // Set after init and before the layout is looked up, so the layout is configured while
        // detail mode is on.
        MaterialApplyHelper.detailMode = true;
        materialLayout = (MaterialApplyLayout) rootView.findViewById(R.id.material_layout);
        materialLayout.setShowMoreInfo();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initActionBar();

        Intent intent = getActivity().getIntent();
        // Missing extras stay null and are sent as null, except the claim system, which falls back
        // to "1".
        reportNo = intent.getStringExtra(KEY_REPORT_NO);
        claimCode = intent.getStringExtra(KEY_CLAIM_CODE);
        claimSystem = intent.getStringExtra(KEY_CLAIM_SYSTEM);
        if (claimSystem == null) {
            claimSystem = "1";
        }

        // Sent here, not in onResume, so the detail loads once per activity creation.
        requestClaimApplyDetail();
    }

    private void initActionBar() {
        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        Drawable backDrawable = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(backDrawable, null);
        this.setActionBarPanel(actionBarAdapter, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType,
                            ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                        if (panelType == ActionBarPanel.PanelSide.LEFT) {
                            getActivity().finish();
                        }
                    }
                });
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg,
            Object data) {
        // Its own response is marked processed whatever the result code and is not passed to the
        // base class; all other events are.
        boolean processed = false;
        if (data instanceof CommonClaimApplyInfo.CommonClaimApplyInfoResponse) {
            showProgress(false);
            if (resultCode == 0) {
                materialLayout.setData((CommonClaimApplyInfo.CommonClaimApplyInfoResponse) data);
            } else {
                // On failure the layout keeps whatever data it had and only the server message is
                // shown.
                showResultInfo(resultMsg);
            }
            processed = true;
        } else {
            processed = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
        }
        return processed;
    }

    void requestClaimApplyDetail() {
        showProgress(true);
        CommonClaimApplyInfo.CommonClaimApplyDetailRequest request = new CommonClaimApplyInfo.CommonClaimApplyDetailRequest();
        request.claimCode = claimCode;
        request.claimSystem = claimSystem;
        request.reportNo = reportNo;
        ServiceManager.getInstance().sendRequest(request);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the helper's shared state so it no longer refers to this fragment.
        MaterialApplyHelper.release();
    }
}
