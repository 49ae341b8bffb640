/*
 * Shows a claim-material form and submits it. The fragment inflates a MaterialApplyLayout and a
 * submit button, then fills the layout with the claim data and policy info taken from the host
 * activity's intent. It sets itself as MaterialApplyHelper's current fragment and leaves
 * validation, the claim payload and activity results to that helper. A submit builds a request
 * from the policy fields plus the helper's claim data and sends it through ServiceManager. The
 * response comes back to eventCallback, which opens a result screen or shows the error. Leaving
 * goes through a confirm dialog before the activity is finished.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CommonClaimApplyInfo;
import com.minofen.insurance.datatransaction.jsonbeans.CommonSubmitApplyClaimInfo;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.CommonSubmitApplyClaimResultActivity;
import com.minofen.insurance.ui.activity.ReportAndSubmitMaterialActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;
import com.minofen.insurance.ui.view.material.MaterialApplyLayout;
import com.minofen.insurance.ui.view.material.MaterialApplyHelper;

public class ReportAndSubmitMaterialFragment extends FragmentBaseAll implements View.OnClickListener, ZAActivityBase.OnBackPressDelegate {

    /**
     * Intent extra keys read from the host activity's intent in onActivityCreated: the policy info
     * and the claim data are Serializable extras, and the loss cause is a String.
     */
    public static final String KEY_POLICY_INFO = "KEY_POLICY_INFO";
    public static final String KEY_REPORT_AND_SUBMIT_DATA = "KEY_REPORT_AND_SUBMIT_DATA";
    public static final String KEY_LOSS_CAUSE_CHANGED = "KEY_LOSS_CAUSE_CHANGED";
    /**
     * Its enabled state also serves as the lock against repeat submits; see allowSubmitClick and
     * submitClaim.
     */
    Button btnSubmitClaim;

    private String lossCauseChanged;

    private CommonClaimApplyInfo.CommonClaimApplyInfoResponse claimApplyInfo;
    private CommonClaimApplyInfo.PolicyInfo policyInfo;
    private MaterialApplyLayout materialLayout;

    private View rootView;

    ActionBarPanel.BasePanelAdapter actionBarAdapter;

    /**
     * Loss cause the layout was last filled for; it starts null, so the first onActivityCreated
     * always fills the layout.
     */
    private String lastLossCause = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Set here and again in onResume, so this instance is the helper's current fragment both
        // when its view is built and whenever it returns to the foreground.
        MaterialApplyHelper.setCurrentFragment(this);
        rootView = inflater.inflate(
                R.layout.fragment_report_and_submit_material, container, false);

        initViews();
        return rootView;
    }

    private void initViews() {
        btnSubmitClaim = (Button) rootView.findViewById(R.id.btn_submit_claim);
        btnSubmitClaim.setOnClickListener(this);
        materialLayout = (MaterialApplyLayout) rootView.findViewById(R.id.material_layout);
        materialLayout.setShowMoreInfo();
    }

    @Override
    public void onResume() {
        MaterialApplyHelper.setCurrentFragment(this);
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActionBar();
        ((ReportAndSubmitMaterialActivity) getActivity()).setBackPressDelegate(this);
        lossCauseChanged = getActivity().getIntent().getStringExtra(KEY_LOSS_CAUSE_CHANGED);
        // Reloads only when the loss cause differs from the last one seen. Example: extra "A" on
        // the first call loads and stores "A"; a later call on the same instance with "A" keeps
        // the layout as it is; "B" reloads. If the extra is null, lastLossCause stays null and
        // every call reloads.
        if (lastLossCause == null || !lastLossCause.equals(lossCauseChanged)) {
            lastLossCause = lossCauseChanged;
            // Either extra may be absent and leave its field null; a null policyInfo makes
            // sendSubmitRequest send nothing.
            claimApplyInfo = (CommonClaimApplyInfo.CommonClaimApplyInfoResponse) getActivity().getIntent().getSerializableExtra(KEY_REPORT_AND_SUBMIT_DATA);
            policyInfo = (CommonClaimApplyInfo.PolicyInfo) getActivity().getIntent().getSerializableExtra(KEY_POLICY_INFO);
            fillMaterialLayout();
        }
    }

    private void initActionBar() {

        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(this.getActivity(),
                ActionBarPanel.PanelSide.LEFT);

        Drawable dLeft = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(dLeft, null);

        // Only a left panel is set up, holding the back icon.
        setActionBarPanel(actionBarAdapter, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType,
                                            ActionBarPanel.BasePanelAdapter parent,
                                            View view, int position) {

                        if (panelType == ActionBarPanel.PanelSide.LEFT) {
                            ReportAndSubmitMaterialFragment.this.getActivity().onBackPressed();
                        }
                    }

                });
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode,
                                 String resultMsg, Object data) {

        boolean result = true;

        // Dispatch depends on the type of data, not on eventID: only a submit response is handled
        // here, and every other event goes to the base class.
        if (data instanceof CommonSubmitApplyClaimInfo.CommonSubmitApplyClaimInfoResponse) {
            // Hides the progress that sendSubmitRequest showed, whatever the result code.
            showProgress(false);
            // Code 0 opens the result screen and -1 shows resultMsg; any other code only hides the
            // progress.
            if (resultCode == 0) {
                CommonSubmitApplyClaimInfo.CommonSubmitApplyClaimInfoResponse response = (CommonSubmitApplyClaimInfo.CommonSubmitApplyClaimInfoResponse) data;
                if (response != null) {
                    // The result activity gets the response's tipCode and resultTip under plain
                    // string keys.
                    Intent intent = new Intent(getActivity(), CommonSubmitApplyClaimResultActivity.class);
                    intent.putExtra("KEY_RESULT_CODE", response.tipCode);
                    intent.putExtra("KEY_RESULT_TIP", response.resultTip);
                    getActivity().startActivity(intent);
                    // The helper is told of success only after the result activity has been
                    // started.
                    MaterialApplyHelper.onSubmitSuccess();
                }

            } else if (resultCode == -1) {
                showResultInfo(resultMsg);
            }
        } else {
            result = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
        }

        return result;
    }

    void fillMaterialLayout() {

        materialLayout.setData(claimApplyInfo);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_claim:
                submitClaim();
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes on to MaterialApplyHelper after the base class has seen it; this
        // fragment checks no request codes itself.
        MaterialApplyHelper.handleActivityResult(requestCode, resultCode, data);
    }

    /*
    ** 防止多次点击提交按钮
     */
    boolean allowSubmitClick() {
        // Returns true only while the button is enabled, and each true return schedules a
        // re-enable 2000 ms later. Trace: a tap at 0 ms passes, and submitClaim disables the
        // button after sending. At 2000 ms the button is enabled again even if no response has
        // come. A tap in between finds it disabled and gets false.
        if (btnSubmitClaim.isEnabled()) {
            // Moves focus onto the button, taking it off whichever input field had it.
            btnSubmitClaim.setFocusableInTouchMode(true);
            btnSubmitClaim.requestFocus();
            btnSubmitClaim.postDelayed(new Runnable() {
                @Override
                public void run() {
                    btnSubmitClaim.setEnabled(true);
                }
            }, 2000);
            return true;
        }
        return false;
    }

    void submitClaim() {
        btnSubmitClaim.setFocusableInTouchMode(true);
        btnSubmitClaim.requestFocus();
        // allowSubmitClick runs first, so validation happens only while the button is enabled; &&
        // stops at the first false.
        if (allowSubmitClick() && MaterialApplyHelper.validate()) {
            sendSubmitRequest();
            // The button is disabled even when sendSubmitRequest sent nothing; the timer set in
            // allowSubmitClick re-enables it after 2000 ms.
            btnSubmitClaim.setEnabled(false);
        }
    }

    void sendSubmitRequest() {
        // Any exception while building or sending is printed and swallowed, and the progress is
        // then not shown.
        try {
            CommonSubmitApplyClaimInfo.CommonSubmitApplyClaimInfoRequest request = new CommonSubmitApplyClaimInfo.CommonSubmitApplyClaimInfoRequest();
            // Without policyInfo no request is built or sent and no progress appears.
            if (policyInfo != null) {
                request.policyId = policyInfo.policyId;
                request.policyNo = policyInfo.policyNo;
                request.insuredId = policyInfo.insuredId;
                request.packageId = policyInfo.packageId;
                request.campaignId = policyInfo.campaignId;
                request.productId = policyInfo.productId;
                request.productName = policyInfo.productName;
                // The claim details come from MaterialApplyHelper, not from this fragment's
                // fields.
                request.claimApply = MaterialApplyHelper.getClaimApply();
                ServiceManager.getInstance().sendRequest(request);
                // Shown after the send; eventCallback hides it when the submit response arrives.
                showProgress(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onBackPressed() {
        // doConfirm dismisses the dialog and finishes the host activity; doCancel only dismisses
        // it.
        final ZAConfirmDialog dialog = new ZAConfirmDialog(getActivity());
        dialog.setContent("离开页面将丢失已填信息,您确定要离开?");
        // The success-side text is 取消 and the cancel-side text is 确定, both in the same color.
        dialog.setSuccessTextWithColor("取消", getResources().getColor(
                R.color.reset_password_style));
        dialog.setCancelTextWithColor("确定", getResources().getColor(
                R.color.reset_password_style));
        dialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
                ReportAndSubmitMaterialFragment.this.getActivity().finish();
            }
            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onBackPressedInActivity() {
        // Always returns true after opening the dialog; the activity is finished only from
        // doConfirm.
        onBackPressed();
        return true;
    }
}
