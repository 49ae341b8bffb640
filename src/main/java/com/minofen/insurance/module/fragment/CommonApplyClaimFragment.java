/*
 * Lets the user enter a policy number, asks the server whether it can be claimed, and routes to a
 * screen based on the reply. The report button is enabled only while the input is non-empty, and
 * it is disabled again while a request is outstanding. MaterialApplyHelper.requestClaimApplyInfo
 * sends the request, and eventCallback receives the CommonClaimApplyInfoResponse, turns the button
 * back on and acts on its claimable code. The contact text opens a confirm dialog that dials the
 * hotline.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.ClaimEntrance;
import com.minofen.insurance.datatransaction.jsonbeans.CommonClaimApplyInfo;
import com.minofen.insurance.ui.activity.CommonSubmitApplyClaimActivity;
import com.minofen.insurance.ui.activity.TigerClaimApplyActivity;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;
import com.minofen.insurance.ui.view.material.MaterialApplyHelper;

import com.minofen.insurance.navigation.CmsItemNavigator;

public class CommonApplyClaimFragment extends FragmentBaseAll implements TextWatcher, View.OnClickListener {

    ActionBarPanel.BasePanelAdapter actionBarAdapter;
    EditText policyNumberInput;
    private Button reportButton;
    private TextView kefuText;
    /**
     * Trimmed policy number from the last report tap.
     */
    private String policyNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_common_apply_claim, container, false);
        policyNumberInput = (EditText) contentView.findViewById(R.id.et_policy_number);
        // The fragment watches its own input so onTextChanged can toggle the report button.
        policyNumberInput.addTextChangedListener(this);
        reportButton = (Button) contentView.findViewById(R.id.btn_common_report);
        kefuText = (TextView) contentView.findViewById(R.id.tv_contact_kefu);
        reportButton.setOnClickListener(this);
        kefuText.setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupActionBar();
    }

    private void setupActionBar() {
        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(drawable, null);
        setActionBarPanel(actionBarAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int ec, String em, Object data) {
        // Any reply of this type ends the waiting state, including an error reply, so the user can
        // tap report again.
        if (data instanceof CommonClaimApplyInfo.CommonClaimApplyInfoResponse) {
            showProgress(false);
            reportButton.setEnabled(true);

            if (ec == 0) {
                final CommonClaimApplyInfo.CommonClaimApplyInfoResponse response = (CommonClaimApplyInfo.CommonClaimApplyInfoResponse) data;
                if (response != null) {
                    // claimable picks the outcome: "0" shows refuseReason if present, "1" passes
                    // the whole reply to the submit screen, "2" does nothing, "3" opens
                    // healthClaimUrl, "4" opens the apply screen with policyInfo; any other value
                    // does nothing.
                    if ("0".equals(response.claimable)) {
                        //不支持理赔
                        if (response.refuseReason != null) {
                            this.showResultInfo(response.refuseReason);
                        }
                    } else if ("1".equals(response.claimable)) {
                        // 支持理赔
                        Intent i = new Intent(getActivity(), CommonSubmitApplyClaimActivity.class);
                        i.putExtra("KEY_COMMON_SUBMIT_CLAIM", response);
                        startActivity(i);
                    } else if ("2".equals(response.claimable)) {
                        // 不做处理
                    } else if ("3".equals(response.claimable)) {
                        CmsItemNavigator myImageLoader = CmsItemNavigator.with(getContext());
                        myImageLoader.from(this)
                                .open((Object) response.healthClaimUrl, true)
                                .start();
                    } else if ("4".equals(response.claimable)) {
                        if (response.policyInfo != null) {
                            Intent i = new Intent(getActivity(), TigerClaimApplyActivity.class);
                            // Only policyId and policyNo are copied from the reply into the Policy
                            // passed under "POLICY".
                            ClaimEntrance.Policy policy = new ClaimEntrance.Policy();
                            policy.policyId = response.policyInfo.policyId;
                            policy.policyNo = response.policyInfo.policyNo;
                            i.putExtra("POLICY", policy);
                            startActivity(i);
                        }
                    }
                }
            }
        }
        return super.eventCallback(eventID, eventTag, ec, em, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_common_report:
                // The button is disabled before the request to block repeated taps; eventCallback
                // turns it back on.
                reportButton.setEnabled(false);
                requestClaimInfoForPolicy();
                break;
            case R.id.tv_contact_kefu:
                callHotLine();
                break;
        }
    }

    void requestClaimInfoForPolicy() {
        // Input of only spaces trims to empty, so no request is sent and no progress shows; the
        // button, already disabled by onClick, stays off until the text changes again.
        policyNumber = policyNumberInput.getText().toString().trim();
        if (!TextUtils.isEmpty(policyNumber)) {
            MaterialApplyHelper.requestClaimApplyInfo(policyNumber);
            showProgress(true);
        }
    }

    /**
     * Confirming closes the dialog and dials with ACTION_CALL; any exception from starting the
     * call, such as a SecurityException when the call permission is missing, is caught and
     * printed, so the screen stays open.
     */
    public void callHotLine() {
        final ZAConfirmDialog dialog = new ZAConfirmDialog(getActivity());
        dialog.setTitle("拨打客服电话");
        dialog.setContent("555-0100");
        dialog.setSuccessTextWithColor("取消", getResources().getColor(R.color.reset_password_style));
        dialog.setCancelTextWithColor("确定", getResources().getColor(R.color.reset_password_style));

        dialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
                try {
                    Intent myIntentDial = new Intent(Intent.ACTION_CALL, Uri.parse("tel:5550100"));
                    startActivity(myIntentDial);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Length is checked before trimming, so text of only spaces still enables the button, e.g.
        // "  " gives length 2.
        if (s.length() == 0) {
            reportButton.setEnabled(false);
        } else {
            reportButton.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
