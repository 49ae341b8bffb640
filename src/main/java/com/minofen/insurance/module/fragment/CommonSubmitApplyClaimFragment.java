/*
 * Edits and submits a claim application. onActivityCreated reads a serialized claim-info response
 * from the intent, fills the MaterialApplyLayout, and sets up the statement link and submit label
 * from it. It also registers the fragment as the activity's back-press delegate, so leaving asks
 * for confirmation. A submit tap checks the agreement, debounces the button, validates through
 * MaterialApplyHelper, then takes one of two paths. When hasNextStep is "0" it sends the final
 * submission; when it is "1" it asks for more claim-apply info. eventCallback handles both
 * replies: a submission reply opens the result screen, and an info reply either submits at once or
 * opens the material upload screen.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CommonClaimApplyInfo;
import com.minofen.insurance.datatransaction.jsonbeans.CommonSubmitApplyClaimInfo;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.ClaimStatementDialogActivity;
import com.minofen.insurance.ui.activity.CommonApplyClaimProcedureActivity;
import com.minofen.insurance.ui.activity.CommonSubmitApplyClaimActivity;
import com.minofen.insurance.ui.activity.CommonSubmitApplyClaimResultActivity;
import com.minofen.insurance.ui.activity.ReportAndSubmitMaterialActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;
import com.minofen.insurance.ui.view.material.MaterialApplyHelper;
import com.minofen.insurance.ui.view.material.MaterialApplyLayout;

public class CommonSubmitApplyClaimFragment extends FragmentBaseAll
        implements View.OnClickListener, ZAActivityBase.OnBackPressDelegate {
    View rootView;
    ActionBarPanel.BasePanelAdapter rightActionAdapter;
    MaterialApplyLayout materialLayout;
    Button submitButton;
    private CheckBox agreeCheckBox;
    TextView claimStatementView;
    /**
     * Taken from the launching intent; hasNextStep may be reset to "0" by eventCallback so a later
     * handleSubmitClick takes the submit path.
     */
    CommonClaimApplyInfo.CommonClaimApplyInfoResponse claimInfo;
    public static final int REQUEST_PAYMENT_METHOD = 100;
    ActionBarPanel.BasePanelAdapter leftActionAdapter;
    public static final String KEY_COMMON_SUBMIT_CLAIM = "KEY_COMMON_SUBMIT_CLAIM";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Set again in onResume, since other fragments such as the detail fragment also register
        // themselves with the shared helper.
        MaterialApplyHelper.setCurrentFragment(this);
        rootView = inflater.inflate(R.layout.fragment_common_submit_apply_claim, container, false);

        this.initViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.initActionBar();

        Intent intent = this.getActivity().getIntent();
        if (intent != null) {
            // If the extra is absent, claimInfo stays null and setData receives null.
            claimInfo = (CommonClaimApplyInfo.CommonClaimApplyInfoResponse) intent
                    .getSerializableExtra(KEY_COMMON_SUBMIT_CLAIM);
            materialLayout.setData(claimInfo);
        }
        ((CommonSubmitApplyClaimActivity) getActivity())
                .setBackPressDelegate(CommonSubmitApplyClaimFragment.this);

        // The statement link appears only when there is announcement text. handleSubmitClick demands
        // the agreement checkbox only in that same case.
        if (claimInfo != null && !TextUtils.isEmpty(claimInfo.claimAnnounce)) {
            rootView.findViewById(R.id.claim_layout).setVisibility(View.VISIBLE);
            claimStatementView.setVisibility(View.VISIBLE);
            claimStatementView
                    .setText(Html.fromHtml("<font color='#12c287'><u>《理赔声明》</u></font>"));
        }
        if (claimInfo != null) {
            // Only "0" and "1" change the label; any other value keeps the label from the layout.
            if ("0".equals(claimInfo.hasNextStep)) {
                submitButton.setText("提交");
            } else if ("1".equals(claimInfo.hasNextStep)) {
                submitButton.setText("下一步");
            }
            MaterialApplyHelper.setClaimSystem(claimInfo.claimSystem);
        }
    }

    private void initViews() {
        submitButton = (Button) rootView.findViewById(R.id.btn_submit_claim);
        agreeCheckBox = (CheckBox) rootView.findViewById(R.id.cb_agree_claim);
        claimStatementView = (TextView) rootView.findViewById(R.id.tv_claim_statement);
        claimStatementView.setOnClickListener(this);
        // The enabled state doubles as the debounce flag read by checkSubmitEnabled.
        submitButton.setEnabled(true);
        submitButton.setOnClickListener(this);
        MaterialApplyHelper.init(this);
        materialLayout = (MaterialApplyLayout) rootView.findViewById(R.id.material_component);
    }

    private void initActionBar() {
        // init leftActionAdapter
        leftActionAdapter = new ActionBarPanel.BasePanelAdapter(this.getActivity(),
                ActionBarPanel.PanelSide.LEFT);
        Drawable backDrawable = this.getResources().getDrawable(R.drawable.back_icon);
        leftActionAdapter.addPanel(backDrawable, null);

        // init rightActionAdapter
        rightActionAdapter = new ActionBarPanel.BasePanelAdapter(this.getActivity(),
                ActionBarPanel.PanelSide.RIGHT);
        rightActionAdapter.addPanel(null, "理赔流程",
                this.getResources().getColor(R.color.minofen_normal_green_color));

        // set adapters
        this.setActionBarPanel(leftActionAdapter, rightActionAdapter,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType,
                            ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                        if (panelType == ActionBarPanel.PanelSide.LEFT) {
                            // The toolbar back button shows the same leave confirmation as the
                            // device back key.
                            onBackPressed();
                        } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                            // The procedure screen opens only when policy info exists and gets its
                            // ids under the keys defined by CommonApplyClaimProcedureFragment.
                            if ((claimInfo != null) && (claimInfo.policyInfo != null)) {
                                Intent intent = new Intent(getActivity(),
                                        CommonApplyClaimProcedureActivity.class);
                                intent.putExtra(CommonApplyClaimProcedureFragment.KEY_COMPAIGN_ID,
                                        claimInfo.policyInfo.campaignId);
                                intent.putExtra(CommonApplyClaimProcedureFragment.KEY_PACKAGE_ID,
                                        claimInfo.policyInfo.packageId);
                                getActivity().startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * Copies the policy fields and the helper's collected claimApply into one request. Without
     * claimInfo or policyInfo nothing is sent; exceptions while building the request are caught
     * and printed.
     */
    void sendClaimSubmission() {
        try {
            CommonSubmitApplyClaimInfo.CommonSubmitApplyClaimInfoRequest request = new CommonSubmitApplyClaimInfo.CommonSubmitApplyClaimInfoRequest();
            if ((claimInfo != null) && (claimInfo.policyInfo != null)) {
                request.policyId = claimInfo.policyInfo.policyId;
                request.policyNo = claimInfo.policyInfo.policyNo;
                request.insuredId = claimInfo.policyInfo.insuredId;
                request.packageId = claimInfo.policyInfo.packageId;
                request.campaignId = claimInfo.policyInfo.campaignId;
                request.productId = claimInfo.policyInfo.productId;
                request.productName = claimInfo.policyInfo.productName;
                request.claimApply = MaterialApplyHelper.getClaimApply();
                ServiceManager.getInstance().sendRequest(request);
                showProgress(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg,
            Object data) {
        if (data instanceof CommonSubmitApplyClaimInfo.CommonSubmitApplyClaimInfoResponse) {
            showProgress(false);
            // Re-enabled on every submission reply, so the user can try again after a failure.
            submitButton.setEnabled(true);
            if (resultCode == 0) {
                CommonSubmitApplyClaimInfo.CommonSubmitApplyClaimInfoResponse submitClaimResponse = (CommonSubmitApplyClaimInfo.CommonSubmitApplyClaimInfoResponse) data;
                if (submitClaimResponse != null) {
                    Intent intent = new Intent(getActivity(),
                            CommonSubmitApplyClaimResultActivity.class);
                    intent.putExtra("KEY_RESULT_CODE", submitClaimResponse.tipCode);
                    intent.putExtra("KEY_RESULT_TIP", submitClaimResponse.resultTip);
                    getActivity().startActivity(intent);
                }
            } else if (resultCode == -1) {
                showResultInfo(resultMsg);
            }
        } else if (data instanceof CommonClaimApplyInfo.CommonClaimApplyInfoResponse) {
            showProgress(false);
            // Re-enabling before the call below matters: handleSubmitClick calls
            // checkSubmitEnabled, which returns false for a disabled button.
            submitButton.setEnabled(true);

            if (resultCode == 0) {
                CommonClaimApplyInfo.CommonClaimApplyInfoResponse response = (CommonClaimApplyInfo.CommonClaimApplyInfoResponse) data;

                // With no material groups left, hasNextStep becomes "0" and handleSubmitClick runs
                // again. It passes the agreement, debounce and validation checks once more and
                // then sends the final submission.
                if ((response.groupList == null) || (response.groupList.size() == 0)) {
                    claimInfo.hasNextStep = "0";
                    handleSubmitClick();
                } else {
                    openReportAndSubmitMaterial(response);
                }
            }
        }
        // Every event, including the two handled above, is also passed to the base class.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_claim_statement:
                openClaimStatement();
                break;
            case R.id.btn_submit_claim:
                handleSubmitClick();
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until claim info is loaded; otherwise it shows the announcement text in the
     * statement activity.
     */
    private void openClaimStatement() {
        if (claimInfo == null)
            return;
        Intent intent = new Intent(getActivity(), ClaimStatementDialogActivity.class);
        intent.putExtra("KEY_CLAIM_STATEMENT", claimInfo.claimAnnounce);
        getActivity().startActivity(intent);
    }

    /**
     * Passes the reply, the helper's loss-cause-changed flag and the current policy info to the
     * material upload screen.
     */
    void openReportAndSubmitMaterial(CommonClaimApplyInfo.CommonClaimApplyInfoResponse info) {
        Intent intent = new Intent(getActivity(), ReportAndSubmitMaterialActivity.class);
        intent.putExtra("KEY_REPORT_AND_SUBMIT_DATA", info);
        intent.putExtra("KEY_LOSS_CAUSE_CHANGED", MaterialApplyHelper.getLossCauseChanged());
        intent.putExtra("KEY_POLICY_INFO", claimInfo.policyInfo);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        MaterialApplyHelper.setCurrentFragment(this);
        super.onResume();
    }

    /**
     * Moving focus onto the button takes it away from whichever input field held it before the
     * form is validated.
     */
    void handleSubmitClick() {
        submitButton.setFocusableInTouchMode(true);
        submitButton.requestFocus();
        submitButton.setFocusableInTouchMode(false);

        // Agreement is required only when an announcement exists, the same case in which the
        // statement link was shown.
        if ((claimInfo != null) && !TextUtils.isEmpty(claimInfo.claimAnnounce) && !agreeCheckBox.isChecked()) {
            showResultMessage("请阅读并且同意《理赔声明》", true);
        } else if ((claimInfo != null) && checkSubmitEnabled()) {
            // Validation runs only after the debounce, so a failed validation still leaves the
            // button's 2-second re-enable pending.
            if (!MaterialApplyHelper.validate())
                return;

            if ("0".equals(claimInfo.hasNextStep)) {
                showProgress(true);
                sendClaimSubmission();
                // disable the repeat submit
                submitButton.setEnabled(false);
            } else if ("1".equals(claimInfo.hasNextStep) && (claimInfo.policyInfo != null)) {
                CommonClaimApplyInfo.PolicyInfo policyInfo = claimInfo.policyInfo;
                // The empty argument and the loss-cause flag go to the helper's request; its reply
                // reaches eventCallback as a CommonClaimApplyInfoResponse.
                MaterialApplyHelper.requestClaimApplyInfo(policyInfo.policyId, "", policyInfo.campaignId,
                        policyInfo.packageId, MaterialApplyHelper.getLossCauseChanged());
                // disable the repeat submit
                submitButton.setEnabled(false);
                showProgress(true);
            }
        }
    }

    /**
     * Returns true only if the button is enabled and then schedules it to be enabled again after
     * 2000 ms. A tap at time 0 passes, the caller disables the button, and at 2000 ms it is
     * enabled again whether or not a reply has arrived.
     */
    boolean checkSubmitEnabled() {
        boolean ret = false;
        if (submitButton.isEnabled()) {
            ret = true;
            submitButton.setFocusableInTouchMode(true);
            submitButton.requestFocus();
            submitButton.setFocusableInTouchMode(false);

            submitButton.postDelayed(new Runnable() {

                @Override
                public void run() {
                    submitButton.setEnabled(true);
                }
            }, 2000);
        }
        return ret;
    }

    /**
     * Finishing happens only through the dialog's confirm action; the cancel action just closes
     * the dialog.
     */
    @Override
    protected void onBackPressed() {
        final ZAConfirmDialog dialog = new ZAConfirmDialog(getActivity());

        dialog.setTitle("离开页面将丢失已填信息,您确定要离开?");

        dialog.setSuccessTextWithColor("取消", getResources().getColor(R.color.reset_password_style));
        dialog.setCancelTextWithColor("确定", getResources().getColor(R.color.reset_password_style));

        dialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {

            @Override
            public void doConfirm() {
                dialog.dismiss();

                CommonSubmitApplyClaimFragment.this.getActivity().finish();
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
        this.onBackPressed();

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the helper's shared state tied to this fragment.
        MaterialApplyHelper.release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the helper whatever its request code; no filtering is done
        // here.
        MaterialApplyHelper.handleActivityResult(requestCode, resultCode, data);
    }

}
