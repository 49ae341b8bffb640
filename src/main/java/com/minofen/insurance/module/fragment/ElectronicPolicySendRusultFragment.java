/*
 * Shows the outcome of emailing an electronic policy, based on the "result" extra of the host
 * activity's intent. onAttach stores that extra, and onCreateView inflates the layout and lets
 * showSendResult pick the success or failure visuals. onActivityCreated registers the fragment as
 * the host's back-press delegate, reads KEY_FROM_LETTER and builds the action bar. The right
 * panel's choice of destination and the resend button's behaviour depend on those two intent
 * values.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.CommonSubmitApplyClaimActivity;
import com.minofen.insurance.ui.activity.ElectronicPolicySendResultActivity;
import com.minofen.insurance.ui.activity.PolicyDetailActivityV2;
import com.minofen.insurance.ui.activity.QueryElectronicPolicyActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;

@LogPageName(name = "ElectronicPolicyFragment")
public class ElectronicPolicySendRusultFragment extends FragmentBaseAll implements View.OnClickListener,
    ZAActivityBase.OnBackPressDelegate {
    /**
     * Intent extra key. Only the value "letter" sends the done panel to the claim-submission
     * screen; any other value, including absence, goes to the policy detail screen.
     */
    public static final String KEY_FROM_LETTER = "KEY_FROM_LETTER";

    /**
     * Filled in onActivityCreated and may stay null. The click handler compares with
     * "letter".equals(fromLetter), which is false for null.
     */
    String fromLetter;

    private ImageView resultImage;
    private TextView resultText;
    private TextView getResultText;
    private Button resendButton;

    private ActionBarPanel.BasePanelAdapter actionBarAdapter;
    private ActionBarPanel.BasePanelAdapter panelAdapter;

    String sendResult = "";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // sendResult is read here, before onCreateView runs showSendResult. It stays ""
        // when the host intent has no "result" extra, so it is never null.
        if (activity.getIntent().getExtras() != null && activity.getIntent().getExtras().get("result") != null) {
            sendResult = (String) activity.getIntent().getExtras().get("result");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_policy_sent_result, container, false);

        resultImage = (ImageView) v.findViewById(R.id.iv_send_result);
        resultText = (TextView) v.findViewById(R.id.tv_send_result);
        getResultText = (TextView) v.findViewById(R.id.tv_get_result);
        resendButton = (Button) v.findViewById(R.id.btn_resend);
        resendButton.setOnClickListener(this);
        showSendResult();
        return v;
    }

    /**
     * Only the exact values "0" and "1" change the views. For example, "2" or "" leave the
     * layout's defaults untouched, and the resend button then has no effect in onClick.
     */
    void showSendResult() {
        if (!StringUtils.isEmpty(sendResult)) {
            if (sendResult.equals("0")) {
                resultImage.setImageDrawable(getResources().getDrawable(R.drawable.send_email_result_success));
                resultText.setText(getResources().getString(R.string.send_to_emial_sucess));
                getResultText.setText(getResources().getString(R.string.get_send_result_success));
                resendButton.setText(getResources().getString(R.string.over));
                // INVISIBLE rather than GONE, so the button keeps its layout space while hidden
                // after a successful send.
                resendButton.setVisibility(View.INVISIBLE);

            } else if (sendResult.equals("1")) {
                resultImage.setImageDrawable(getResources().getDrawable(R.drawable.send_email_faile));
                resultText.setText(getResources().getString(R.string.send_to_email_failed));
                getResultText.setText(getResources().getString(R.string.get_send_result_failed));
                resendButton.setText(getResources().getString(R.string.try_again));
            }
        }
    }

    /**
     * Adds one right-side text panel. Its listener reads fromLetter when clicked, not when this
     * method runs.
     */
    private void setupDoneActionBar() {
        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        actionBarAdapter.addPanel(null, "完成", getResources().getColor(R.color.new_recommendation_item_price3));
        ActionBarPanel.BasePanelAdapter.onItemClickListener l = new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                                    View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    if ("letter".equals(fromLetter)) {
                        // Finishes this screen before starting the target. With CLEAR_TOP plus
                        // SINGLE_TOP, an existing instance of the target in the task is brought
                        // forward with the activities above it cleared, and it is reused rather
                        // than recreated.
                        getActivity().finish();
                        Intent i = new Intent();
                        i.setClass(getActivity(), CommonSubmitApplyClaimActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(i);
                    } else {
                        getActivity().finish();

                        Intent i = new Intent();
                        i.setClass(getActivity(), PolicyDetailActivityV2.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(i);
                    }
                }
            }
        };
        setActionBarPanel(null, actionBarAdapter, l);
        setActionBarTitle("结果详情");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ElectronicPolicySendResultActivity)getActivity()).setBackPressDelegate(this);
        Intent i = getActivity().getIntent();
        if (i != null) {
            fromLetter = i.getStringExtra(KEY_FROM_LETTER);
        }

        // Runs after fromLetter is read, once the activity exists, because the panel adapter needs
        // getActivity().
        setupDoneActionBar();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void showProgress(boolean show) {
        // Forwards to the base two-argument variant with a fixed true as the second argument.
        super.showProgress(show, true);
    }

    @Override
    public boolean onBackPressedInActivity() {
        return true;
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {

        // No events are handled here; everything passes through to the base class.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_resend) {
            // Only the failure state navigates, back to the query screen with the same clear-top
            // and single-top reuse. sendResult is never null, so equals cannot throw.
            if (sendResult.equals("1")) {
                getActivity().finish();

                Intent i = new Intent();
                i.setClass(getActivity(), QueryElectronicPolicyActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
            }
        }

    }

}
